// Plain declaration of Glide's ActiveResources.ResourceWeakReference, for the dead Glide
// code in com.bumptech.glide.MultiTask (kind 1). Not wired into anything.
package engine;

import java.lang.ref.WeakReference;

public class ResourceWeakReference extends WeakReference {
    public ResourceWeakReference(Object referent) {
        super(referent);
    }
}
