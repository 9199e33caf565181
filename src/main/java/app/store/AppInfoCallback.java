/*
 * Callback with one method that receives an AppInfo once one is available.
 */
package app.store;

public interface AppInfoCallback {
    void onAppInfo(AppInfo info);
}
