// Plain declaration of Glide's Preconditions, for the dead Glide code in download.callback.CallbackAdapter
// (kind 7). Not wired into anything.
package util;

public final class Preconditions {
    public static Object checkNotNull(Object arg, String message) {
        if (arg == null) {
            throw new NullPointerException(message);
        }
        return arg;
    }
}
