// Stand-in for XXPermissions' lowest permission delegate level (not served), the superclass of the
// app's NotificationPermissionHelper: app details page and a plain runtime grant check.
package delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.permission.settings.PermissionUtils;
import app.storage.MediaFileUtilsKt;

public abstract class LanguageConfig {

    public Intent getSettingsIntent(Activity activity, String permission) {
        return MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
    }

    public boolean isPermissionGranted(Context context, String permission) {
        return PermissionUtils.checkSelfPermission(context, permission);
    }

    public boolean shouldShowRequestRationale(Activity activity, String permission, boolean defaultResult) {
        return defaultResult;
    }
}
