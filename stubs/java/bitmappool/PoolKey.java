// Plain declaration of Glide's Poolable key, for the dead Glide code in download.callback.CallbackAdapter
// (kinds 5 and 6). Not wired into anything.
package bitmappool;

public interface PoolKey {
    void release();
}
