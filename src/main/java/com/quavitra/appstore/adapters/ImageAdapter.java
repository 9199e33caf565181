/*
 * Feeds a banner carousel. Each page is inflated from layout_item_banner into a BannerViewHolder
 * whose four views are looked up once in onCreateHolder. onBindView then fills them from an
 * AppModel with two Glide images, the localized name and the star count.
 */
package com.quavitra.appstore.adapters;

import config.LanguageConfig;

import holders.BannerViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavitra.appstore.R;
import com.quavitra.appstore.models.AppModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageAdapter extends BannerAdapter {

    /**
     * None of these three fields is set by the constructor. inflater must be assigned before the
     * banner creates pages, and context and options before it binds them.
     */
    public Context context;
    public LayoutInflater inflater;
    public RequestOptions options;

    public ImageAdapter(List mDatas) {
        super(mDatas);
    }

    @Override
    public final Object onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner attaches the returned page view itself.
        View view = inflater.inflate(R.layout.layout_item_banner, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        holder.pic = view.findViewById(R.id.pic);
        holder.logo = view.findViewById(R.id.logo);
        holder.name = view.findViewById(R.id.name);
        holder.numStar = view.findViewById(R.id.num_star);
        return holder;
    }

    @Override
    public final void onBindView(Object holderObject, Object dataObject, int position, int size) {
        // Both casts assume every data entry is an AppModel and every holder came from
        // onCreateHolder. Any other type throws ClassCastException.
        BannerViewHolder holder = (BannerViewHolder) holderObject;
        AppModel appModel = (AppModel) dataObject;
        // The picture and the logo share one options object.
        Glide.with(context)
                .load(appModel.pic)
                .apply(options)
                .into(holder.pic);
        Glide.with(context).load(appModel.logo)
                .apply(options).into(holder.logo);
        holder.name.setText(appModel.getName(LanguageConfig.language));
        holder.numStar.setText(String.valueOf(appModel.num_star));
    }

}
