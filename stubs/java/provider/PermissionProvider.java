// Plain declaration standing in for an XXPermissions interface that PermissionHelper implements.
package provider;

public interface PermissionProvider {
}
