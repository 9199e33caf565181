// Part of the csj ad SDK stand-in (no SDK counterpart): shows a full-screen ad as a plain coloured dialog
// with a close button, for InterstitialAd and RewardVideoAd: show -> onAdShow, tap -> onAdVideoBarClick,
// close -> onAdClose.
package sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import q0.MediationManager;

public abstract class FullScreenAd<L extends InterstitialInteractionListener> {
    private final MediationManager manager = new MediationManager();
    L listener;

    public MediationManager getMediationManager() {
        return manager;
    }

    void onClosed() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * Never calls onVideoComplete or onSkippedVideo, while the real ad plays a video that can
     * complete or be skipped.
     */
    void show(Activity activity) {
        manager.destroy();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText("广告");
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(0xFF37474F);
        content.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        root.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 40, 40, 40);
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> onClosed());
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
