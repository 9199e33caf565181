// Stand-in for the csj ad SDK's init (TTAdSdk.init): keeps the config and the application context.
package m0;

import android.content.Context;

import settings.ConfigValues;

public class G {
    public static ConfigValues a;

    public static void a(Context context, ConfigValues config) {
        I.context = context;
        a = config;
    }
}
