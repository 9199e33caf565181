/*
 * Static entry point of the ad SDK. preInit stores the app id and channel, then runs each packaged
 * network module found by reflection. registerAdapter files adapters into per-kind maps keyed by
 * union id. init fetches the network list and hands each entry to its registered InitAdapter. The
 * typed getters serve managers such as SplashManager when they pick a source, and the create
 * methods give each ad slot its own manager.
 */
package com.quavitra.ads.core;

import android.app.Application;

import com.quavitra.ads.adapter.BannerAdapter;
import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.adapter.InterstitialAdapter;
import com.quavitra.ads.adapter.RewardVideoAdapter;
import com.quavitra.ads.adapter.SplashAdapter;
import com.quavitra.ads.core.managers.BannerManager;
import com.quavitra.ads.core.managers.InterstitialManager;
import com.quavitra.ads.core.managers.RewardVideoManager;
import com.quavitra.ads.core.managers.SplashManager;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.requests.InitRequest;
import com.quavitra.ads.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * GAD 聚合广告入口
 */
public class GAD {

    /**
     * 广告网络模块的初始化类，打包进应用的模块在 preInit 时登记自己的适配器
     */
    public static final String[] ADAPTER_MODULES = {"com.quavitra.csjadapter.Init", "com.quavitra.mumudroidadapter.Init"};

    /**
     * Registries keyed by the id from getUnion().getID(). They are plain HashMaps with no locking,
     * filled by registerAdapter and read by the getters.
     */
    public static final Map<String, InitAdapter> initAdapters = new HashMap<>();
    public static final Map<String, BannerAdapter> bannerAdapters = new HashMap<>();
    public static final Map<String, InterstitialAdapter> interstitialAdapters = new HashMap<>();
    public static final Map<String, RewardVideoAdapter> rewardVideoAdapters = new HashMap<>();
    public static final Map<String, SplashAdapter> splashAdapters = new HashMap<>();

    public static String oaid = "";

    public static void setDev(boolean dev) {
        Constants.isDev = dev;
    }

    public static void preInit(Application context, String appId, String channel) {
        Constants.appId = appId;
        Constants.channel = channel;
        for (String name : ADAPTER_MODULES) {
            // Each module class must expose a public static INSTANCE field holding an InitAdapter.
            // A module missing from the build throws ClassNotFoundException, which is logged with
            // its simple name and skipped, so the remaining modules still run.
            try {
                ((InitAdapter) Class.forName(name).getField("INSTANCE").get(null)).preInit(context);
            } catch (Exception e) {
                Log.e("preInit " + name + " Exception: " + e.getClass().getSimpleName());
            }
        }
    }

    /**
     * 拉取初始化配置并初始化其中的每个广告网络；listener 收到配置失败或各网络的初始化结果
     */
    public static void init(Application context, String appId, String channel, InitListener listener) {
        Constants.appId = appId;
        Constants.channel = channel;
        // The result arrives in UnionInitCallback, which passes a failed fetch to listener and
        // otherwise initialises each listed network.
        new InitRequest().setInitRequestCallback(new UnionInitCallback(context, listener)).request();
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String value) {
        oaid = value;
    }

    /**
     * An adapter that implements several kinds lands in every matching map under the same id.
     * Registering another adapter with that id replaces the earlier one in each map it fits.
     */
    public static void registerAdapter(BaseAdapter adapter) {
        String id = adapter.getUnion().getID();
        if (adapter instanceof InitAdapter) {
            initAdapters.put(id, (InitAdapter) adapter);
        }
        if (adapter instanceof BannerAdapter) {
            bannerAdapters.put(id, (BannerAdapter) adapter);
        }
        if (adapter instanceof InterstitialAdapter) {
            interstitialAdapters.put(id, (InterstitialAdapter) adapter);
        }
        if (adapter instanceof RewardVideoAdapter) {
            rewardVideoAdapters.put(id, (RewardVideoAdapter) adapter);
        }
        if (adapter instanceof SplashAdapter) {
            splashAdapters.put(id, (SplashAdapter) adapter);
        }
    }

    /**
     * Unlike the typed getters below, this returns the registered object itself, or null when
     * nothing is registered for the id.
     */
    public static InitAdapter getInitAdapter(String unionid) {
        return initAdapters.get(unionid);
    }

    public static BannerAdapter getBannerAdapter(String unionid) {
        // Hands out what createAdapter returns on the registered adapter rather than the
        // registered object itself, or null when the id has no banner adapter. The three getters
        // below follow the same pattern.
        BannerAdapter adapter = bannerAdapters.get(unionid);
        return adapter == null ? null : adapter.<BannerAdapter>createAdapter();
    }

    public static InterstitialAdapter getInterstitialAdapter(String unionid) {
        InterstitialAdapter adapter = interstitialAdapters.get(unionid);
        return adapter == null ? null : adapter.<InterstitialAdapter>createAdapter();
    }

    public static RewardVideoAdapter getRewardVideoAdapter(String unionid) {
        RewardVideoAdapter adapter = rewardVideoAdapters.get(unionid);
        return adapter == null ? null : adapter.<RewardVideoAdapter>createAdapter();
    }

    public static SplashAdapter getSplashAdapter(String unionid) {
        SplashAdapter adapter = splashAdapters.get(unionid);
        return adapter == null ? null : adapter.<SplashAdapter>createAdapter();
    }

    /**
     * A new manager per call, so each splash slot keeps its own sources, listener and current
     * adapter.
     */
    public static SplashManager createSplashManager() {
        return new SplashManager();
    }

    public static BannerManager createBannerManager() {
        return new BannerManager();
    }

    public static InterstitialManager createInterstitialManager() {
        return new InterstitialManager();
    }

    public static RewardVideoManager createRewardVideoManager() {
        return new RewardVideoManager();
    }
}
