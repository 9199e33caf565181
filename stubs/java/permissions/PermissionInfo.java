// Plain declaration standing in for XXPermissions' AndroidManifestInfo.PermissionInfo.
package permissions;

public class PermissionInfo {
    public String name;
    public int maxSdkVersion;
    public int usesPermissionFlags;
}
