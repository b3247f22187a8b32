/*
 * Mirrors page load progress in the fragment's progress bar. For example, 40 sets the bar to 40,
 * and reaching 100 hides the bar.
 */
package cn.zalvovo.shopping.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient{
	final WebDetailFragment fragment;
	
	WebProgressClient(WebDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView aView, int aProgress) {
		if (100 == aProgress) {
			fragment.progressBar.setVisibility(View.GONE);
		} else {
			fragment.progressBar.setProgress(aProgress);
		}
	}
}
