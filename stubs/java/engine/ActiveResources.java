// Plain declaration of Glide's ActiveResources, for the dead Glide code in
// com.bumptech.glide.MultiTask (kind 1). Not wired into anything.
package engine;

import java.lang.ref.ReferenceQueue;

public class ActiveResources {
    public final ReferenceQueue resourceReferenceQueue = new ReferenceQueue();

    /**
     * Empty; Glide drops the entry here.
     */
    public void cleanupActiveReference(ResourceWeakReference reference) {
    }
}
