/*
 * Each run shows the remaining seconds and reposts itself one second later, until the count
 * reaches zero.
 */
package com.quavitra.mumudroidadapter;

/**
 * Ticks once a second on the skip view ("跳过 5" ... "跳过 1"), then closes the splash once.
 */
public final class SplashCountdownTask implements Runnable {
    public final Splash splash;

    public SplashCountdownTask(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        // Ticking stops once a skip or close has set closeFlag to 6, and it does nothing before
        // skipView exists.
        if (splash.closeFlag == 6 || splash.skipView == null) {
            return;
        }
        // Example: from 5, the runs show 5, 4, 3, 2 and 1 one second apart. The sixth run finds 0,
        // sets closeFlag and calls onClose.
        if (splash.countdown > 0) {
            splash.skipView.setText(splash.skipView.getContext().getString(R.string.quavitra_skip) + " " + splash.countdown);
            splash.countdown--;
            splash.handler.postDelayed(this, 1000L);
        } else {
            splash.closeFlag = 6;
            if (splash.listener != null) {
                splash.listener.onClose();
            }
        }
    }
}
