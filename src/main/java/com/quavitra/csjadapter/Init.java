/*
 * Entry adapter for the ad SDK: preInit registers this and the four ad-type adapter singletons
 * with GAD, and init later configures and starts the SDK from the union's settings. init fills a
 * ConfigValues through a builder, hands it to G.a, checks that G.a then holds a config, and starts
 * the SDK with a StartCallback that reports to the caller's listener.
 */
package com.quavitra.csjadapter;

import android.app.Application;
import android.text.TextUtils;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

import m0.F_2;
import m0.G;
import m0.I;
import settings.ConfigValues;

public class Init implements InitAdapter {
    public static final Init INSTANCE = new Init();

    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Init();
    }

    public Union getUnion() {
        return new Union(UnionID.csjplatform);
    }

    public void preInit(Application context) {
        GAD.registerAdapter(INSTANCE);
        GAD.registerAdapter(Banner.INSTANCE);
        GAD.registerAdapter(Interstitial.INSTANCE);
        GAD.registerAdapter(RewardVideo.INSTANCE);
        GAD.registerAdapter(Splash.INSTANCE);
    }

    public void init(Application context, Union union, InitListener listener) {
        try {
            String appId = union.getStr("AppId");
            // A missing or empty AppId fails at once with code -1, and the SDK is never
            // configured.
            if (TextUtils.isEmpty(appId)) {
                if (listener != null) {
                    listener.onFailure(-1, "AppId is empty");
                }
            } else {
                // Each integer flag becomes true only when it is exactly 1: useMediation defaults
                // to off, multi-process support and notifications to on; for example
                // allowShowNotify 2 turns notifications off.
                int useMediation = union.getInt("useMediation", 0);
                int supportMultiProcess = union.getInt("supportMultiProcess", 1);
                int allowShowNotify = union.getInt("allowShowNotify", 1);
                com.bumptech.glide.MultiCallback builder = new com.bumptech.glide.MultiCallback(12);
                ((ConfigValues) builder.data).code = appId;
                ((ConfigValues) builder.data).extension = useMediation == 1;
                ((ConfigValues) builder.data).compat = supportMultiProcess == 1;
                ((ConfigValues) builder.data).notifyEnabled = allowShowNotify == 1;
                ((ConfigValues) builder.data).verbose = Constants.isDev;
                ((ConfigValues) builder.data).channels = new int[]{0};
                ((ConfigValues) builder.data).controller = new AdPrivacyConfig();
                // The AdPrivacyConfig set as controller above is what supplies the SDK's privacy
                // answers.
                ConfigValues config = builder.copyOptions();
                G.a(context.getApplicationContext(), config);
                StartCallback callback = new StartCallback(listener);
                if (G.a == null) {
                    // This exception is caught by the outer catch below and printed.
                    throw new IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.");
                } else {
                    F_2.a.i(I.e(), G.a, callback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isInitSuccess() {
        return F_2.a.i();
    }
}
