// Plain declaration of Glide's RequestManager as R8 named it, for the dead Glide code in
// com.bumptech.glide.r (kind 0) and s_2. Not wired into anything.
package com.bumptech.glide;

public class t_2 {
    public Lifecycle c;

    // Glide's manager.Lifecycle; e = addListener
    public interface Lifecycle {
        void e(t_2 listener);
    }
}
