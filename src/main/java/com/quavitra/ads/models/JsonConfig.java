/*
 * Reads typed settings out of a JSON configuration string held in config. getValue parses config
 * once into parsedConfig and looks the key up. The getters without a default use 0, 0.0 or an
 * empty string, and the typed ones fall back to the default when the value is empty or does not
 * parse.
 */
package com.quavitra.ads.models;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * JsonConfig 聚合广告源配置数据
 *
 */
public class JsonConfig implements Serializable {

    public String config;
    /**
     * Cached parse of config. Once set, later reads keep using it even if config changes, until it
     * is set back to null.
     */
    public JSONObject parsedConfig;

    public double getDouble(String key){
        return getDouble(key, 0.0D);
    }

    public float getFloat(String key){
        return getFloat(key, 0);
    }

    public int getInt(String key){
        return getInt(key,0);
    }
    public String getStr(String key){
        return getStr(key,"");
    }
    public double getDouble(String key, double defValue){
        String val = getValue(key);
        if (!TextUtils.isEmpty(val)){
            try {
                return Double.parseDouble(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return defValue;
    }
    public float getFloat(String key, float defValue){
        String val = getValue(key);
        if (!TextUtils.isEmpty(val)){
            try {
                return Float.parseFloat(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }

    /**
     * Example: with config {"w":"320","h":"x"}, getInt("w") is 320. getInt("h", 50) prints a stack
     * trace and returns 50, and getInt("z", 50) also returns 50.
     */
    public int getInt(String key, int defValue){
        String val = getValue(key);
        if (!TextUtils.isEmpty(val)){
            try {
                return Integer.parseInt(val);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defValue;
    }
    /**
     * An empty-string value counts as missing and gives defValue.
     */
    public String getStr(String key, String defValue){
        String val = getValue(key);
        if (TextUtils.isEmpty(val)){
            return defValue;
        }
        return val;
    }

    /**
     * 取配置中 key 对应的值，没有时返回空字符串
     */
    public String getValue(String key){
        // An empty config, an absent key and a parse failure all give an empty string. A failed
        // parse leaves parsedConfig null, so the parse is retried on the next call.
        if (!TextUtils.isEmpty(this.config)) {
            try {
                if (this.parsedConfig == null){
                    this.parsedConfig = new JSONObject(this.config);
                }
                if (this.parsedConfig.has(key))
                    return this.parsedConfig.getString(key);
                else
                    return "";
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }
}
