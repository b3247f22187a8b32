package cn.zalvovo.shopping.banner;

import android.database.DataSetObserver;

class BannerDataObserver extends DataSetObserver {
    final Banner banner;

    BannerDataObserver(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        // Resetting the count moves the indicator selection back to 0, so it is set again to the
        // page shown, as the data position (the pager position modulo the data count).
        banner.indicator.setCount(banner.adapter.getDataCount());
        int index = banner.pager.getCurrentItem() % Math.max(banner.adapter.getDataCount(), 1);
        banner.indicator.setSeletion(index);
        banner.titleView.setText(banner.adapter.getTitle(index));
    }
}
