/*
 * Parses the SDK initialization response into one Union per network. Status and message come from
 * BaseResp.parseModel, and total and rows are read only for status 200.
 */
package com.quavitra.ads.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
* InitRequestResp 初始化sdk广告转化源响应数据
*
*/
public class InitRequestResp extends BaseResp {
    /**
     * 总记录数
     */
    public int total;

    /**
     * 所有广告源数据
     */
    public List<Union> rows;

    /**
     * Errors are printed, not thrown, and rows stays null unless the status is 200 and every
     * element parses. A missing total gives -1. A row without unionid gives a Union with an empty
     * id, and a missing config gives an empty string; for example, [{"unionid":"x"}] yields
     * Union-x with config "".
     */
    public static InitRequestResp parseModel(String json) {
        InitRequestResp resp = new InitRequestResp();
        try {

            BaseResp parse = BaseResp.parseModel(json);
            resp.ret = parse.ret;
            resp.msg = parse.msg;

            //正常成功时才处理数据
            if (resp.ret == 200) {
                JSONObject jsonObject = new JSONObject(json);

                resp.total = jsonObject.has("total") ? jsonObject.getInt("total") : -1;

                JSONArray data = jsonObject.has("rows") ? jsonObject.getJSONArray("rows") : null;
                List<Union> list = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jb = data.getJSONObject(i);
                        String unionid = jb.has("unionid") ? jb.getString("unionid") : "";
                        Union unionRespData = new Union(unionid);
                        unionRespData.config = jb.has("config") ? jb.getString("config") : "";
                        list.add(unionRespData);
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
