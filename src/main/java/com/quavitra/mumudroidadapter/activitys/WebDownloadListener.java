/*
 * Turns a WebView download into an ACTION_VIEW intent for the url, so whichever app takes the link
 * does the download.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands downloads from the landing page (e.g. APKs) to the system.
 */
public final class WebDownloadListener implements DownloadListener {

    public final WebActivity activity;

    public WebDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // Only the url is passed on. The user agent, mime type and length are not used, so the
            // receiving app sees a bare link.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // 没有可处理下载的应用
        }
    }
}
