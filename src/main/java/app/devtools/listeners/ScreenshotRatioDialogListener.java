/*
 * Handles taps in the screenshot size dialog: kind 0 applies the tapped size, and any other kind
 * only dismisses.
 */
package app.devtools.listeners;

import android.content.DialogInterface;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;

/**
 * 截图尺寸对话框：kind 0 应用选中的尺寸，其他只关闭
 */
public final class ScreenshotRatioDialogListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ScreenshotClickListener parent;

    public ScreenshotRatioDialogListener(ScreenshotClickListener parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            AppScreenshotActivity a = parent.activity;
            // which is the tapped item's index, so the dialog must list the same screen_shot_ratio
            // array.
            String sizeString = a.getResources().getStringArray(R.array.screen_shot_ratio)[which];
            a.applyRatio(sizeString);
            // The label is kept in screenSizeValue, where SaveScreenshotRunnable later parses the
            // width and height from it.
            a.screenSizeValue.setText(sizeString);
        } else {
            dialog.dismiss();
        }
    }
}
