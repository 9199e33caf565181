package app.permission.settings;

import java.util.ArrayList;

/**
 * 请求权限的结果回调
 */

public interface ResultCallback {
    void onChecked(boolean granted);
    /**
     * ResultDispatcher passes permissionList through unchanged, so it may arrive null.
     */
    void onResult2(ArrayList<String> permissionList, boolean isSpecialPermission);
}
