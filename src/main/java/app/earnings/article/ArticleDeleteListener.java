/*
 * Acts on the confirmation dialogs opened from the article list's action menu: kind 0 follows
 * "编辑文章" and kind 1 follows "删除文章". Both reach the list screen through the parent menu listener's
 * owner, which must be an ArticleListListener. Both take the article from the parent's model.
 */
package app.earnings.article;

import android.content.DialogInterface;
import android.os.Handler;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.models.EarningsCenterArticleModel;

import okhttp3.FormBody;
import okhttp3.Request;
import app.network.ApiManager;
import app.download.HandlerCallback;

public final class ArticleDeleteListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ArticleMenuListener parent;

    public ArticleDeleteListener(ArticleMenuListener parent, int kind) {
        this.kind = kind;
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                ((ArticleListListener) parent.owner).activity.showLoading();
                // The edit work runs on a new thread. The loading indicator is shown first, while
                // still on the UI thread.
                new Thread(new MultiTask(18, this)).start();
                break;
            default:
                dialog.dismiss();
                String token = MainApplication.instance.readUserInfo().token;
                ((ArticleListListener) parent.owner).activity.showLoading();
                // 确保 ApiManager 已初始化
                ApiManager.getInstance();
                Handler handler = ((ArticleListListener) parent.owner).activity.listHandler;
                String id = ((EarningsCenterArticleModel) parent.model).id;
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://www.store-site.example/mobile/earnings_center/api/deleteArticle");
                FormBody.Builder formBuilder = new FormBody.Builder();
                formBuilder.add("token", token);
                formBuilder.add("id", id);
                requestBuilder.method("POST", formBuilder.build());
                Request request = requestBuilder.build();
                // The POST carries the stored login token and the article id. The response arrives
                // asynchronously on the list screen's handler.
                ApiManager.client.newCall(request).enqueue(new HandlerCallback(handler, 2));
                break;
        }
    }
}
