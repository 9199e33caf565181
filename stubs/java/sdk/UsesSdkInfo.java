// Plain declaration standing in for XXPermissions' AndroidManifestInfo.UsesSdkInfo.
package sdk;

public class UsesSdkInfo {
    public int minSdkVersion;
}
