package com.bumptech.glide;

import androidx.collection.ArrayMap;

import bufferpool.ArrayAdapter;
import bufferpool.BitmapStore;
import cache.ResourceStore;
import cache.StoreFactory;
import cache.StoreSizer;
import engine.LoadEngine;
import executors.TaskExecutor;
import requests.MonitorFactory;

import java.util.List;

/**
 * Fields stay null until assigned. Only a, b, l and m are set at construction, and m wraps this
 * builder as kind 0.
 */
public final class GlideBuilder {

    public LoadEngine c;
    public BitmapStore d;
    public ArrayAdapter e;
    public ResourceStore f;
    public TaskExecutor g;
    public TaskExecutor h;
    public StoreFactory i;
    public StoreSizer j;
    public MonitorFactory k;
    public MonitorFactory n;
    public TaskExecutor o;
    public List p;
    public final ArrayMap a = new ArrayMap<>();
    public final j_2 b = new j_2(0);
    public final int l;
    public final c_2 m;

    public GlideBuilder() {
        l = 4;
        m = new c_2(0, this);
    }
}
