package com.quavitra.appstore.adapters;

import locale.LanguageConfig;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppModel;

import image.ImageOptions;

/**
 * Home rows show the localised name, the star count and the logo.
 */
public class HomeAdapter extends BaseQuickAdapter<AppModel, BaseViewHolder> {

    public ImageOptions placeholderOptions = null;

    public HomeAdapter() {
        super(R.layout.layout_item_home, null);
        placeholderOptions =
                new ImageOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppModel appModel) {
        holder.setText(R.id.name, appModel.getName(LanguageConfig.language));
        holder.setText(R.id.num_star, String.valueOf(appModel.num_star));
        // Empty logos skip the image call and get the failure drawable straight away. The same
        // drawable is placeholderOptions' error image for loads that do go through.
        if (!TextUtils.isEmpty(appModel.logo)) {
            ImageView logoImageView = holder.getView(R.id.logo);
            Context context = getContext();
            com.bumptech.glide.b_2.c(context).b(context).j(appModel.logo)
                    .a(placeholderOptions).x(logoImageView);
        } else {
            holder.setImageResource(R.id.logo, R.drawable.ic_img_fail);
        }
    }

}
