/*
 * Handles dialog buttons around permissions and the user agreement, chosen by mode: 0 and 1 each
 * request a single media or storage read permission with request code 1000, 2 records agreement in
 * preferences and dismisses, and any other value finishes the activity.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.activitys.BaseActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;

    public PermissionDialogListener(BaseActivity baseActivity, int mode) {
        type = mode;
        activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (type) {
            case 0: { // Android 13 图片读取权限
                // The result arrives in the activity's permission callback under request code
                // 1000, which modes 0 and 1 share, so the callback cannot tell them apart by code
                // alone.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1000);
                break;
            }
            case 1: { // 旧版本 存储权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                break;
            }
            case 2: { // 已同意用户协议
                try {
                    Context context = MainApplication.instance;

                    try {
                        // Saving is wrapped separately so a failed preference write still lets the
                        // dialog dismiss.
                        PreferenceUtils.setPrefBoolean(context.getApplicationContext(), "isAgreed", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dialogInterface.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            default: { // 关闭当前页面
                activity.finish();
                break;
            }
        }

    }

}
