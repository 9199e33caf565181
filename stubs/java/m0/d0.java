// Stand-in for the csj ad SDK's express banner ad (TTNativeExpressAd). render() makes a plain coloured
// view of the requested size, then reports render success and show; a tap reports a click.
package m0;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class d0 {
    private final Activity activity;
    private final b_2 slot;
    private b0_2 listener;

    public d0(Activity activity, b_2 slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void setExpressInteractionListener(b0_2 listener) {
        this.listener = listener;
    }

    /**
     * Empty, so no dislike option appears and the callback is never called.
     */
    public void setDislikeCallback(Activity activity, r callback) {
    }

    public void render() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(0xFF90CAF9);
        view.setLayoutParams(new ViewGroup.LayoutParams(slot.b, slot.c));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        });
        float density = activity.getResources().getDisplayMetrics().density;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.b / density, slot.c / density);
                listener.onAdShow(view, getInteractionType());
            }
        });
    }

    // 3 = landing page; 4 (app download) is never given
    public int getInteractionType() {
        return 3;
    }

    /**
     * Empty, so no download events are ever reported.
     */
    public void setDownloadListener(J listener) {
    }

    public void destroy() {
        listener = null;
    }
}
