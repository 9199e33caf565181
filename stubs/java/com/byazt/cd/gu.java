// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui/StatsReportTask).
package com.byazt.cd;

import android.util.SparseArray;

import java.util.function.Function;

public class gu {
    public static gu ad() {
        return new gu();
    }

    public Function<SparseArray<Object>, Object> uc() {
        return null;
    }
}
