/*
 * Receives the result of the init config request started by GAD.init. On success, each listed
 * union is matched to the InitAdapter registered under its id and initialised with the caller's
 * listener. On failure, the error is logged and passed straight to that listener.
 */
package com.quavitra.ads.core;

import android.app.Application;

import com.quavitra.ads.adapter.InitAdapter;
import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;
import com.quavitra.ads.requests.callbacks.InitRequestCallback;
import com.quavitra.ads.utils.Log;

import java.util.List;

/**
 * Initialises every union of the init config whose adapter is registered; unions without one are
 * skipped.
 */
public final class UnionInitCallback implements InitRequestCallback {

    public final Application context;
    public final InitListener listener;

    public UnionInitCallback(Application context, InitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Union> rows, boolean cached) {
        // A null list returns without telling the listener anything.
        if (rows == null) {
            return;
        }
        for (Union union : rows) {
            InitAdapter adapter = GAD.getInitAdapter(union.getID());
            if (adapter != null) {
                // Each adapter reports to the listener itself, so the listener may be called once
                // per union.
                adapter.init(context, union, listener);
            } else {
                Log.e("init " + union + " InitAdapter is null");
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {
        Log.e("init onFail " + code + ", " + msg);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }
}
