// Plain declaration of Luban's LruArrayPool.Key, for the dead library code in
// download.callback.CallbackAdapter (kind 26). Not wired into anything.
package lru;

public interface CacheKey {
    void release();
}
