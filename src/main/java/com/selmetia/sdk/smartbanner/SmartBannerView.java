package com.selmetia.sdk.smartbanner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.selmetia.sdk.custom.AdItem;
import com.selmetia.sdk.smartbanner.core.DownloadManager;

/**
 * 智能横幅：在Activity内容上方或下方显示横幅网页。position 1 为顶部，2 为底部。
 */
public class SmartBannerView extends WebView {
    /**
     * One banner per activity; getInstance replaces it when asked for a different activity.
     */
    private static SmartBannerView instance;
    private final Activity activity;
    /**
     * 1 places it at the top; any other value places it at the bottom.
     */
    int position = 2;

    private SmartBannerView(Activity activity) {
        super(activity);
        this.activity = activity;
        // 横幅页面里的下载链接交给智能横幅的下载（页面不带计费方式：按不计费）
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AdItem ad = new AdItem();
                ad.appDownloadUrl = url;
                ad.appName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                ad.adBillingMode = 0;
                DownloadManager.getInstance().startDownload(SmartBannerView.this.activity, ad);
            }
        });
    }

    public static SmartBannerView getInstance(Activity activity) {
        // Activities are compared by identity, so a recreated activity gets a new view.
        if (instance == null || instance.activity != activity) {
            instance = new SmartBannerView(activity);
        }
        return instance;
    }

    @Override
    public void loadUrl(String url) {
        // Detach first, because adding a view that already has a parent throws, so a second load
        // would fail.
        close();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, position == 1 ? Gravity.TOP : Gravity.BOTTOM);
        activity.addContentView(this, params);
        super.loadUrl(url);
    }

    public void close() {
        // Null before the first load or after close, so repeated close calls do nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
