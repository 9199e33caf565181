// Plain declaration of OkHttp's use of Kotlin equals(ignoreCase = true), for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package text;

public final class HeaderUtils {
    public static boolean textEquals(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
