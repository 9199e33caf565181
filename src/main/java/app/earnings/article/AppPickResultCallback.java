/*
 * Serves two separate callbacks for the article editor: it receives the app chosen on the app
 * picker screen, and it compresses images picked for the article. A chosen app either fills the
 * article's app field or becomes an app card inserted into the activity's article list. Which one
 * happens depends on the activity's status value, which is set before the picker is launched. In
 * both cases the article is then saved through the activity.
 */
package app.earnings.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.models.AppModel;
import com.quavitra.appstore.models.ArticleItemModel;
import com.quavitra.appstore.models.ArticleItemType;

import top.zibin.luban.Luban;
import download.callback.CallbackAdapter;

import java.util.ArrayList;

public final class AppPickResultCallback implements CompressFileEngine, ActivityResultCallback {
    public final ArticleAddActivity activity;

    public AppPickResultCallback(ArticleAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The cast assumes this instance is registered for an ActivityResult contract. A result
        // other than RESULT_OK, missing data, or a missing "app" extra leaves the editor
        // untouched, and nothing is saved.
        ActivityResult activityResult = (ActivityResult) result;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = activityResult.getData();
            if (resultData != null) {
                AppModel model = (AppModel) resultData.getSerializableExtra("app");
                if (model != null) {
                    int status = activity.status;
                    // A negative status means the picker was opened for the article's own app
                    // field; the editor's select-app button sets it to -1000. Zero or more is the
                    // index of the item the new card goes after.
                    if (status < 0) {
                        activity.appId = model.id;
                        activity.appText.setText(model.name);
                    } else {
                        // 添加应用
                        ArticleItemModel itemModel = new ArticleItemModel();
                        itemModel.content = model.id;
                        itemModel.type = ArticleItemType.APP;
                        itemModel.attrs.put("app_logo_url", model.logo);
                        itemModel.attrs.put("app_title", model.name);
                        itemModel.attrs.put("app_desc", model.intro_short_zh);
                        itemModel.attrs.put("app_star", String.valueOf(model.num_star));
                        //status保存了插入的位置信息
                        if (status == -1) {
                            activity.articleList.add(0, itemModel);
                        } else {
                            // The card goes right after the item at status, or is appended when
                            // that item is last. With 2 items, status 0 inserts at index 1, while
                            // status 1 fails the size check and appends.
                            if (activity.articleList.size() > status + 1) {
                                activity.articleList.add(status + 1, itemModel);
                            } else {
                                activity.articleList.add(itemModel);
                            }
                        }
                        activity.adapter.setList(activity.articleList);
                    }
                    activity.saveArticle();
                }
            }
        }
    }

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.Builder builder = Luban.with(context);
        // Luban's ignoreBy is in kilobytes, so files under 100 KB are left uncompressed.
        builder.ignoreBy(100);
        builder.load(source);
        builder.setCompressListener(new CallbackAdapter(this, call, 20));
        builder.launch();
    }
}
