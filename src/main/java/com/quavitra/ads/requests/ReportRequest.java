/*
 * Sends one report for an ad source through ServerApi.report. request() passes no Handler, so
 * nothing comes back through the inherited callback.
 */
package com.quavitra.ads.requests;

import android.text.TextUtils;

import com.quavitra.ads.api.ServerApi;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.utils.Log;

public class ReportRequest extends BaseRequest {

    public String srcid = "";
    public String customid = "";
    public ReportType type;

    @Override
    public ReportRequest request(){
        // srcid starts empty and type starts null, so both must be set first; otherwise only an
        // error is logged and nothing is sent. customid may stay empty.
        if(TextUtils.isEmpty(srcid) || type == null){
            Log.e("srcid is null or type is null!");
            return this;
        }
        ServerApi.report(srcid, customid, type);
        return this;
    }

    public String getCustomid() {
        return customid;
    }

    public String getSrcid() {
        return srcid;
    }

    public ReportRequest setCustomid(String customid) {
        this.customid = customid;
        return this;
    }

    public ReportRequest setSrcid(String srcid) {
        this.srcid = srcid;
        return this;
    }

    public ReportRequest setType(ReportType type) {
        this.type = type;
        return this;
    }
}
