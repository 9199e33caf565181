/*
 * Mutable holder for one boolean enabled flag.
 */
package app.permission.settings;

public final class PermissionFlag {

    public boolean enabled;
}
