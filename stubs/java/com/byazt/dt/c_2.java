// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui/StatsReportTask).
package com.byazt.dt;

public class c_2 {
    public static wn wn() {
        return null;
    }
}
