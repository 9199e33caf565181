/*
 * Forwards a denial to the callback's onDenied. A null callback makes the call do nothing.
 */
package app.permission.settings;

import java.util.ArrayList;

public interface ResultDispatcher {
    /**
     * 回调结果
     */
    static void notifyResult(ArrayList<String> permissionList, boolean doNotAskAgain, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onDenied(permissionList, doNotAskAgain);
    }

}
