// Plain declaration standing in for the CoroutineContext.plus folding lambda (see ExecutionContext).
package coroutine;

public final class ContextLambdas {
    public static final ContextLambdas COMBINE = new ContextLambdas();
}
