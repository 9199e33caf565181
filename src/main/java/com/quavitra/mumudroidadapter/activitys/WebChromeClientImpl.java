/*
 * Copies the WebView's load progress and page title into WebActivity's progress bar and title
 * view. Both views must be set before loading starts.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the load progress until the page is done and the page title in the title bar.
 */
public final class WebChromeClientImpl extends WebChromeClient {

    public final WebActivity activity;

    public WebChromeClientImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // Example: at 60 the bar shows 60 and stays visible. At 100 it is hidden, and a new load
        // below 100 shows it again.
        activity.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        activity.titleView.setText(title);
    }
}
