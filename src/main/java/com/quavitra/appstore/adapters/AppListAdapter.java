/*
 * Fills each layout_item_app_list row from an AppModel: the name and short intro in the language
 * held by LanguageConfig.language, the star count as text, the logo, and at most one of two badge
 * views chosen by official_version. Rows are recycled, so every branch sets the image and both
 * badges explicitly and no state from a previous item remains.
 */
package com.quavitra.appstore.adapters;

import config.LanguageConfig;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class AppListAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public AppListAdapter() {
        super(R.layout.layout_item_app_list, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppModel appModel) {
        holder.setText(R.id.name, appModel.getName(LanguageConfig.language));
        holder.setText(R.id.intro_short, appModel.getIntroShort(LanguageConfig.language));
        holder.setText(R.id.num_star, String.valueOf(appModel.num_star));
        // For an empty or null logo, any pending Glide request on the recycled view is cleared
        // first. Otherwise a late load for an earlier item could overwrite the fallback drawable
        // set just after.
        if (!TextUtils.isEmpty(appModel.logo)) {
            ImageView logoImageView = holder.getView(R.id.logo);
            Context context = getContext();
            Glide.with(context).load(appModel.logo)
                    .apply(placeholderOptions).into(logoImageView);
        } else {
            Glide.with(getContext()).clear(holder.<ImageView>getView(R.id.logo));
            holder.setImageResource(R.id.logo, R.drawable.ic_img_fail);
        }

        // official_version 1 shows only the official badge and 2 shows only the git badge. Any
        // other value, such as 0, hides both, so the two are never visible together.
        if (appModel.official_version == 1) {
            holder.setVisible(R.id.official, true);
            holder.setGone(R.id.git, true);
        } else if (appModel.official_version == 2) {
            holder.setVisible(R.id.git, true);
            holder.setGone(R.id.official, true);
        } else {
            holder.setGone(R.id.official, true);
            holder.setGone(R.id.git, true);
        }
    }

}
