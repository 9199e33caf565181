// Plain declaration standing in for XXPermissions' AndroidManifestInfo.ActivityInfo.
package permissions;

public class ActivityInfo {
    public String name;
    public boolean supportsPictureInPicture;
}
