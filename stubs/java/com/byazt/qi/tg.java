// Plain declaration of a csj ad SDK internal, for decompiled SDK glue that no job reaches (app/ui/StatsReportTask): a named task.
package com.byazt.qi;

public abstract class tg implements Runnable {
    public tg(String name) {
    }
}
