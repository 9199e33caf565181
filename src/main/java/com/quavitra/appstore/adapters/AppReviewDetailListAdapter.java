/*
 * Renders one review per row from an AppReviewDetailModel. It shows a location label where a user
 * name would go, the part of addtime before the first space, the content text only when present,
 * the phone brand and model, and five star views lit up to num_star.
 */
package com.quavitra.appstore.adapters;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppReviewDetailModel;

public class AppReviewDetailListAdapter extends BaseQuickAdapter<AppReviewDetailModel, BaseViewHolder> {

    /**
     * Ordered so that index i - 1 holds the view for star i.
     */
    public final int[] starViewIds = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};

    public AppReviewDetailListAdapter() {
        super(R.layout.layout_item_review_detail_list, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppReviewDetailModel appReviewModel) {
        // Province is used when non-empty, otherwise country. When both are empty, the literal
        // UNKNOWN is shown.
        String username = !TextUtils.isEmpty(appReviewModel.province)
                ? appReviewModel.province
                : appReviewModel.country;
        holder.setText(R.id.username, TextUtils.isEmpty(username) ? "UNKNOWN" : username);
        String datetime = appReviewModel.addtime;
        String date = datetime;
        // Keeps only the text before the first space, so a value "day time" becomes "day". An
        // empty value, or one with no space, is shown unchanged.
        if (!TextUtils.isEmpty(datetime) && datetime.contains(" ")) {
            date = datetime.substring(0, datetime.indexOf(" "));
        }
        holder.setText(R.id.date, date);
        if (!TextUtils.isEmpty(appReviewModel.content)) {
            holder.setText(R.id.content, appReviewModel.content);
            holder.setGone(R.id.content, false);
        } else {
            holder.setGone(R.id.content, true);
        }
        // String concatenation turns a null brand or model into the text "null". trim only removes
        // the joining space when one side is empty.
        String phoneBrandAndModel = appReviewModel.phone_brand + " " + appReviewModel.phone_model;
        holder.setText(R.id.phone_brand, phoneBrandAndModel.trim());
        // Star i is visible when i is at most num_star, so num_star 3 shows stars 1 to 3 and hides
        // 4 and 5. A value of 0 or less hides all five, and 5 or more shows all five.
        for (int i = 1; i < 6; i++) {
            if (i <= appReviewModel.num_star) {
                holder.setVisible(starViewIds[i - 1], true);
            } else {
                holder.setVisible(starViewIds[i - 1], false);
            }
        }

    }

}
