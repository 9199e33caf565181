// Plain declaration standing in for kotlin's Continuation (see ExecutionContext).
package coroutine;

public interface ResumeTarget {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
