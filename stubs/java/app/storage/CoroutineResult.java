// Plain declaration standing in for kotlinx.coroutines' DispatchedTask (PermissionHelper's folded
// coroutine code; nothing reaches it).
package app.storage;

public abstract class CoroutineResult {
    public abstract Object takeState();

    /**
     * Always null here, while kotlinx.coroutines' DispatchedTask gives the cause of a
     * CompletedExceptionally state.
     */
    public Throwable getExceptionalResult(Object state) {
        return null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }
}
