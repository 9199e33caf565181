// Stand-in for XXPermissions' PermissionUtils (not served): only the helpers the app's permission
// code calls. getManifestInfo is a plain declaration (answers null; the manifest parser is not wired).
package app.permission.settings;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import manifest.HttpRequest;

/**
 * Static helpers for the app's permission checks: list membership uses exact, case-sensitive
 * matching, where a null first argument never matches; grants come from the runtime permission or
 * app-op checks, and any app-op exception becomes false; an intent counts as available when some
 * activity answers it with MATCH_DEFAULT_ONLY.
 */
public final class PermissionUtils {

    public static ArrayList<String> checkPermissions(String[] permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    public static boolean contains(List<String> list, String permission) {
        return containsPermission(list, permission);
    }

    public static boolean containsPermission(List<String> list, String permission) {
        for (String item : list) {
            if (equalsPermission(item, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equalsPermission(String a, String b) {
        return a != null && a.equals(b);
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkOpNoThrow(Context context, String op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            return manager.checkOpNoThrow(op, context.getApplicationInfo().uid, context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static Uri getPackageNameUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    public static Uri getPackageUri(Context context) {
        return getPackageNameUri(context);
    }

    public static boolean areActivityIntent(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static HttpRequest getManifestInfo(Context context) {
        return null;
    }
}
