// Plain declaration of a Glide ModelLoader built by MultiCallback kind 6 (dead Glide code in com.bumptech.glide.MultiCallback).
// Not wired into anything.
package loading;

import com.bumptech.glide.MultiCallback;

public class TypedAdapter implements ModelAdapter {
    public TypedAdapter(int kind, MultiCallback factory) {
    }
}
