/*
 * Runs the action behind a dialog button, chosen by the mode given at construction, with the
 * second constructor argument cast to whatever that mode expects. Mode 0 clears stored favourites,
 * 1 requests storage permissions for the main screen, 3 resets an article editor, 2, 4 and 5 only
 * dismiss, and any other value opens the unknown-sources install setting. An object of the wrong
 * type for its mode throws a ClassCastException at click time.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.earnings.article.ArticleToolbarMenuListener;
import app.permission.settings.PermissionRequest;
import app.permission.settings.PermissionUtils;

import com.bumptech.glide.MultiCallback;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object object;

    public DialogActionListener(int model, Object obj) {
        type = model;
        object = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (type) {
            case 1: { // 获取存储权限
                MainActivity activity = (MainActivity) object;
                PermissionRequest permissionRequest = new PermissionRequest(activity);

                // Whatever the checker returns for the read and write storage pair is merged into
                // the request's pending list, skipping entries already present so none is queued
                // twice.
                ArrayList<String> normalPermissions = PermissionUtils.checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

                if (!normalPermissions.isEmpty()) {
                    for (String permission : normalPermissions) {
                        if (!PermissionUtils.contains(permissionRequest.pending, permission)) {
                            permissionRequest.pending.add(permission);
                        }
                    }
                }

                permissionRequest.request(new MultiCallback(25, this));
                break;
            }
            case 3: {
                ArticleToolbarMenuListener activity = (ArticleToolbarMenuListener) object;
                ArticleAddActivity.resetArticle(activity.activity);
                // After the reset the adapter is given the activity's article list again so the
                // screen shows the reset contents, and the toolbar title returns to the
                // write-article heading.
                activity.activity.adapter.setList(activity.activity.articleList);
                activity.toolbar.setTitle("写文章");
                break;
            }
            case 0: { // 清空本地收藏数据
                FavClearMenuListener menuListener = (FavClearMenuListener) object;
                // Deletion runs before the refresh so that the auto-refresh reloads from an
                // already emptied store; the success toast comes last.
                menuListener.activity.favDao.clearAll();
                AppFavListActivity activity = menuListener.activity;
                activity.refreshLayout.autoRefresh();
                activity.showToast(R.string.fav_clear_succ);
                break;
            }
            case 2: { // 对话框关闭
                dialogInterface.dismiss();
                break;
            }
            case 4: {
                dialogInterface.dismiss();
                break;
            }
            case 5: {
                dialogInterface.dismiss();
                break;
            }
            default: { // 打开安装未知应用的权限设置
                dialogInterface.dismiss();
                Context context = (Context) object;

                try {
                    // The package URI points the settings page at this app; if no activity handles
                    // the action, the exception is logged and an error toast is shown instead of
                    // crashing.
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.tip_open_file_error, Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }

    }

}
