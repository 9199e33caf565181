// Plain declaration standing in for kotlinx.coroutines' DispatchedContinuation as PermissionHelper
// names it: e = continuation, g = countOrElement. Not wired into anything.
package kotlinx.coroutines.internal;

import coroutine.ResumeTarget;

public abstract class d_2 implements ResumeTarget {
    public ResumeTarget e;
    public Object g;
}
