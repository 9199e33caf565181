/*
 * Result of a source-list request: either the sources in the order they are tried, or an error
 * code and message.
 */
package com.quavitra.ads.requests.callbacks;

import com.quavitra.ads.models.AdSrc;

import java.util.List;

public interface RequestCallback {

    void onSuccess(List<AdSrc> rows, boolean cached);

    void onFail(int code, String msg);
}
