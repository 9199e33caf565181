// Plain declaration of Luban's GroupedLinkedMap.LinkedEntry, for the dead library code in
// download.callback.CallbackAdapter (kind 26). Not wired into anything.
package lru;

import java.util.ArrayList;

public class LruEntry {
    public Object key;
    public ArrayList values;
    public LruEntry next;
    public LruEntry prev;

    public LruEntry(CacheKey key) {
        this.key = key;
    }
}
