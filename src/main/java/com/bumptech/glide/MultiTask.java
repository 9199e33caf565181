/*
 * Runs one of twenty small jobs, picked by kind, on whatever thread executes it, and casts target
 * to the object that job needs. A kind paired with the wrong target type fails with
 * ClassCastException at the first cast. Several jobs read data off the main thread and hand it
 * back through the owning activity's handler as message 200. Others resize or relabel views, or
 * finish a screen. Kind 18 chains to kind 17 by posting a new MultiTask whose target is the
 * kind-18 task itself, so kind 17 reaches its listener through dispatcher.target. Every kind
 * outside 0–19 falls to the default branch, which resumes a download.
 */
package com.bumptech.glide;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.network.ApiManager;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.byazt.au.Downloader;
import com.byazt.roj.BizWebView;
import com.byazt.vk.BaseLandingPageActivity;
import com.byazt.wv.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.link.foldtextviewlibrary.FoldTextView;
import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;
import com.quavitra.appstore.models.AppListResp;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.appstore.models.ArticleItemModel;
import com.quavitra.appstore.models.ArticleItemType;
import com.quavitra.appstore.models.EarningsCenterArticleModel;
import com.quavitra.download_manager.DownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import engine.ActiveResources;
import engine.ResourceWeakReference;
import landing.ActivityHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download.DownloadTaskDao;
import app.download.HandlerCallback;
import downloads.DownloadDbHelper;
import downloader.DownloadServiceHolder;
import entity.DownloadTask;
import transfer.DownloadRequest;
import app.permission.settings.PermissionHelper;
import app.devtools.listeners.GlideImageListener;
import app.devtools.listeners.BannerSaveTask;
import app.devtools.listeners.SaveScreenshotRunnable;
import app.earnings.article.ArticleMenuListener;
import app.earnings.article.ArticleAddClickListener;
import app.earnings.article.ArticleDeleteListener;
import app.earnings.article.ArticleListListener;
import portcheck.PortCheckTask;
import app.store.GsonUtil;

/**
 * Runs one of several small tasks; {@code kind} selects the task and {@code target} carries what it works on.
 */
