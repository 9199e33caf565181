// Plain declaration of Gson's UnsafeAllocator, for the dead Gson code in download.callback.CallbackAdapter.
// Not wired into anything.
package reflect;

public abstract class InstanceAllocator {
    public static InstanceAllocator unsafe;

    public abstract Object newInstance(Class cls) throws Exception;
}
