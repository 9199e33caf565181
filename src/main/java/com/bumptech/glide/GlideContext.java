package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.collection.ArrayMap;

import bufferpool.ArrayAdapter;
import defaults.RequestDefaults;
import engine.LoadEngine;
import requests.MonitorFactory;
import transitions.DefaultTransition;

import java.util.List;
import java.util.Map;

public final class GlideContext extends ContextWrapper {

    public static final a k;
    public RequestDefaults j;
    public final ArrayAdapter a_3;
    public final o_2 b;
    public final MonitorFactory c;
    public final c_2 d;
    public final List e;
    public final Map f;
    public final LoadEngine g;
    public final j_2 h;
    public final int i;

    static {
        // One default options object is shared by every context, with DefaultTransition.FACTORY as
        // its transition.
        a default_req_options = new a();
        default_req_options.a = DefaultTransition.FACTORY;
        k = default_req_options;
    }

    public GlideContext(Context context, ArrayAdapter arrayAdapter, o_2 factory, MonitorFactory monitorFactory, c_2 handler, ArrayMap optionsMap, List listeners, LoadEngine engine, j_2 config, int level) {
        // Keeps only the application context, so holding this object never keeps an activity
        // alive.
        super(context.getApplicationContext());
        this.a_3 = arrayAdapter;
        this.b = factory;
        this.c = monitorFactory;
        this.d = handler;
        this.e = listeners;
        this.f = optionsMap;
        this.g = engine;
        this.h = config;
        this.i = level;
    }

}
