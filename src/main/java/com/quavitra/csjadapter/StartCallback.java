/*
 * Forwards both outcomes of an SDK start to the InitListener given at construction. Each method
 * checks for null on every call, so an instance may be built without a listener.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InitListener;

import m0.E;

/**
 * Passes the SDK's init result to the listener unchanged. With a null listener, the result is
 * dropped.
 */
public final class StartCallback implements E {
    public final InitListener listener;

    public StartCallback(InitListener listener) {
        this.listener = listener;
    }

    public void fail(int code, String message) {
        if (this.listener != null) {
            listener.onFailure(code, message);
        }

    }

    public void success() {
        if (this.listener != null) {
            listener.onSuccess();
        }
    }
}
