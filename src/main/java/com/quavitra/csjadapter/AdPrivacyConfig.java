/*
 * Privacy settings handed to the ad SDK during init (Init sets one as its controller): each
 * device-data permission method returns false and each identifier getter returns null, except the
 * OAID, which comes from GAD. Two methods depend on whether Constants.channel equals "geekapp",
 * ignoring case.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.core.GAD;

import java.util.HashMap;
import java.util.Map;

import m0.L;
import m0.o_2;

public final class AdPrivacyConfig extends L {
    public boolean isCanUseLocation() {
        return false;
    }

    public o_2 getTTLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public String getMacAddress() {
        return null;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public String getDevOaid() {
        return GAD.getOaid();
    }

    public Map userPrivacyConfig() {
        // On the "geekapp" channel no map is returned; on any other channel the map holds the
        // single entry "mcod" set to "0".
        if ("geekapp".equalsIgnoreCase(Constants.channel)) {
            return null;
        }
        HashMap map = new HashMap<>();
        map.put("mcod", "0");
        return map;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean alist() {
        return "geekapp".equalsIgnoreCase(Constants.channel);
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }
}
