/*
 * BannerImageBinder calls this with the GoodsCache entry of the banner page that was tapped.
 */
package cn.zalvovo.shopping.adapter;

import cn.zalvovo.shopping.model.GoodsCache;

public interface OnBannerClickListener {
    void onBannerClick(GoodsCache cache);
}
