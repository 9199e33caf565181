package com.quavitra.appstore.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppMenuModel;

import image.ImageOptions;

/**
 * Menu entries: an icon and a title from each AppMenuModel.
 */
public class MenuAdapter extends BaseQuickAdapter<AppMenuModel, BaseViewHolder> {

    public ImageOptions placeholderOptions = null;

    public MenuAdapter() {
        super(R.layout.layout_item_menu, null);
        placeholderOptions =
                new ImageOptions().error(R.drawable.ic_img_fail);
    }

    @Override
    public final void convert(BaseViewHolder holder, AppMenuModel appMenuModel) {
        // There is no empty-logo check here; the value goes to the image call unchanged.
        ImageView menuLogoImageView = holder.getView(R.id.menu_logo);
        Context context = getContext();
        com.bumptech.glide.b_2.c(context).b(context).j(appMenuModel.logo)
                .a(placeholderOptions).x(menuLogoImageView);
        TextView menuTitleTextView = holder.getView(R.id.menu_title);
        menuTitleTextView.setText(appMenuModel.title);
    }

}
