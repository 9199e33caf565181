// Plain declaration of Glide's ActiveResources, for the dead Glide code in
// com.bumptech.glide.MultiTask (kind 1). Not wired into anything.
package f;

import java.lang.ref.ReferenceQueue;

public class d_2 {
    public final ReferenceQueue d = new ReferenceQueue();

    // cleanupActiveReference
    public void b(c_2 reference) {
    }
}
