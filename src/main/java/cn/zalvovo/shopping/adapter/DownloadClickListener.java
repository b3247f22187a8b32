/*
 * Click handler for a download button that passes the ad item it was built with to the SDK
 * downloader, using the clicked view's context.
 */
package cn.zalvovo.shopping.adapter;

import android.view.View;

import com.selmetia.sdk.custom.AdDownloader;
import com.selmetia.sdk.custom.AdItem;

class DownloadClickListener implements View.OnClickListener {

    final RecommendViewHolder holder;
    final AdItem app;

    DownloadClickListener(RecommendViewHolder holder, AdItem app) {
        this.holder = holder;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AdDownloader.download(v.getContext(), app);
    }
}
