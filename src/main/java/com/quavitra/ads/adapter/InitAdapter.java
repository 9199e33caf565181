/*
 * Initialization contract: preInit and init take the Application, init reports through an
 * InitListener, and isInitSuccess reads the outcome.
 */
package com.quavitra.ads.adapter;

import android.app.Application;

import com.quavitra.ads.listeners.InitListener;
import com.quavitra.ads.models.Union;

public interface InitAdapter extends BaseAdapter {

    void preInit(Application context);

    void init(Application context, Union union, InitListener listener);

    boolean isInitSuccess();
}
