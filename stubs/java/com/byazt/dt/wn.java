// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui/StatsReportTask).
package com.byazt.dt;

public interface wn {
    void i(boolean enabled);
}
