// Plain declaration of a csj ad SDK internal, for SDK glue that nothing reaches (app/ui/StatsReportTask): a named task.
package com.byazt.qi;

public abstract class tg implements Runnable {
    public tg(String name) {
    }
}
