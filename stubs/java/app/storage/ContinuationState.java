// Plain declaration standing in for kotlinx.coroutines' UndispatchedCoroutine (PermissionHelper's
// folded coroutine code; nothing reaches it).
package app.storage;

public class ContinuationState {
    public boolean clearThreadContext() {
        return true;
    }
}
