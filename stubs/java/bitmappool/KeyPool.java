// Plain declaration of Glide's AttributeStrategy.KeyPool, for the dead Glide code in
// download.callback.CallbackAdapter (kind 5). Not wired into anything.
package bitmappool;

import java.util.ArrayDeque;
import java.util.Queue;

public class KeyPool {
    public final Queue pool = new ArrayDeque();

    public KeyPool(int unused) {
    }

    /**
     * The new key is tied to no pool, while Glide's KeyPool passes itself to each key.
     */
    public PoolKey create() {
        return new BucketKey();
    }
}
