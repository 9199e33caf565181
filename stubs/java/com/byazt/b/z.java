// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (com.bumptech.glide.MultiCallback kind 14): builds a ValueSet from a SparseArray.
package com.byazt.b;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class z {
    public static z i(SparseArray values) {
        return new z();
    }

    public ValueSet d() {
        return null;
    }
}
