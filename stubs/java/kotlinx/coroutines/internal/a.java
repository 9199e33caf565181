// Plain declaration standing in for kotlinx.coroutines' ThreadContextKt as PermissionHelper names it:
// e = NO_THREAD_ELEMENTS, f = updateThreadContext, c = restoreThreadContext. Not wired into anything.
package kotlinx.coroutines.internal;

import coroutine.ExecutionContext;

public final class a {
    public static final Object e = new Object();

    /**
     * Changes nothing and returns e, unlike kotlinx.
     */
    public static Object f(ExecutionContext context, Object countOrElement) {
        return e;
    }

    public static void c(ExecutionContext context, Object oldState) {
    }
}
