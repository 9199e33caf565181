// Stand-in for XXPermissions' list of special (settings-page) permissions, not served.
package app.permission.settings;

import java.util.Arrays;
import java.util.List;

/**
 * Eight special permission strings in one fixed-size list, so add() throws.
 */
public final class SpecialPermissions {
    public static final List<String> MANAGE_STORAGE = Arrays.asList(
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.NOTIFICATION_SERVICE",
            "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
            "android.permission.ACCESS_NOTIFICATION_POLICY",
            "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS",
            "android.permission.PACKAGE_USAGE_STATS");
}
