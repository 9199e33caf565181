// Plain declaration standing in for XXPermissions' AndroidManifestInfo.ApplicationInfo.
package model;

public class ApplicationInfo {
    public String name;
    public boolean requestLegacyExternalStorage;

    public ApplicationInfo(int unused) {
    }
}
