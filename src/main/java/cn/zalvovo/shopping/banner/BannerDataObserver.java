package cn.zalvovo.shopping.banner;

import android.database.DataSetObserver;

class BannerDataObserver extends DataSetObserver {
    final Banner banner;

    BannerDataObserver(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        // Resetting the count also moves the indicator selection back to 0.
        banner.indicator.setCount(banner.adapter.getDataCount());
        // Passes the raw pager position to getTitle, not the position modulo the data count.
        banner.titleView.setText(banner.adapter.getTitle(banner.pager.getCurrentItem()));
    }
}
