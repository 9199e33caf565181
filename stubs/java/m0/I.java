// Stand-in for the csj ad SDK's application-context holder.
package m0;

import android.content.Context;

public class I {
    static Context context;

    public static Context e() {
        return context;
    }
}
