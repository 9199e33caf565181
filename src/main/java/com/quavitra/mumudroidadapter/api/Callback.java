/*
 * UnionCallback sends ret 200 replies to onResponse, and all other replies and errors to onError.
 */
package com.quavitra.mumudroidadapter.api;

import com.quavitra.mumudroidadapter.models.BaseResp;

/**
 * 请求结果，在网络线程回调
 */
public interface Callback {

    void onResponse(BaseResp response);

    void onError(String message);
}
