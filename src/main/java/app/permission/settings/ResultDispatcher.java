package app.permission.settings;

import java.util.ArrayList;

public interface ResultDispatcher {
    /**
     * 回调结果
     */
    static void notifyResult(ArrayList<String> permissionList, boolean isSpecialPermission, ResultCallback callback) {
        // A null callback drops the result without any error.
        if (callback == null) {
            return;
        }
        callback.onResult2(permissionList, isSpecialPermission);
    }

}
