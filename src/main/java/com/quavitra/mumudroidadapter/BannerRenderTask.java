/*
 * Builds the banner view on the UI thread from the values chosen in BannerResponseCallback and
 * fills its tagged child views. It wires the click and close listeners and swaps the view into the
 * publisher's container. Optional rows depend on render type: price and sales text for CPS ads,
 * rating and download text for DOWNLOAD ads. Any exception, such as a missing tagged view, is
 * logged and reported to the listener as a 400 failure.
 */
package com.quavitra.mumudroidadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitra.ads.listeners.BaseListener;
import com.quavitra.ads.utils.Log;
import com.quavitra.mumudroidadapter.models.RenderType;

/**
 * @Description: 渲染Banner广告的任务
 */
public final class BannerRenderTask implements Runnable {
    /**
     * Holds the context, container, listener and banner; the banner's ad is the row selected in
     * onResponse.
     */
    public final BannerResponseCallback callback;
    public final String imageUrl;
    public final String subtitle;
    public final String url;
    public final String title;
    /**
     * Zero hides the ad tip label; any other value shows it, replacing its text with ad_tip when
     * that is non-empty.
     */
    public final int showAdTip;

    public BannerRenderTask(BannerResponseCallback callback, int showAdTip, String imageUrl, String title, String subtitle, String url) {
        this.callback = callback;
        this.showAdTip = showAdTip;
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // Inflated without a parent, then narrowed to the child tagged adView, so all later
            // lookups search only inside that view.
            View adView = LayoutInflater.from(callback.context).inflate(R.layout.layout_quavitra_banner_320x60, null)
                    .findViewWithTag("adView");
            ImageView picView = adView.findViewWithTag("adpic");
            TextView titleView = adView.findViewWithTag("title");
            TextView introView = adView.findViewWithTag("intro");
            ImageView closeView = adView.findViewWithTag("close");
            if (this.showAdTip == 0) {
                TextView adTipView = adView.findViewWithTag("adtip");
                adTipView.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(callback.banner.ad.ad_tip)) {
                TextView adTipView = adView.findViewWithTag("adtip");
                adTipView.setText(callback.banner.ad.ad_tip);
            }
            // 渲染cps样式
            if (callback.banner.ad.getRenderType() == RenderType.CPS) {
                TextView priceTextView = adView.findViewWithTag("price_desc");
                TextView salesTextView = adView.findViewWithTag("sales_desc");
                // Each extra label is made visible only when its text is non-empty, so blank
                // fields keep the layout's own visibility.
                if (!TextUtils.isEmpty(callback.banner.ad.price_desc)) {
                    priceTextView.setVisibility(View.VISIBLE);
                    priceTextView.setText(callback.banner.ad.price_desc);
                }
                if (!TextUtils.isEmpty(callback.banner.ad.sales_desc)) {
                    salesTextView.setVisibility(View.VISIBLE);
                    salesTextView.setText(callback.banner.ad.sales_desc);
                }
            } else if (callback.banner.ad.getRenderType() == RenderType.DOWNLOAD) {// 渲染下载样式
                TextView ratingTextView = adView.findViewWithTag("rating_desc");
                TextView downloadsTextView = adView.findViewWithTag("downloads_desc");
                if (!TextUtils.isEmpty(callback.banner.ad.rating_desc)) {
                    ratingTextView.setVisibility(View.VISIBLE);
                    ratingTextView.setText(callback.banner.ad.rating_desc);
                }
                if (!TextUtils.isEmpty(callback.banner.ad.downloads_desc)) {
                    downloadsTextView.setVisibility(View.VISIBLE);
                    downloadsTextView.setText(callback.banner.ad.downloads_desc);
                }
            }
            // With no image url the picture view keeps what the layout shows; otherwise Glide
            // loads into it asynchronously.
            if (!TextUtils.isEmpty(imageUrl)) {
                com.bumptech.glide.Glide.with(callback.context).load(imageUrl).into(picView);
            }
            titleView.setText(title);
            introView.setText(subtitle);
            adView.setOnClickListener(new BannerClickListener(this));
            closeView.setOnClickListener(new BannerCloseListener(this));
            // Clearing first keeps a single ad in the container when a banner is rendered again.
            callback.container.removeAllViews();
            // When adView is nested inside the inflated root it still has that parent, and addView
            // would throw IllegalStateException, so it is detached first.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            callback.container.addView(adView);
            BaseListener listener = callback.listener;
            if (listener != null) {
                // onShow fires once the view is attached, without waiting for the image load.
                listener.onShow();
            }
        } catch (Exception e) {
            Log.e("Banner UI展示异常：" + e.getMessage());
            BaseListener listener = callback.listener;
            if (listener != null) {
                listener.onFailure(400, "Banner UI展示异常");
            }
        }
    }
}
