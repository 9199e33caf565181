// Plain declaration standing in for XXPermissions' AndroidManifestInfo.ServiceInfo.
package permissions;

public class ServiceInfo {
    public String name;
    public String permission;
}
