/*
 * A record of a service's class name and the permission it requires.
 */
package app.permission.settings;

public final class NotificationListenerEntry {
    // 类名
    public String className;
    // 权限
    public String permission;
}
