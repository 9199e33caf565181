// Stand-in for XXPermissions' PermissionDelegate interface (not served): plain declaration.
package app.permission.settings;

import android.app.Activity;
import android.content.Intent;

public interface PermissionIntentProvider {
    Intent getSettingsIntent(Activity activity, String permission);
}
