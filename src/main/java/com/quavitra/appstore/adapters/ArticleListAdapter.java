/*
 * Shows each EarningsCenterArticleModel as a row with its title, classify_name and addtime, plus a
 * review-status label chosen from the integer state.
 */
package com.quavitra.appstore.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.EarningsCenterArticleModel;

public class ArticleListAdapter extends BaseQuickAdapter<EarningsCenterArticleModel, BaseViewHolder> {

    public ArticleListAdapter() {
        super(R.layout.layout_item_article_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, EarningsCenterArticleModel article) {
        holder.setText(R.id.title, article.title);
        holder.setText(R.id.classify_name, article.classify_name);
        holder.setText(R.id.addtime, article.addtime);
        // state 0, 1, -1 and -2 map to fixed Chinese labels for pending review, approved, rejected
        // and deleted. Any other value gets the unknown label.
        if (article.state == 0) {
            holder.setText(R.id.state, "待审核");
        } else if (article.state == 1) {
            holder.setText(R.id.state, "审核通过");
        } else if (article.state == -1) {
            holder.setText(R.id.state, "审核不通过");
        } else if (article.state == -2) {
            holder.setText(R.id.state, "已删除");
        } else {
            holder.setText(R.id.state, "未知");
        }
    }

}
