/*
 * Opens what a tapped banner points to: a detail page when the GoodsCache has an id, otherwise its
 * detailUrl. A null banner item is ignored.
 */
package cn.zalvovo.shopping.ui.strategy;

import cn.zalvovo.shopping.adapter.OnBannerClickListener;
import cn.zalvovo.shopping.model.GoodsCache;
import cn.zalvovo.shopping.ui.FragmentLauncher;

class BannerClickListener implements OnBannerClickListener {
    final StrategyFragment outer;

    BannerClickListener(StrategyFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onBannerClick(GoodsCache data) {
        if (data != null) {
            if (data.id != null) {
                FragmentLauncher.showDetail(outer, data);
            } else {
                FragmentLauncher.showUrl(outer, data.detailUrl);
            }
        }
    }
}
