// Plain declaration of Glide's ModelCache LruCache, for the dead Glide code in com.bumptech.glide.c_2
// (kind 7). Not wired into anything.
package cache;

import com.bumptech.glide.c_2;

public class ResourceStore {
    public ResourceStore(c_2 owner) {
    }
}
