// Plain declarations standing in for kotlin's ResultKt.createFailure and kotlinx.coroutines'
// updateUndispatchedCompletion, as PermissionHelper's folded coroutine code calls them (nothing reaches it).
package coroutine;

import app.storage.ContinuationState;

public final class CoroutineCalls {
    /**
     * Returns the bare exception, while kotlin's createFailure wraps it in a Result failure.
     */
    public static Object createFailure(Throwable exception) {
        return exception;
    }

    public static ContinuationState updateUndispatchedCompletion(ResumeTarget continuation, ExecutionContext context, Object countOrElement) {
        return null;
    }
}
