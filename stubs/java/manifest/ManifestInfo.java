// Plain declaration standing in for XXPermissions' AndroidManifestInfo (filled by
// MediaFileUtilsKt.parseManifest, which nothing calls).
package manifest;

import java.util.ArrayList;
import java.util.List;

import model.ApplicationInfo;
import sdk.UsesSdkInfo;

public class ManifestInfo {
    public String packageName;
    public UsesSdkInfo usesSdk;
    public ApplicationInfo application;
    public List permissions = new ArrayList();
    public List activities = new ArrayList();
    public List services = new ArrayList();
}
