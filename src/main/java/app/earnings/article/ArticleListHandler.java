/*
 * Turns network replies posted to the article list screen's handler into UI updates, using the
 * mode fixed at construction. Mode 0 handles replies to an article operation: it closes the
 * loading indicator, shows the server message, and reloads the list on success. Any other mode
 * handles a page of articles, then closes whichever of the refresh or load-more indicators is
 * running.
 */
package app.earnings.article;

import android.os.Handler;
import android.os.Message;

import com.quavitra.appstore.activitys.earnings_center.ArticleListActivity;
import com.quavitra.appstore.models.BaseResp;
import com.quavitra.appstore.models.EarningsCenterArticleResp;

public final class ArticleListHandler implements Handler.Callback {
    public final int mode;
    public final ArticleListActivity activity;

    public ArticleListHandler(ArticleListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (mode) {
            case 0:
                // 文章操作
                activity.dismissLoading();
                // what 200 means obj holds a BaseResp. Any other code carries an error text, which
                // is shown only when obj is present.
                if (msg.what == 200) {
                    if (msg.obj != null) {
                        BaseResp resp = (BaseResp) msg.obj;
                        activity.showToastText(resp.msg);
                        if (resp.code == 200) {
                            activity.refreshLayout.autoRefresh();
                        }
                    }
                } else {
                    if (msg.obj != null) {
                        activity.showToastText(msg.obj.toString());
                    }
                }
                break;
            default:
                // 获取文章
                if (msg.what == 200) {
                    EarningsCenterArticleResp resp = (EarningsCenterArticleResp) msg.obj;
                    if (resp.code == 200) {
                        // Page 1 replaces the list and later pages append, so with pageNum 3 the
                        // new rows go after pages 1 and 2.
                        if (activity.pageNum == 1) {
                            activity.items.clear();
                        }
                        activity.items.addAll(resp.rows);
                        activity.adapter.setList(activity.items);
                    }
                    if (activity.refreshLayout.isRefreshing()) {
                        activity.refreshLayout.finishRefresh(true);
                    } else {
                        activity.refreshLayout.finishLoadMore(true);
                    }
                } else if (msg.what == 500) {
                    if (msg.obj != null) {
                        activity.showToastText(msg.obj.toString());
                    }
                    if (activity.refreshLayout.isRefreshing()) {
                        activity.refreshLayout.finishRefresh(false);
                    } else {
                        activity.refreshLayout.finishLoadMore(false);
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
