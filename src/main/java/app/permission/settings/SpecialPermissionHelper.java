/*
 * Adds intents and grant checks for special permissions on top of the notification handling.
 * Covered here: installed-apps access, overlay, write settings, notification policy, battery
 * optimization and usage stats. Each branch matches one permission string. Anything unmatched goes
 * to NotificationPermissionHelper. Most branches try a dedicated settings screen and fall back to
 * the app settings page when PermissionUtils.areActivityIntent rejects it. The MIUI branches
 * instead nest the app settings intent inside a permission-editor intent.
 */
package app.permission.settings;

import app.storage.MediaFileUtilsKt;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * 特殊权限要求的处理类
 */

public abstract class SpecialPermissionHelper extends NotificationPermissionHelper {
    @Override
    public Intent getSettingsIntent(Activity activity, String permission) {
        // Outside MIUI this always opens app settings. On MIUI the permission editor is used only
        // while MIUI optimization is enabled.
        if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {

            Intent intent = null;

            if (PermissionHelper.isMiui()) {

                if (PermissionHelper.isMiuiOptimizationEnabled()) {
                    intent = MediaFileUtilsKt.buildPermissionEditorIntent(activity);
                }

                Intent settingsIntent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
                if (intent == null) {
                    intent = settingsIntent;
                } else {
                    // The app settings intent is attached under "sub_intent_key" to the intent
                    // that getDeepSubIntent returns. The editor intent stays the one returned.
                    com.bumptech.glide.SystemUtils.getDeepSubIntent(intent).putExtra("sub_intent_key", settingsIntent);
                }
            } else {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.SYSTEM_ALERT_WINDOW")) {
            Intent intent;
            // MIUI 且开启了 MIUI 优化
            if (com.bumptech.glide.AndroidVersion.isAndroid11() && PermissionHelper.isMiui() && PermissionHelper.isMiuiOptimizationEnabled()) {
                // Requires Android 11, MIUI and optimization together. If any one is missing, the
                // standard overlay screen is used instead.
                intent = MediaFileUtilsKt.buildPermissionEditorIntent(activity);
                Intent settingIntent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
                if (intent == null) {
                    intent = settingIntent;
                } else {
                    com.bumptech.glide.SystemUtils.getDeepSubIntent(intent).putExtra("sub_intent_key", settingIntent);
                }
            } else {
                // The overlay screen is scoped to this package through the package URI.
                intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(PermissionUtils.getPackageNameUri(activity));
                if (!PermissionUtils.areActivityIntent(activity, intent)) {
                    intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
                }
            }
            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_SETTINGS")) {
            // Opens the write-settings screen for this package, or app settings when it cannot be
            // resolved.
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(PermissionUtils.getPackageNameUri(activity));
            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
            Intent intent = null;

            if (com.bumptech.glide.AndroidVersion.isAndroid10()) {
                intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_DETAIL_SETTINGS");
                intent.setData(PermissionUtils.getPackageNameUri(activity));

                // On HarmonyOS, or when brand or manufacturer contains BRAND_KEYWORDS[0], the
                // per-app detail screen is replaced by the general list, which carries no package
                // data.
                if (PermissionHelper.isHarmonyOs()
                        || android.os.Build.BRAND.toLowerCase().contains(PermissionHelper.BRAND_KEYWORDS[0])
                        || android.os.Build.MANUFACTURER.toLowerCase().contains(PermissionHelper.BRAND_KEYWORDS[0])) {

                    intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                }

            } else {
                intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
            }

            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }

            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            // Three-step fallback: the per-app exemption request, then the general
            // battery-optimization list, then app settings.
            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
            intent.setData(PermissionUtils.getPackageNameUri(activity));
            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
            }

            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // The package URI is only set on Android 10 and later. Earlier versions open the
            // unscoped usage-access list.
            if (com.bumptech.glide.AndroidVersion.isAndroid10()) {
                intent.setData(PermissionUtils.getPackageNameUri(activity));
            }
            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        }

        return super.getSettingsIntent(activity, permission);
    }

    @Override
    public boolean shouldShowRequestRationale(Activity activity, String permission, boolean defaultResult) {
        // For installed-apps access the rationale is shown exactly while the permission is not
        // granted. defaultResult is ignored.
        if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
            return !isPermissionGranted(activity, permission);
        }
        return super.shouldShowRequestRationale(activity, permission, defaultResult);
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        // Permissions outside SpecialPermissions.MANAGE_STORAGE go to checkSelfPermission, except
        // installed-apps access. The special checks below are reached only for permissions in that
        // list.
        if (!PermissionUtils.containsPermission(SpecialPermissions.MANAGE_STORAGE, permission)) {
            if (PermissionUtils.equalsPermission(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                return com.bumptech.glide.SystemUtils.isGetInstalledAppsGranted(context);
            }
            return PermissionUtils.checkSelfPermission(context, permission);
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.SYSTEM_ALERT_WINDOW")) {
            // Overlay, write-settings, notification-policy, battery and usage-stats checks each
            // ask the owning system service or app-op. They do not use a runtime grant.
            return Settings.canDrawOverlays(context);
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.WRITE_SETTINGS")) {
            return Settings.System.canWrite(context);
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            return notificationManager.isNotificationPolicyAccessGranted();
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
            PowerManager powerManager = context.getSystemService(PowerManager.class);
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.PACKAGE_USAGE_STATS")) {
            return PermissionUtils.checkOpNoThrow(context, "android:get_usage_stats");
        }
        // Entries of that list not matched above are passed to the notification helper's check.
        return super.isPermissionGranted(context, permission);
    }

}
