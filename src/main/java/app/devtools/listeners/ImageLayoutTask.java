/*
 * Resizes the preview in one of two editors to a width-to-height ratio once its container has a
 * measured size. Kind 0 keeps the banner preview's width and derives its height. Any other kind
 * fits the screenshot preview inside its parent and then posts a MultiTask built with 12 and the
 * activity 100 ms later.
 */
package app.devtools.listeners;

import android.view.Gravity;
import android.widget.LinearLayout;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

/**
 * Runnable for adjusting the image view layout to an aspect ratio.
 */
public final class ImageLayoutTask implements Runnable {

    private static final int APP_BANNER = 0;

    public final int kind;
    public final BaseActivity activity;
    public final float ratio;

    public ImageLayoutTask(BaseActivity activity, float ratio, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        float ratio = this.ratio;
        switch (kind) {
            case APP_BANNER: {
                AppBannerActivity a = (AppBannerActivity) activity;
                int width = a.screenshotView.getWidth();
                // Height is width divided by ratio, so width 1080 at ratio 2.0 gives 540. A zero
                // width, as before layout, leaves the params untouched.
                int height = (int) (width / ratio);

                if (width != 0 && height != 0) {
                    LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) a.screenshotView.getLayoutParams();
                    fl.width = width;
                    fl.height = height;
                    fl.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    a.screenshotView.setLayoutParams(fl);
                }
                break;
            }
            default: { // app screenshot
                AppScreenshotActivity a = (AppScreenshotActivity) activity;
                int width = a.screenshotParent.getWidth();
                int height = a.screenshotParent.getHeight();
                if (width != 0 && height != 0) {
                    // The preview is fitted inside the parent. For example, a 1080x1600 parent at
                    // ratio 0.5625 gives 1920, which is too tall, so width becomes 900 and height
                    // stays 1600. A wider ratio keeps the width and shrinks the height instead.
                    int iratio = (int) (width / ratio);
                    if (iratio <= height) {
                        height = iratio;
                    } else {
                        width = (int) (height * ratio);
                    }
                    // set absolute width
                    LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) a.screenshotView.getLayoutParams();
                    // Margins are 16 pixels, not dp, and the size is cut by the same amounts so
                    // the view still fits: 900x1600 becomes 868x1584.
                    fl.setMargins(16, 0, 16, 16);
                    fl.width = width - 16 * 2;
                    fl.height = height - 16;
                    fl.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                    a.screenshotView.setLayoutParams(fl);

                    a.screenshotImageParent.postDelayed(new MultiTask(12, a), 100);
                }
                break;
            }
        }
    }
}
