// Stand-in for XXPermissions' request builder (XXPermissions.with(activity).permission(..).request(cb)),
// which is not served. A small working flow over ActivityCompat: permissions already granted are
// reported at once; the rest are asked through a headless fragment, then the callback gets
// onGranted(allGranted) when any was granted and onDenied(denied, doNotAskAgain) when any was denied.
package app.permission.settings;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class PermissionRequest {

    public final Activity activity;
    public final ArrayList<String> pending = new ArrayList<>();

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void request(ResultCallback callback) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : pending) {
            // Every name is checked with checkSelfPermission, so settings-page permissions such as
            // MANAGE_EXTERNAL_STORAGE are asked through the runtime dialog here, while
            // XXPermissions checks them and sends the user to their own settings screens.
            if (!PermissionUtils.checkSelfPermission(activity, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(true);
        } else if (activity instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = denied.toArray(new String[0]);
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
        } else {
            // Here the callback is never called, while XXPermissions reports to its callback on
            // any activity.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), 1000);
        }
    }

    public static final class RequestFragment extends Fragment {
        String[] permissions;
        ResultCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 1000);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (int i = 0; i < names.length; i++) {
                if (results.length > i && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    doNotAskAgain |= !shouldShowRequestPermissionRationale(names[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (!granted.isEmpty()) {
                callback.onGranted(denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, doNotAskAgain);
            }
        }
    }
}
