// Stand-in for the csj ad SDK's splash ad (CSJSplashAd implementation): a plain coloured full-screen view
// that reports show when attached, click on tap, and close after a 3-second countdown.
package sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import m0.g_2;
import q0.MediationManager;

public class SplashAd implements g_2 {
    private final Activity activity;
    private final MediationManager manager = new MediationManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashInteractionListener listener;

    public SplashAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public MediationManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Has no skip button, so the close comes only from the timer.
     */
    public View getSplashView() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
        Runnable close = () -> {
            if (listener != null) {
                listener.onSplashAdClose(this, 2);
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onSplashAdShow(SplashAd.this);
                }
                handler.postDelayed(close, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(close);
            }
        });
        return view;
    }
}
