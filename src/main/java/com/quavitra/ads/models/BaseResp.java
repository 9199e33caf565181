/*
 * Common response fields, filled from a JSON body by parseModel.
 */
package com.quavitra.ads.models;

import org.json.JSONObject;

/**
 * BaseResp 响应公共字段，ret 为 200 表示成功
 */
public class BaseResp {

    public int ret;

    public String msg;

    /**
     * Never throws: unparsable text gives ret 0 and msg null.
     */
    public static BaseResp parseModel(String json) {
        BaseResp resp = new BaseResp();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A valid body without ret gives 0, and one without msg gives an empty string. A ret
            // of 0 is not the 200 success value.
            resp.ret = jsonObject.optInt("ret");
            resp.msg = jsonObject.optString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }
}
