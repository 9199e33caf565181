/*
 * Receives the outcome: onGranted with an all-granted flag, onDenied with the denied permissions.
 */
package app.permission.settings;

import java.util.ArrayList;

/**
 * 请求权限的结果回调
 */

public interface ResultCallback {
    void onGranted(boolean allGranted);
    void onDenied(ArrayList<String> permissionList, boolean doNotAskAgain);
}
