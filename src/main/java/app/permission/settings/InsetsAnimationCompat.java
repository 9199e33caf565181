/*
 * Static helpers that expose platform window-insets animation constructors and the SDK extension
 * version. noop has an empty body.
 */
package app.permission.settings;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationCompat {

    public static void noop() {

    }

    public static int getSdkExtensionVersion() {
        // Reports the SDK extension level for the R API level. SdkExtensions only exists from
        // Android R onward.
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }


}
