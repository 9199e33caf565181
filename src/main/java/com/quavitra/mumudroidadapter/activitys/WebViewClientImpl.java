/*
 * Routes both the request-based and the older string-based navigation callbacks to
 * WebActivity.handleUrlLoading; a true result stops the WebView from loading the URL, and false
 * lets it load normally.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewClientImpl extends WebViewClient {
    
    public final WebActivity activity;
    
    public WebViewClientImpl(WebActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        return WebActivity.handleUrlLoading(activity, url);
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebActivity.handleUrlLoading(activity, url);
    }
    
}
