/*
 * Being Serializable lets Interstitial put this model in an intent extra. getRenderType matches
 * render_type case-insensitively and falls back to NORMAL.
 */
package com.quavitra.mumudroidadapter.models;

import java.io.Serializable;
import java.util.List;

/**
 * 广告内容，JSON 字段名即成员名
 */
public class Ad implements Serializable {

    public String id;
    public String title;
    public String subtitle;
    /**
     * 点击打开的地址
     */
    public String url;
    public String ad_tip;
    /**
     * 已安装时用该包名的应用打开 url
     */
    public String open_url_by_package;
    /**
     * NORMAL、CPS 或 DOWNLOAD
     */
    public String render_type;
    public String price_desc;
    public String sales_desc;
    public String rating_desc;
    public String downloads_desc;
    public List<AdMaterial> materials;

    public RenderType getRenderType() {
        // Example: "download" gives DOWNLOAD. null or "video" gives NORMAL, because
        // equalsIgnoreCase(null) is false.
        for (RenderType type : RenderType.values()) {
            if (type.name().equalsIgnoreCase(render_type)) {
                return type;
            }
        }
        return RenderType.NORMAL;
    }
}
