/*
 * Shows the URL passed as "bundle_detail_url" in a WebView inside the sliding-exit wrapper of
 * SlicedExitFragment. onCreate reads the URL and builds the share popup. createContentView
 * inflates the page, configures the WebView and loads the URL only when it is non-empty, and
 * onDestroy tears the WebView down. Clicks, page progress and navigation are handled by helper
 * classes that read the package-visible fields.
 */
package cn.zalvovo.shopping.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zazaj.travel.sanya.R;

public class WebDetailFragment extends SlicedExitFragment {
	private WebView webView;
	/**
	 * One listener serves back, overflow and the popup's share button, telling them apart by view
	 * id.
	 */
	private View.OnClickListener clickListener = new WebClickListener(this);
	private WebViewClient webViewClient = new DetailWebViewClient(this);
	private WebChromeClient webChromeClient = new WebProgressClient(this);
	/**
	 * The package-visible fields below are read by WebClickListener and WebProgressClient.
	 */
	GoodsActionPopup popup;
	String url;
	ProgressBar progressBar;
	ImageView overflowButton;

	private void initView(View view) {
		View back = view.findViewById(R.id.iv_back);
		back.setOnClickListener(clickListener);
		overflowButton = (ImageView) view.findViewById(R.id.overflow_tag);
		overflowButton.setOnClickListener(clickListener);

		webView = (WebView) view.findViewById(R.id.web_view);
		progressBar = (ProgressBar) view.findViewById(R.id.web_pb);

		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("UTF-8");
		setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// LOAD_NO_CACHE makes every visit fetch the page from the network instead of the cache.
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);

		// url was read in onCreate, which runs before createContentView, so it is already set
		// here. A null or empty url leaves the page blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}

	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The popup is built in onCreate, before the view, so it exists when the overflow button
		// is clicked.
		popup = new GoodsActionPopup(getActivity(), clickListener);
		Bundle bundle = getArguments();
		if (bundle != null) {
			url = bundle.getString("bundle_detail_url");
		}
	}

	@Override
	protected View createContentView(LayoutInflater aInflater,
			ViewGroup anContainer, Bundle anState) {
		View rootView = aInflater.inflate(R.layout.fragment_sdk_web, null);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The null check covers onDestroy arriving when no view was ever created. Clearing the
		// field drops the reference to the destroyed view.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
