/*
 * Runs one background job chosen by kind, casting owner and arg to the types that job expects and
 * reporting through a Handler message, a callback or the web page. Kind 4 posts the non-system
 * package names to an update endpoint and keeps only apps with a newer store version. Kind 9
 * fetches app info for the configured channel, and kind 10 shows a toast. Any other kind turns a
 * picked image into base64 and hands it to page script. The blocking network calls mean run has to
 * execute off the main thread.
 */
package callbacks;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.AppUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.models.AppListResp;
import com.quavitra.appstore.models.AppModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.download.DownloadTaskDao;
import app.network.ApiManager;
import app.permission.settings.PermissionHelper;
import app.store.AppInfo;
import app.store.AppInfoCallback;
import app.store.GsonUtil;
import app.store.PictureSelectCallback;
import app.store.WebBridge;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Background jobs by kind: 4 installed-apps update scan (owner MainApplication, arg Handler),
 * 9 self-update check (owner the DownloadTaskDao checker, arg AppInfoCallback), 10 toast from the
 * web page (owner WebBridge, arg text), 13 hand a picked image to the web page (owner
 * PictureSelectCallback, arg the picked LocalMedia list).
 */
public final class MessageTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public MessageTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                MainApplication app = (MainApplication) owner;
                Handler handler = (Handler) arg;
                StringBuilder names = new StringBuilder();
                int count = 0;
                for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) {
                    // Clearing FLAG_SYSTEM leaves only user-installed packages. count++ == 0 skips
                    // the comma before the first name, so three such packages a, b and c give
                    // "a,b,c" and a count of 3.
                    if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        names.append(count++ == 0 ? "" : ",").append(info.packageName);
                    }
                }
                PreferenceUtils.setPrefInt(app, "getInstalledPackagesCount", count);
                try {
                    Request request = new Request.Builder().url(ApiManager.UPDATE_SCAN_URL)
                            .post(new FormBody.Builder().add("package_names", names.toString()).build()).build();
                    String json;
                    try (Response response = ApiManager.client.newCall(request).execute()) {
                        json = response.body().string();
                    }
                    AppListResp resp = (AppListResp) GsonUtil.fromJson(AppListResp.class, json);
                    // The raw reply is cached before filtering, so the stored JSON still lists
                    // every app the server returned.
                    PreferenceUtils.setPrefString(app, "AppUpdateRequiredListResp", json);
                    // Only the apps whose store version is newer than the installed one count.
                    List<AppModel> rows = new ArrayList<>();
                    for (AppModel item : resp.rows) {
                        HashMap<String, String> installed = AppUtils.getInstalledVersion(app, item.package_name);
                        // An app that is not installed (null) is dropped, and a store version code
                        // of 12 against an installed 10 is kept. A non-numeric installed code
                        // throws, and the whole scan then reports 500.
                        if (installed != null && item.current_version_code > Integer.parseInt(installed.get("versionCode"))) {
                            rows.add(item);
                        }
                    }
                    resp.rows = rows;
                    handler.obtainMessage(200, resp).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The handler receives what 500 with the error text. String.valueOf turns a
                    // null message into "null" instead of failing.
                    handler.obtainMessage(500, String.valueOf(e.getMessage())).sendToTarget();
                }
                break;
            }
            case 9: {
                AppInfo info = null;
                try {
                    Request request = new Request.Builder()
                            .url(DownloadTaskDao.url + "&channel=" + DownloadTaskDao.channel).build();
                    try (Response response = ApiManager.client.newCall(request).execute()) {
                        info = new Gson().fromJson(response.body().string(), AppInfo.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((AppInfoCallback) arg).onAppInfo(info);
                break;
            }
            case 10:
                ((WebBridge) owner).activity.showToastText((String) arg);
                break;
            default: {
                WebBridge bridge = ((PictureSelectCallback) owner).bridge;
                List<LocalMedia> result = (List<LocalMedia>) arg;
                String base64 = null;
                if (result != null && !result.isEmpty()) {
                    String path = result.get(0).getCompressPath();
                    // The compressed file is preferred, and the real path is the fallback when no
                    // compressed path is set.
                    if (TextUtils.isEmpty(path)) {
                        path = result.get(0).getRealPath();
                    }
                    base64 = PermissionHelper.bitmapToBase64(BitmapFactory.decodeFile(path));
                }
                // The page receives the JPEG as base64, or an empty string when it could not be read.
                String script = "onSelectPicture('" + (base64 == null ? "" : base64) + "')";
                // evaluateJavascript is posted to the WebView's UI thread because this job runs in
                // the background. hideLoading follows whether or not an image was read.
                bridge.webView.post(() -> bridge.webView.evaluateJavascript(script, null));
                bridge.hideLoading();
                break;
            }
        }
    }
}
