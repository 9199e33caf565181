// Plain declaration of Glide's GroupedLinkedMap.LinkedEntry, for the dead Glide code in
// download.callback.CallbackAdapter (kind 6). Not wired into anything.
package bitmappool;

import java.util.ArrayList;

public class BucketEntry {
    public Object key;
    public ArrayList values;
    public BucketEntry next;
    public BucketEntry prev;

    /**
     * next and prev stay null here, while Glide's LinkedEntry points both at itself.
     */
    public BucketEntry(PoolKey key) {
        this.key = key;
    }
}
