/*
 * Process-wide SDK settings: the debug flag, the app id and channel written by GAD.preInit and
 * GAD.init, and the service base URL.
 */
package com.quavitra.ads.core;

public class Constants {

    /**
     * 开发模式：打开广告网络的调试开关与调试提示
     */
    public static boolean isDev = false;

    public static String appId = "";

    public static String channel = "";

    /**
     * 聚合广告服务地址（可由系统属性 appstore.server 改写，见 ServerRedirect）
     */
    public static final String SERVER = "https://ads.appstore.example";
}
