// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui/StatsReportTask).
package com.byazt.cd;

public class u_2 {
    public static void a() {
    }
}
