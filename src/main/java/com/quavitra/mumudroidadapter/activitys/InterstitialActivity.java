/*
 * Shows a full-screen interstitial ad built from its launch Intent: the serialized Ad under "ad",
 * the app and unit ids, a local image path under "pic" and a showAdTip flag. onCreate fills the
 * title, subtitle, ad tip and the extra CPS or download fields, then loads the image from disk. It
 * wires the close and open buttons to their listeners and finally reports a display event through
 * UnionApi. Any exception during setup shows a short toast and finishes the activity.
 */
package com.quavitra.mumudroidadapter.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitra.ads.models.ReportType;
import com.quavitra.mumudroidadapter.R;
import com.quavitra.mumudroidadapter.api.UnionApi;
import com.quavitra.mumudroidadapter.models.Ad;
import com.quavitra.mumudroidadapter.models.RenderType;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class InterstitialActivity extends Activity {

    public InterstitialActivity() {
    }
    
    public TextView titleView;
    public TextView subtitleView;
    public ImageView imageView;
    public TextView openButton;
    /**
     * Set in onCreate and read later by InterstitialClickListener when the open button is tapped.
     */
    public Ad ad;
    /**
     * Shared with InterstitialClickListener, which reports clicks through this same instance.
     */
    public final UnionApi unionApi = new UnionApi();
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_quavitra_interstitial);
        
        try {
            this.titleView = this.findViewById(R.id.title);
            this.subtitleView = this.findViewById(R.id.subtitle);
            this.imageView = this.findViewById(R.id.img);
            this.openButton = this.findViewById(R.id.adopen);
            ImageView closeView = this.findViewById(R.id.close);
            // setting listeners
            closeView.setOnClickListener(new CloseClickListener(this));
            // get data
            this.ad = (Ad) getIntent().getSerializableExtra("ad");
            String adId = this.ad.id;
            String appid = getIntent().getStringExtra("appid");
            String unitid = getIntent().getStringExtra("unitid");
            String pic = getIntent().getStringExtra("pic");
            // 显示广告
            int showAdTip = getIntent().getIntExtra("showAdTip", 1);
            TextView adtipView = this.findViewById(R.id.adtip);
            // Only 0 hides the tip, and INVISIBLE keeps its space in the layout; any other value
            // keeps the layout's own text unless the ad supplies one.
            if (showAdTip == 0) {
                adtipView.setVisibility(View.INVISIBLE);
            } else {
                if (!TextUtils.isEmpty(ad.ad_tip)) {
                    adtipView.setText(ad.ad_tip);
                }
            }
            // 设置附加字段
            if (ad.getRenderType() == RenderType.CPS) {
                // 设置按钮为购买字样
                this.openButton.setText(R.string.quavitra_buy);
                TextView priceDescView = this.findViewById(R.id.price_desc);
                TextView salesDescView = this.findViewById(R.id.sales_desc);
                if (!TextUtils.isEmpty(ad.price_desc)) {
                    priceDescView.setVisibility(View.VISIBLE);
                    priceDescView.setText(ad.price_desc);
                }
                if (!TextUtils.isEmpty(ad.sales_desc)) {
                    salesDescView.setVisibility(View.VISIBLE);
                    salesDescView.setText(ad.sales_desc);
                }
            } else if (ad.getRenderType() == RenderType.DOWNLOAD) {
                // 设置按钮为下载字样
                this.openButton.setText(R.string.quavitra_download);
                TextView ratingDescView = this.findViewById(R.id.rating_desc);
                TextView downloadsDescView = this.findViewById(R.id.downloads_desc);
                if (!TextUtils.isEmpty(ad.rating_desc)) {
                    ratingDescView.setVisibility(View.VISIBLE);
                    ratingDescView.setText(ad.rating_desc);
                }
                if (!TextUtils.isEmpty(ad.downloads_desc)) {
                    downloadsDescView.setVisibility(View.VISIBLE);
                    downloadsDescView.setText(ad.downloads_desc);
                }
            }
            // 设置标题内容
            if (!TextUtils.isEmpty(ad.title)) {
                this.titleView.setText(ad.title);
            } else {
                // Empty or null fields set blank text rather than leaving whatever the layout
                // held.
                this.titleView.setText("");
            }
            if (!TextUtils.isEmpty(ad.subtitle)) {
                this.subtitleView.setText(ad.subtitle);
            } else {
                this.subtitleView.setText("");
            }
            // 注意：处理为本地图片
            String url = ad.url;
            // The image file is read from the given path with disk caching off; a null path makes
            // new File throw, so the activity finishes.
            Glide.with(getApplicationContext()).load(new File(pic)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(this.imageView);
            InterstitialClickListener clickListener = new InterstitialClickListener(this, url, appid, unitid);
            this.openButton.setOnClickListener(clickListener);
            // report
            unionApi.report(getApplicationContext(), appid, unitid, adId, ReportType.display, null);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Interstitial Ad Error!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
}
