package cn.zalvovo.shopping.ui;

import cn.zalvovo.shopping.model.GoodsCache;

/**
 * Told by the detail screen when the collected state of the item it shows has changed, so the list
 * it was opened from can update that row.
 */
public interface CollectCallback {
    /**
     * Receives the item shown, after its collected state has changed.
     */
    void onCollectChanged(GoodsCache strategy);
}
