/*
 * Handles the splash skip button: it tells the listener to close, cancels the pending countdown,
 * resets the skip label and sets the splash close flag. Exceptions are only logged and reach no
 * listener.
 */
package com.quavitra.mumudroidadapter;

import android.view.View;

import com.quavitra.ads.utils.Log;

public final class SplashSkipClickListener implements View.OnClickListener {

    public final SplashRenderTask renderTask;

    public SplashSkipClickListener(SplashRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public final void onClick(View v) {
        try {
            //接入方要处理的关闭操作
            SplashAdCallback callback = renderTask.picListener.callback;
            if (callback.listener != null) {
                callback.listener.onClose();
            }

            Splash splash = callback.splash;
            //移除倒计时任务
            splash.handler.removeCallbacks(splash.countdownTask);

            // Uses the resource id directly, giving the same text the click listener loads through
            // the activity.
            callback.splash.skipView.setText(R.string.quavitra_skip);
            //关闭标识
            callback.splash.closeFlag = 6;

        } catch (Exception e) {
            Log.e("点击跳过广告异常：" + e.getMessage());

        }
    }
}
