// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui/StatsReportTask).
package com.byazt.cd;

public class u_2 {
    public static void a() {
    }
}
