/*
 * Renders the banner editor's preview to an image file at the size shown in the activity's size
 * field, then shows a success toast and closes the screen, or shows a failure toast. Whatever the
 * outcome, it ends by posting a MultiTask built with 10 and this task to the UI thread.
 */
package app.devtools.listeners;

import android.widget.CheckBox;

import com.bumptech.glide.SystemUtils;
import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;

import app.ui.ActionClickListener;

/**
 * Runnable for saving the app banner as an image.
 */
public final class BannerSaveTask implements Runnable {

    public final ActionClickListener state;

    public BannerSaveTask(ActionClickListener state) {
        this.state = state;
    }

    @Override
    public void run() {
        try {
            AppBannerActivity a = (AppBannerActivity) state.target;

            // The text before any '(' must be digits, 'x', digits with no spaces. For example,
            // "1024x500(label)" gives width 1024, height 500 and the file name AppBanner_1024x500_
            // followed by the current milliseconds.
            String ratio = a.screenSizeValue.getText().toString();
            if (ratio.contains("(")) {
                ratio = ratio.substring(0, ratio.indexOf("("));
            }
            String[] size = ratio.split("x");

            int width = Integer.parseInt(size[0]);
            int height = Integer.parseInt(size[1]);

            String fileName = "AppBanner_" + ratio + "_" + System.currentTimeMillis();
            SystemUtils.saveViewAsImage(a.screenshotView, a, fileName, width, height,
                    ((CheckBox) state.view).isChecked());

            a.showToast(R.string.tip_save_success);
            a.finish();
        } catch (Exception e) {
            e.printStackTrace();
            ((AppBannerActivity) state.target).showToast(R.string.ps_save_image_error);
        }
        ((AppBannerActivity) state.target).runOnUiThread(new MultiTask(10, this));
    }
}
