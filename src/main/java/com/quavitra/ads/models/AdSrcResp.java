/*
 * Turns a JSON response into a list of ad sources. Status and message come from
 * BaseResp.parseModel, and total and rows are read only when the status is 200. A missing total
 * becomes -1, and a missing id, unionid or config becomes an empty string.
 */
package com.quavitra.ads.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdSrcResp 广告源列表响应数据
 *
 */
public class AdSrcResp extends BaseResp implements Serializable {
    /**
     * 总记录数
     */
    public int total;

    /**
     * 所有广告源数据
     */
    public List<AdSrc> rows;


    /**
     * Never throws: any parse error is printed and the partly filled object is returned. rows is
     * set only after the whole array parses, so a bad element leaves rows null, just as a non-200
     * status does. Example: rows [{"id":"7"}] yields one AdSrc with id "7", unionid "" and config
     * "".
     */
    public static AdSrcResp parseModel(String json) {
        AdSrcResp resp = new AdSrcResp();
        try {

            BaseResp parse = BaseResp.parseModel(json);
            resp.ret = parse.ret;
            resp.msg = parse.msg;

            //正常成功时才处理数据
            if (resp.ret == 200) {
                JSONObject jsonObject = new JSONObject(json);

                resp.total = jsonObject.has("total") ? jsonObject.getInt("total") : -1;

                JSONArray data = jsonObject.has("rows") ? jsonObject.getJSONArray("rows") : null;


                List<AdSrc> list = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jb = data.getJSONObject(i);
                        AdSrc adSrc = new AdSrc();
                        adSrc.id = jb.has("id") ? jb.getString("id") : "";
                        adSrc.unionid = jb.has("unionid") ? jb.getString("unionid") : "";
                        adSrc.config = jb.has("config") ? jb.getString("config") : "";
                        list.add(adSrc);
                    }
                }

                resp.rows = list;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resp;
    }

}
