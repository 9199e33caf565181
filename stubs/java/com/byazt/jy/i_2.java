// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (implemented by download.callback.CallbackAdapter).
package com.byazt.jy;

import org.json.JSONException;
import org.json.JSONObject;

public interface i_2 {
    void i(JSONObject json) throws JSONException;
}
