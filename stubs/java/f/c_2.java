// Plain declaration of Glide's ActiveResources.ResourceWeakReference, for the dead Glide
// code in com.bumptech.glide.MultiTask (kind 1). Not wired into anything.
package f;

import java.lang.ref.WeakReference;

public class c_2 extends WeakReference {
    public c_2(Object referent) {
        super(referent);
    }
}
