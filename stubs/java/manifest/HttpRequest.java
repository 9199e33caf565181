// Plain declaration standing in for XXPermissions' AndroidManifestInfo as NotificationPermissionHelper
// names it (not OkHttp). Not wired: PermissionUtils.getManifestInfo answers null.
package manifest;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {
    public List serviceInfoList = new ArrayList();
}
