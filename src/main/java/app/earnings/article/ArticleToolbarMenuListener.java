/*
 * Handles the article editor's toolbar menu. One item opens the publish record list, and another
 * asks, through a confirmation dialog, whether to clear the local cache and start a new article.
 */
package app.earnings.article;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.MaterialToolbar;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.earnings_center.ArticleAddActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleListActivity;

import app.listeners.DialogActionListener;

public final class ArticleToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final ArticleAddActivity activity;
    public final MaterialToolbar toolbar;

    public ArticleToolbarMenuListener(ArticleAddActivity activity, MaterialToolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.item_record) {
            // 发布记录
            Intent intent = new Intent(activity, ArticleListActivity.class);
            // The list screen is opened through the activity's result launcher, so its result is
            // delivered back to the editor.
            activity.articleListLauncher.launch(intent);
        } else if (item.getItemId() == R.id.item_clear_data) {
            // 清除缓存
            DialogActionListener clickListener = new DialogActionListener(3, this);
            activity.showConfirmDialog("提示", "确认清空本地缓存，新增一篇文章？", "取消", "清除", null, clickListener);
        }
        // Returning false reports every menu tap as not consumed.
        return false;
    }
}
