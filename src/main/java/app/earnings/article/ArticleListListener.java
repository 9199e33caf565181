/*
 * Drives the article list screen: the paging requests and the per-article action menu, both
 * working on the activity's items list and pageNum.
 */
package app.earnings.article;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavitra.appstore.activitys.earnings_center.ArticleListActivity;
import com.quavitra.appstore.models.EarningsCenterArticleModel;

import app.adapter.OnItemClickListener;
import app.refresh.OnRefreshListener;
import app.refresh.LoadMoreListener;
import app.listeners.DialogActionListener;

public final class ArticleListListener implements OnItemClickListener, OnRefreshListener, LoadMoreListener {
    public final ArticleListActivity activity;

    public ArticleListListener(ArticleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request, so the request fetches the next page.
        activity.pageNum += 1;
        ArticleListActivity.requestArticles(activity);
    }

    @Override
    public void onRefresh() {
        // Clearing the list here and resetting to page 1 makes the next response start the list
        // over.
        activity.items.clear();
        activity.pageNum = 1;
        ArticleListActivity.requestArticles(activity);
    }

    @Override
    public void onItemClick(int position) {
        EarningsCenterArticleModel item = (EarningsCenterArticleModel) activity.items.get(position);
        String[] items = new String[]{"预览文章", "编辑文章", "删除文章"};
        MaterialAlertDialogBuilder menuAlert = new MaterialAlertDialogBuilder(activity);
        // The menu array itself is passed to ArticleMenuListener, which maps the tapped row back
        // to its label.
        menuAlert.setTitle("选择操作").setItems(items, new ArticleMenuListener(this, items, item, 1)).setNegativeButton("取消", new DialogActionListener(4, this));
        menuAlert.create().show();
    }
}
