// Plain declaration of Glide's DiskCacheWriteLocker.WriteLockPool, for the dead Glide code in
// download.callback.CallbackAdapter (kind 7). Not wired into anything.
package locks;

import java.util.ArrayDeque;
import java.util.Queue;

public class LockPool {
    public final Queue pool = new ArrayDeque();

    public LockPool(int unused) {
    }
}
