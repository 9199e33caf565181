/*
 * One ad source: managers look up network adapters by unionid, and reports use id.
 */
package com.quavitra.ads.models;

import java.util.Map;

/**
 * AdSrc 广告源：id、所属聚合网络 unionid 及其配置
 */
public class AdSrc extends JsonConfig {

    public String id = "";

    public String unionid = "";

    /**
     * 接入方附加参数（激励视频的 userId、customData 等）
     */
    public Map<String, String> extras;
}
