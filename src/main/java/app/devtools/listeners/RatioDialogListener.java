/*
 * Reacts to the banner size dialog: kind 0 applies the tapped size to the banner editor and shows
 * it in the size field, and any other kind dismisses the dialog.
 */
package app.devtools.listeners;

import android.content.DialogInterface;

import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;

/**
 * Dialog click listener for banner ratio selection and cancel.
 */
public final class RatioDialogListener implements DialogInterface.OnClickListener {

    private static final int RATIO_SELECT = 0;

    public final int kind;
    public final AppBannerClickListener parent;

    public RatioDialogListener(AppBannerClickListener parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case RATIO_SELECT:
                // which is the tapped row and indexes the same screen_banner_ratio array the
                // dialog was built from, so the text matches what was shown. BannerSaveTask later
                // parses this field.
                String sizeString = parent.activity.getResources().getStringArray(R.array.screen_banner_ratio)[which];
                AppBannerActivity a = parent.activity;
                a.applyRatio(sizeString);
                a.screenSizeValue.setText(sizeString);
                break;

            default: // cancel
                dialog.dismiss();
                break;
        }
    }
}
