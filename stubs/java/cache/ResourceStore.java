// Plain declaration of Glide's ModelCache LruCache, for the dead Glide code in com.bumptech.glide.MultiCallback
// (kind 7). Not wired into anything.
package cache;

import com.bumptech.glide.MultiCallback;

public class ResourceStore {
    public ResourceStore(MultiCallback owner) {
    }
}
