/*
 * Keeps the WebView passed to the constructor in a private field.
 */
package com.renlara.sdk.offerwalllibrary.core;

import android.webkit.WebView;

/**
 * WebView 的持有者
 */
public class WebViewHolder {

    private WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }
}
