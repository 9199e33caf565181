/*
 * Passes s to tg. When run, it asks for a wn service and stops at once if none is returned.
 * Otherwise it reads a callback from the gu settings, passes a boolean derived from it to the
 * service, and then calls u_2.a.
 */
package app.ui;

import android.util.SparseArray;

import com.byazt.cd.gu;
import com.byazt.dt.wn;
import com.byazt.qi.tg;

import java.util.function.Function;

public final class StatsReportTask extends tg {
    public StatsReportTask(String s) {
        super(s);
    }

    @Override
    public final void run() {
        Function<SparseArray<Object>, Object> enableAdvCallback;
        wn service = com.byazt.dt.c_2.wn();
        if (service == null) {
            return;
        }
        gu settings = gu.ad();
        enableAdvCallback = settings.uc();
        // A null callback skips only the service call, and u_2.a still runs.
        if (enableAdvCallback != null) {
            service.i(com.byazt.tv.z.d(enableAdvCallback).booleanValue(1));
        }
        com.byazt.cd.u_2.a();
    }
}
