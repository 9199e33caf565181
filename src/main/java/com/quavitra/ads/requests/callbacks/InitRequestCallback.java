/*
 * Result of the init config request: either the network list, or an error code and message.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.Union;

import java.util.List;

public interface InitRequestCallback {

    void onSuccess(List<Union> rows, boolean cached);

    void onFail(int code, String msg);
}
