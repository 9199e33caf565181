/*
 * preInit registers this shared instance and the banner, interstitial and splash singletons with
 * GAD. init then copies AppId from the union config into the static appId, which the other
 * adapters pass to UnionApi. Success means only that the AppId is non-empty, and no network call
 * is made.
 */
package com.quavitra.mumudroidadapter;

import android.app.Application;
import android.text.TextUtils;

import com.quavitra.ads.adapter.BaseAdapter;
import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.core.GAD;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.models.UnionID;

/**
 * mumudroid 初始化：记下配置里的 AppId，拉取广告和上报时使用
 */
public class Init implements InitAdapter {
    public static final Init INSTANCE = new Init();

    public static String appId = "";
    public static boolean initSuccess = false;

    @Override
    public <T extends BaseAdapter> T createAdapter() {
        return (T) new Init();
    }

    @Override
    public Union getUnion() {
        return new Union(UnionID.mumudroid);
    }

    @Override
    public void preInit(Application context) {
        GAD.registerAdapter(INSTANCE);
        GAD.registerAdapter(Banner.INSTANCE);
        GAD.registerAdapter(Interstitial.INSTANCE);
        GAD.registerAdapter(Splash.INSTANCE);
    }

    @Override
    public void init(Application context, Union union, InitListener listener) {
        // This field is static, so any later init overwrites the AppId every adapter uses, even
        // with an empty value.
        appId = union.getStr("AppId");
        initSuccess = !TextUtils.isEmpty(appId);
        // The state is set before the null check, so isInitSuccess reflects the config even when
        // no listener is given.
        if (listener == null) {
            return;
        }
        if (initSuccess) {
            listener.onSuccess();
        } else {
            // Example: an AppId that is null or "" sets initSuccess to false and calls
            // onFailure(-1, "AppId is empty").
            listener.onFailure(-1, "AppId is empty");
        }
    }

    @Override
    public boolean isInitSuccess() {
        return initSuccess;
    }
}
