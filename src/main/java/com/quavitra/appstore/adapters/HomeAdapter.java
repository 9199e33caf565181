/*
 * Binds AppModel items into layout_item_home cells showing the localized name, the star count and
 * the logo. When the logo is empty, any pending Glide load is cleared and ic_img_fail is shown, so
 * a recycled cell does not keep another app's image.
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

public class HomeAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public RequestOptions placeholderOptions = null;

    public HomeAdapter() {
        super(R.layout.layout_item_home, null);
        placeholderOptions =
                new RequestOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppModel appModel) {
        // The name follows LanguageConfig.language at bind time. Cells already bound keep their
        // text until they are bound again.
        holder.setText(R.id.name, appModel.getName(LanguageConfig.language));
        holder.setText(R.id.num_star, String.valueOf(appModel.num_star));
        if (!TextUtils.isEmpty(appModel.logo)) {
            ImageView logoImageView = holder.getView(R.id.logo);
            Context context = getContext();
            Glide.with(context).load(appModel.logo)
                    .apply(placeholderOptions).into(logoImageView);
        } else {
            Glide.with(getContext()).clear(holder.<ImageView>getView(R.id.logo));
            holder.setImageResource(R.id.logo, R.drawable.ic_img_fail);
        }
    }

}
