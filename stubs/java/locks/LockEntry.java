// Plain declaration of Glide's DiskCacheWriteLocker.WriteLock, for the dead Glide code in
// download.callback.CallbackAdapter (kind 7). Not wired into anything.
package locks;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
