/*
 * Builds settings intents and grant checks for two notification permissions: the app's
 * notification toggle and notification-listener access. Each method handles these two permission
 * strings itself and passes any other permission to LanguageConfig. Settings intents fall back
 * step by step: the most specific screen first, then a more general one, then the app's settings
 * page. The fallback is taken whenever PermissionUtils.areActivityIntent rejects the intent.
 */
package app.permission.settings;

import app.storage.MediaFileUtilsKt;
import delegate.LanguageConfig;
import manifest.HttpRequest;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * 通知类的权限
 */

public abstract class NotificationPermissionHelper extends LanguageConfig {

    /**
     * {@link LanguageConfig#getSettingsIntent}
     */
    @Override
    public Intent getSettingsIntent(Activity activity, String permission) {
        // Opens the per-app notification settings screen, keyed by this package name.
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            // If nothing can handle the notification screen, the app settings page from
            // MediaFileUtilsKt is used instead.
            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {

            Intent intent = null;

            // The detail screen for a single listener is only tried on Android 11 and later. Older
            // versions go straight to the general listener list.
            if (com.bumptech.glide.AndroidVersion.isAndroid11()) {
                HttpRequest manifestInfo = PermissionUtils.getManifestInfo(activity);

                NotificationListenerEntry entry = null;

                if (manifestInfo != null) {

                    // Scans the manifest's service entries. It keeps one only when exactly one
                    // entry requires the listener-binding permission. With zero entries, or two or
                    // more, entry ends up null.
                    List<NotificationListenerEntry> listenerEntries = (List<NotificationListenerEntry>) manifestInfo.serviceInfoList;

                    // 只有唯一一个匹配的条目时才使用
                    for (NotificationListenerEntry candidate : listenerEntries) {
                        if (TextUtils.equals(candidate.permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                            if (entry == null) {
                                entry = candidate;
                            } else {
                                // A second match means the listener to show is ambiguous, so the
                                // detail screen is dropped.
                                entry = null;
                                break;
                            }
                        }
                    }
                }

                if (entry != null) {
                    intent = new Intent("android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS");
                    // The extra carries the flattened package/class form of the listener component
                    // built from this activity's package.
                    intent.putExtra("android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                            new ComponentName(activity, entry.className).flattenToString());
                    if (!PermissionUtils.areActivityIntent(activity, intent)) {
                        intent = null;
                    }
                }
            }

            // Reached when the detail screen was skipped, found no single entry, or could not be
            // resolved.
            if (intent == null) {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }
            if (!PermissionUtils.areActivityIntent(activity, intent)) {
                intent = MediaFileUtilsKt.buildAppSettingsIntent(activity, null);
            }
            return intent;
        }
        return super.getSettingsIntent(activity, permission);
    }

    @Override
    public boolean isPermissionGranted(Context context, String permission) {
        // Reports whether the user has turned on notifications for this app.
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            return notificationManager.areNotificationsEnabled();
        } else if (PermissionUtils.equalsPermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            // The secure setting is a colon-separated list of flattened component names. For
            // example, "pkg/.Listener:other/.L" gives two entries.
            String value = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(value)) {
                for (String name : value.split(":")) {
                    ComponentName componentName = ComponentName.unflattenFromString(name);
                    // Only entries whose package matches this app count. The class must also load
                    // in this process before the permission is treated as granted.
                    if (componentName != null && TextUtils.equals(componentName.getPackageName(), context.getPackageName())) {
                        String className = componentName.getClassName();

                        try {
                            Class.forName(className);
                            return true;
                        } catch (ClassNotFoundException ex) {
                            // A class that fails to load is skipped, and scanning continues with
                            // the next entry.
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } else {
            return super.isPermissionGranted(context, permission);
        }
        // Reached when the setting is empty or no entry matched and loaded.
        return false;
    }

}
