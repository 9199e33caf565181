// Plain declaration standing in for kotlin's EmptyCoroutineContext (see ExecutionContext).
package coroutine;

public final class EmptyExecutionContext implements ExecutionContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    @Override
    public Object fold(Object initial, ContextLambdas operation) {
        return initial;
    }
}
