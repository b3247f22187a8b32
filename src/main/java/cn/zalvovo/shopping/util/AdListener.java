/*
 * Called with a GoodsCache ad item on selection; ListenerHolder stores one shared implementation.
 */
package cn.zalvovo.shopping.util;

import cn.zalvovo.shopping.model.GoodsCache;

public interface AdListener {
    void onAdSelected(GoodsCache item);

}
