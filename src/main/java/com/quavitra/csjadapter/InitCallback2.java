package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.InitListener;

import m0.E;

/**
 * Passes the SDK's init result to the listener unchanged. With a null listener, the result is
 * dropped.
 */
public final class InitCallback2 implements E {
    public final InitListener listener;

    public InitCallback2(InitListener listener) {
        this.listener = listener;
    }

    public void fail(int i, String s) {
        if (this.listener != null) {
            InitListener listener = this.listener;
            listener.onFailure(i, s);
        }

    }

    public void success() {
        if (this.listener != null) {
            InitListener listener = this.listener;
            listener.onSuccess();
        }
    }
}
