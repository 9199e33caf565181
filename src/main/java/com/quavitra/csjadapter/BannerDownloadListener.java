/*
 * Download-progress listener set on banners whose ad downloads an app; each event shows a dev-only
 * toast through Banner.showDebugToast with a short status hint in Chinese.
 */
package com.quavitra.csjadapter;

import android.app.Activity;

import m0.J;

public final class BannerDownloadListener implements J {
    public final Activity activity;
    public final Banner banner;

    public BannerDownloadListener(Banner banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    public final void onDownloadActive(long l1, long l2, String s1, String s2) {
        // The shared downloadToastShown flag limits the active-download toast to the first such
        // event, while every other event shows its toast each time it fires.
        if (!this.banner.downloadToastShown) {
            this.banner.downloadToastShown = true;
            Banner.showDebugToast(this.activity, "下载中，点击暂停");
        }

    }

    public final void onDownloadFailed(long l1, long l2, String s1, String s2) {
        Banner.showDebugToast(this.activity, "下载失败，点击重新下载");
    }

    public final void onDownloadFinished(long l, String s1, String s2) {
        Banner.showDebugToast(this.activity, "点击安装");
    }

    public final void onDownloadPaused(long l1, long l2, String s1, String s2) {
        Banner.showDebugToast(this.activity, "下载暂停，点击继续");
    }

    public final void onIdle() {
        Banner.showDebugToast(this.activity, "点击开始下载");
    }

    public final void onInstalled(String s1, String s2) {
        Banner.showDebugToast(this.activity, "安装完成，点击图片打开");
    }
}
