/*
 * Saves the screenshot view as an image sized by the chosen ratio text, then posts MultiTask kind
 * 13 to the UI thread whether or not the save worked.
 */
package app.devtools.listeners;

import android.widget.CheckBox;

import com.bumptech.glide.SystemUtils;
import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

import app.ui.ActionClickListener;

/**
 * 保存应用截图到相册（holder.target 为 AppScreenshotActivity，holder.view 为 PNG 复选框）
 */
public final class SaveScreenshotRunnable implements Runnable {

    public final ActionClickListener holder;

    public SaveScreenshotRunnable(ActionClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AppScreenshotActivity a = (AppScreenshotActivity) holder.target;
        try {
            String ratio = a.screenSizeValue.getText().toString();
            // A label such as "1080x1920(FHD)" is cut at the bracket to "1080x1920", which then
            // splits into width 1080 and height 1920.
            if (ratio.contains("(")) {
                ratio = ratio.substring(0, ratio.indexOf("("));
            }
            String[] size = ratio.split("x");
            String fileName = "AppScreenshot_" + ratio + "_" + System.currentTimeMillis();
            SystemUtils.saveViewAsImage(a.screenshotView, a, fileName, Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                    ((CheckBox) holder.view).isChecked());
            a.showToast(R.string.tip_save_success);
            a.finish();
        } catch (Exception e) {
            // A ratio without an x or with a non-numeric side ends here through the index or parse
            // error.
            e.printStackTrace();
            a.showToast(R.string.ps_save_image_error);
        }
        a.runOnUiThread(new MultiTask(13, this));
    }
}
