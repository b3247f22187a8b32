/*
 * Sends a clicked LoadingPage back to loading, then calls its onRetry hook with the view's
 * context.
 */
package cn.zalvovo.shopping.widget;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {

    final LoadingPage page;

    LoadingRetryListener(final LoadingPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showLoading();
        page.onRetry(v.getContext());
    }
}
