/*
 * It reaches the container and the listener only through the render task's callback field, so the
 * task must keep that callback set. The listener may be null.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

/**
 * 关闭 Banner：移出容器并通知 onClose
 */
public final class BannerCloseListener implements View.OnClickListener {
    public final BannerRenderTask bannerTask;

    public BannerCloseListener(BannerRenderTask task) {
        this.bannerTask = task;
    }

    @Override
    public final void onClick(View v) {
        bannerTask.callback.container.removeAllViews();
        if (bannerTask.callback.listener != null) {
            bannerTask.callback.listener.onClose();
        }
    }
}
