// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui/StatsReportTask).
package com.byazt.tv;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class z {
    public static ValueSet d(Function<SparseArray<Object>, Object> source) {
        return null;
    }
}