public final class MultiTask implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 19, negatives included, runs the
     * default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen branch casts to; kind 17 expects another
     * MultiTask whose own target is an ArticleDeleteListener.
     */
    public final Object target;

    public MultiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RequestManager requestManager = (RequestManager) target;
                // Registers the request manager as a listener on its own lifecycle field; nothing
                // else happens in this branch.
                requestManager.lifecycle.addListener(requestManager);
                return;
            }
            case 1: {
                ActiveResources activeResources = (ActiveResources) target;
                // This branch never returns: each pass blocks on resourceReferenceQueue.remove()
                // and hands the reference it gets to cleanupActiveReference; an interrupt re-sets
                // the thread's interrupt flag and the loop goes on.
                while (true) {
                    try {
                        activeResources.cleanupActiveReference((ResourceWeakReference) activeResources.resourceReferenceQueue.remove());
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 2: {
                BaseLandingPageActivity activity = ((ActivityHolder) target).activity;
                BizWebView webView = activity.pw_2;
                // The page URL a_3 is loaded only when the web view pw_2 exists; otherwise the
                // task does nothing.
                if (webView != null) {
                    webView.loadUrl(activity.a_3);
                }
                return;
            }
            case 3: {
                TTBaseVideoActivity activity = (TTFullScreenVideoActivity) target;
                // getAndSet(true) lets the call below run at most once per activity, even if this
                // task is posted again or from several threads.
                if (!activity.gv.getAndSet(true)) {
                    com.byazt.wq.d_2.i().i(String.valueOf(activity.hl_2));
                    return;
                }
                return;
            }
            case 4: {
                FoldTextView view = (FoldTextView) target;
                // Stores the extra height the whole view has over its content view, e.g. a 300 px
                // view holding 180 px of content gives animOffset 120; both heights are 0 before
                // layout, which would give 0.
                view.animOffset = view.getHeight() - view.tvContent.getHeight();
                return;
            }
            case 5: {
                AppFavListActivity activity = (AppFavListActivity) target;
                // Reads every favourite on the current thread, then posts the list to the
                // activity's handler as what 200 with the list as obj.
                List<AppModel> allFavApps = activity.favDao.findAll();
                activity.handler.obtainMessage(200, allFavApps).sendToTarget();
                return;
            }
            case 6: {
                try {
                    Object obj = target;
                    // The cached update-list response lives under this preference key; with
                    // nothing cached the default empty string skips parsing, and an empty list is
                    // still posted.
                    String json = PreferenceUtils.getPrefString(((AppUpdateRequiredActivity) obj).getApplicationContext(), "AppUpdateRequiredListResp", "");
                    ArrayList<AppModel> arrayList = new ArrayList<>();
                    if (!TextUtils.isEmpty(json)) {
                        AppListResp data = (AppListResp) GsonUtil.fromJson(AppListResp.class, json);
                        if (data != null) {
                            List<AppModel> rows = data.rows;
                            if (rows != null) {
                                for (AppModel item : rows) {
                                    HashMap<String, String> appInfo = AppUtils.getInstalledVersion(((AppUpdateRequiredActivity) obj).getApplicationContext(), item.package_name);
                                    // Keeps an app only when it is installed and the server's
                                    // version code is higher, e.g. current_version_code 12 against
                                    // an installed "10" is kept with its local version name filled
                                    // in; a versionCode string that does not parse throws, the
                                    // catch below takes it, and no message is posted.
                                    if (appInfo != null && item.current_version_code > Integer.parseInt(appInfo.get("versionCode"))) {
                                        item.local_version_name = appInfo.get("versionName");
                                        arrayList.add(item);
                                    }
                                }
                            }
                        }
                    }
                    ((AppUpdateRequiredActivity) obj).handler.obtainMessage(200, arrayList).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                ArrayList myTaskList;
                DownloadTaskDao downloadTaskDao = ((DownloadManagerActivity) target).downloadDao;
                // Reads under the DAO's monitor, so this query does not interleave with other code
                // that synchronizes on the same DAO object.
                synchronized (downloadTaskDao) {
                    myTaskList = new ArrayList<>();
                    SQLiteDatabase db = null;
                    try {
                        db = ((DownloadDbHelper) downloadTaskDao.dbHelper).getReadableDatabase();
                        // Returns the newest tasks first by create_time; each row becomes a task
                        // through DownloadTaskDao.readTask.
                        Cursor cursor = db.rawQuery("select _id, name, icon, url, status, save_path, total_length, download_length, create_time, arg1, arg2 from download_task order by create_time desc", null);
                        while (cursor.moveToNext()) {
                            myTaskList.add(DownloadTaskDao.readTask(cursor));
                        }
                        cursor.close();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    } finally {
                        if (db != null) {
                            db.close();
                        }
                    }
                }
                // Posted even when the query threw, so the screen then receives an empty or
                // partial list as what 200.
                Message msg = ((DownloadManagerActivity) target).handler.obtainMessage(200, myTaskList);
                ((DownloadManagerActivity) target).handler.sendMessage(msg);
                return;
            }
            case 8: {
                MainActivity activity = (MainActivity) target;
                // The toast shows only while the stored count is 2 or less, a missing value
                // counting as 0.
                if (PreferenceUtils.getPrefInt(activity.getApplicationContext(), "getInstalledPackagesCount", 0) <= 2) {
                    activity.showToast(R.string.tip_query_app_update_required);
                }
                // The task returned by startTask is kept on the activity, tied to its bottom
                // navigation view.
                activity.updateTask = MainApplication.instance.startTask(activity.bottomNavigation);
                return;
            }
            case 9: {
                GlideImageListener listener = (GlideImageListener) target;
                // Reads the banner screen's size field through the callback's data; an empty field
                // falls back to the default ratio string before applyRatio.
                String ratio = ((AppBannerActivity) ((MultiCallback) listener.callback).data).screenSizeValue.getText().toString();
                if (TextUtils.isEmpty(ratio)) {
                    ratio = "1080:1920(9:16)";
                }
                ((AppBannerActivity) ((MultiCallback) listener.callback).data).applyRatio(ratio);
                return;
            }
            case 10: {
                ((AppBannerActivity) ((BannerSaveTask) target).state.target).dismissLoading();
                return;
            }
            case 11: {
                AppListActivity activity = (AppListActivity) target;
                // The result is appended to allList rather than replacing it, so each run adds the
                // apps again; what 200 with a null obj only tells the screen to refresh from
                // allList.
                ArrayList<AppModel> result = AppUtils.getInstalledApps(activity.getApplicationContext(), 5, true);
                activity.allList.addAll(result);
                activity.handler.obtainMessage(200, null).sendToTarget();
                return;
            }
            case 12: {
                AppScreenshotActivity activity = (AppScreenshotActivity) target;
                int containerWidth = activity.screenshotImageParent.getWidth();
                int containerHeight = activity.screenshotImageParent.getHeight();
                // Stays 0 when there is no drawable or its intrinsic size is not positive, and the
                // layout is then left untouched.
                double aspectRatio = 0;
                Drawable drawable = activity.screenshotImage.getDrawable();
                if (drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                        aspectRatio = (double) intrinsicWidth / intrinsicHeight;
                    }
                }
                if (aspectRatio > 0 && containerWidth > 0 && containerHeight > 0) {
                    int finalWidth, finalHeight;
                    // Fits the image inside the container keeping its aspect ratio: a 1000x1000
                    // container and a 1080x1920 drawable give ratio 0.5625; 1000/0.5625 ≈ 1778
                    // exceeds 1000, so height becomes 1000 and width round(562.5) = 563.
                    if (((double) containerWidth / aspectRatio) <= containerHeight) {
                        finalWidth = containerWidth;
                        finalHeight = (int) Math.round(finalWidth / aspectRatio);
                    } else {
                        finalHeight = containerHeight;
                        finalWidth = (int) Math.round(finalHeight * aspectRatio);
                    }
                    // The cast requires the image's layout params to be FrameLayout params.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.screenshotImage.getLayoutParams();
                    params.width = finalWidth;
                    params.height = finalHeight;
                    activity.screenshotImage.setLayoutParams(params);
                }
                return;
            }
            case 13: {
                ((AppScreenshotActivity) ((SaveScreenshotRunnable) target).holder.target).dismissLoading();
                return;
            }
            case 14: {
                GlideImageListener listener = (GlideImageListener) target;
                // Reads the screenshot screen's size field; an empty field gets the default ratio
                // string before applyRatio.
                String ratio = ((AppScreenshotActivity) ((MultiCallback) listener.callback).data).screenSizeValue.getText().toString();
                if (!TextUtils.isEmpty(ratio)) {
                } else {
                    ratio = "1080:1920(9:16)";
                }
                ((AppScreenshotActivity) ((MultiCallback) listener.callback).data).applyRatio(ratio);
                return;
            }
            case 15: {
                ((PortCheckActivity) ((PortCheckTask) target).activity).startButton.setText(R.string.port_check_start);
                return;
            }
            case 16: {
                JSONArray contentItems = new JSONArray();
                ArticleMenuListener menuListener = (ArticleMenuListener) target;
                // Each article item is turned into JSON through Gson, then parsed again so fields
                // can be replaced.
                for (ArticleItemModel item : ((ArticleAddClickListener) menuListener.owner).activity.articleList) {
                    try {
                        JSONObject itemJson = new JSONObject(GsonUtil.toJson(item));
                        // Only image items with empty content get inline data: an empty filePath
                        // drops the item from the request entirely, a missing file sends the item
                        // as it is, and a read or decode failure sends it without the content
                        // field.
                        if (item.type == ArticleItemType.IMAGE && TextUtils.isEmpty(item.content)) {
                            String filePath = item.attrs.get("filePath");
                            if (TextUtils.isEmpty(filePath)) {
                                continue;
                            }
                            File file = new File(filePath);
                            if (!file.exists()) {
                                contentItems.put(itemJson);
                                continue;
                            }
                            Bitmap bitmap = null;
                            try (FileInputStream inputStream = new FileInputStream(file)) {
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                // The Base64 string is built before the bitmap is recycled, so
                                // recycling does not affect what gets sent.
                                String base64 = PermissionHelper.bitmapToBase64(bitmap);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                                itemJson.put("content", base64);
                            } catch (Exception ignored) {
                                // the item is still sent, just without inline image data
                            }
                        }
                        contentItems.put(itemJson);
                    } catch (Exception outerEx) {
                        outerEx.printStackTrace();
                    }
                }
                String data = contentItems.toString();
                // The articleId preference, written by kind 18, picks the request: empty posts
                // addArticle, otherwise updateArticle with that id.
                String articleId = PreferenceUtils.getPrefString(((ArticleAddClickListener) menuListener.owner).activity.getApplicationContext(), "articleId", "");
                if (TextUtils.isEmpty(articleId)) {
                    // make sure the API singleton exists
                    ApiManager.getInstance();
                    Handler handler = ((ArticleAddClickListener) menuListener.owner).activity.handler;
                    String token = MainApplication.instance.readUserInfo().getToken();
                    // menuListener.items and menuListener.model must hold Strings here; they
                    // become the category and title form fields.
                    String category = (String) menuListener.items;
                    String title = (String) menuListener.model;
                    String appId = ((ArticleAddClickListener) menuListener.owner).activity.appId;
                    Request.Builder builder = new Request.Builder();
                    builder.url("https://www.appstore.example/mobile/earnings_center/api/addArticle");
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("token", token);
                    form.add("classify_name", category);
                    form.add("title", title);
                    form.add("appid", appId);
                    form.add("content", data);
                    builder.method("POST", form.build());
                    Request request = builder.build();
                    OkHttpClient client = ApiManager.client;
                    // The add request's callback is tagged 0 and the update's below is tagged 1;
                    // either way the result reaches the activity's handler asynchronously.
                    client.newCall(request).enqueue(new HandlerCallback(handler, 0));
                } else {
                    // make sure the API singleton exists
                    ApiManager.getInstance();
                    Handler handler = ((ArticleAddClickListener) menuListener.owner).activity.handler;
                    String token = MainApplication.instance.readUserInfo().getToken();
                    String category = (String) menuListener.items;
                    String title = (String) menuListener.model;
                    String appId = ((ArticleAddClickListener) menuListener.owner).activity.appId;
                    Request.Builder builder = new Request.Builder();
                    builder.url("https://www.appstore.example/mobile/earnings_center/api/updateArticle");
                    FormBody.Builder form = new FormBody.Builder();
                    form.add("token", token);
                    form.add("id", articleId);
                    form.add("classify_name", category);
                    form.add("title", title);
                    form.add("appid", appId);
                    form.add("content", data);
                    builder.method("POST", form.build());
                    Request request = builder.build();
                    OkHttpClient client = ApiManager.client;
                    client.newCall(request).enqueue(new HandlerCallback(handler, 1));
                }
                return;
            }
            case 17: {
                // target is the kind-18 task that posted this one, so its own target is the
                // ArticleDeleteListener that leads to the list activity.
                MultiTask dispatcher = (MultiTask) target;
                ((ArticleListListener) ((ArticleDeleteListener) dispatcher.target).parent.owner).activity.dismissLoading();
                ((ArticleListListener) ((ArticleDeleteListener) dispatcher.target).parent.owner).activity.setResult(Activity.RESULT_OK);
                ((ArticleListListener) ((ArticleDeleteListener) dispatcher.target).parent.owner).activity.finish();
                return;
            }
            case 18: {
                Object listener = target;
                try {
                    // Parses the article's stored content as a JSON array and blanks the content
                    // of entries whose type is "IMAGE", in any case; an entry without a type is
                    // left alone.
                    JSONArray contentArray = new JSONArray(((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).content);
                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject item = contentArray.getJSONObject(i);
                        String type = item.has("type") ? item.getString("type") : "";
                        if ("IMAGE".equalsIgnoreCase(type)) {
                            item.put("content", "");
                        }
                    }
                    // These preferences are what kind 16 reads back: articleId makes the next save
                    // an update; on success a kind-17 task wrapping this one runs on the UI thread
                    // to close the screen with RESULT_OK.
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleDataListJson", contentArray.toString());
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleCategory", ((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).classify_name);
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleId", ((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).id);
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleTitle", ((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).title);
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleAppId", ((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).appid);
                    PreferenceUtils.setPrefString(((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.getApplicationContext(), "articleAppName", ((EarningsCenterArticleModel) ((ArticleDeleteListener) listener).parent.model).app_name);
                    ((ArticleListListener) ((ArticleDeleteListener) listener).parent.owner).activity.runOnUiThread(new MultiTask(17, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 19: {
                // true as soon as any entry in the state map is flagged TRUE
                boolean anyActive;
                try {
                    // Any entry in partStates set to TRUE marks a transfer as active; a failure
                    // while reading the map ends the task.
                    Map<String, Boolean> s = DownloadServiceHolder.getInstance().partStates;
                    Iterator<String> it = s.keySet().iterator();
                    anyActive = false;
                    while (it.hasNext()) {
                        String key = it.next();
                        if (Boolean.TRUE.equals(s.get(key))) {
                            anyActive = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (anyActive) {
                    try {
                        // Stops transfers when more than 60000 ms separate startTime and now in
                        // either direction, e.g. a start 70 s ago; a task in status 1 is then
                        // moved to 4, stored, and broadcast locally with its id, url, status and
                        // sizes.
                        if (Math.abs(((DownloadService) target).startTime - System.currentTimeMillis()) > 60000L) {
                            DownloadServiceHolder.getInstance().stopTransfers(true);
                            if (((DownloadService) target).task != null && ((DownloadService) target).task.status == 1) {
                                ((DownloadService) target).task.status = 4;
                                ((DownloadService) target).database.updateStatus(((DownloadService) target).task.id, ((DownloadService) target).task.status);
                                Intent intent = new Intent("com.quavitra.download_manager.ACTION_DOWNLOAD_UPDATE");
                                intent.putExtra("id", ((DownloadService) target).task.id);
                                intent.putExtra("url", ((DownloadService) target).task.url);
                                intent.putExtra("status", ((DownloadService) target).task.status);
                                intent.putExtra("currentSize", ((DownloadService) target).task.currentSize);
                                intent.putExtra("totalSize", ((DownloadService) target).task.totalSize);
                                LocalBroadcastManager.getInstance(((DownloadService) target).getApplicationContext()).sendBroadcast(intent);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // With nothing active, the last task listed with status 1 is started, else
                        // the last with status 0; when both lists are empty, transfers stop and
                        // the service stops itself.
                        List<DownloadTask> downloadingTasks = ((DownloadService) target).database.listByStatus(1);
                        if (downloadingTasks.size() > 0) {
                            DownloadService.startDownload((DownloadService) target, downloadingTasks.get(downloadingTasks.size() - 1));
                        } else {
                            List<DownloadTask> pendingTasks = ((DownloadService) target).database.listByStatus(0);
                            if (pendingTasks.size() > 0) {
                                DownloadService.startDownload((DownloadService) target, pendingTasks.get(pendingTasks.size() - 1));
                            } else {
                                DownloadServiceHolder.getInstance().stopTransfers(true);
                                ((DownloadService) target).stopSelf();
                            }
                        }
                    } catch (Exception outerEx) {
                        outerEx.printStackTrace();
                    }
                }
                return;
            }
            default: {
                DownloadRequest request = (DownloadRequest) target;
                // Resumes the request's task by its id through the Downloader bound to the
                // request's context.
                Downloader.getInstance(request.context).resume(request.task.getId());
            }
        }
    }
}
