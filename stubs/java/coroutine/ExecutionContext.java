// Plain declaration standing in for kotlin's CoroutineContext as PermissionHelper's folded
// coroutine code names it (nothing reaches it).
package coroutine;

public interface ExecutionContext {
    Object fold(Object initial, ContextLambdas operation);
}
