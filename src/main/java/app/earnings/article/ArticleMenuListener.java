/*
 * Handles taps in two dialogs, chosen by kind. Kind 0 is the editor's publish confirmation, where
 * owner is an ArticleAddClickListener. Any other kind is the article list's action menu, where
 * owner is an ArticleListListener, items holds the menu labels and model holds the article. The
 * menu branch opens a web preview, or a further confirmation whose ArticleDeleteListener does the
 * edit or delete work.
 */
package app.earnings.article;

import android.content.DialogInterface;
import android.content.Intent;

import com.bumptech.glide.MultiTask;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.models.EarningsCenterArticleModel;

import java.io.Serializable;

public final class ArticleMenuListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Serializable items;
    public final Serializable model;

    public ArticleMenuListener(Object owner, Serializable items, Serializable model, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((ArticleAddClickListener) owner).activity.showLoading();
                // Publishing runs on a new thread after the loading indicator is shown.
                new Thread(new MultiTask(16, this)).start();
                break;
            default:
                String[] menuItems = (String[]) items;
                // which is the tapped row index, so it selects a label from the array the menu was
                // built from. Dispatch goes by label text, so these labels must match the ones in
                // ArticleListListener.
                String item = menuItems[which];
                if (item.equals("预览文章")) {
                    EarningsCenterArticleModel article = (EarningsCenterArticleModel) model;
                    // 预览文章
                    Intent intent = new Intent(((ArticleListListener) owner).activity, WebActivity.class);
                    intent.putExtra("url", "https://www.store-site.example/topic_detail/" + article.id + ".html");
                    intent.putExtra("enableShare", true);
                    ((ArticleListListener) owner).activity.startActivity(intent);
                } else if (item.equals("编辑文章")) {
                    // 编辑文章
                    ((ArticleListListener) owner).activity.showConfirmDialog("提示", "该操作将重置本地缓存，请确认操作！", "取消", "确定", null, new ArticleDeleteListener(this, 0));
                } else if (item.equals("删除文章")) {
                    // 删除文章
                    ((ArticleListListener) owner).activity.showConfirmDialog("提示", "确定要删除文章吗？", "取消", "确定", null, new ArticleDeleteListener(this, 1));
                }
                break;
        }
    }
}
