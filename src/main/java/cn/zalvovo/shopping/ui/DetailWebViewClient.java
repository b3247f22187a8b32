package cn.zalvovo.shopping.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links tapped in the page inside the detail's web view, and tells the fragment the URL it
 * loads.
 */
class DetailWebViewClient extends WebViewClient {
	final WebDetailFragment fragment;

	DetailWebViewClient(WebDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Kept so the fragment knows the page now shown, not just the first URL.
		fragment.url = url;
		// Returning true after loading keeps the link out of the external browser.
		view.loadUrl(url);
		return true;
	}
}
