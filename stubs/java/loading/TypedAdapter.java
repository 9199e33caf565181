// Plain declaration of a Glide ModelLoader built by c_2 kind 6 (dead Glide code in com.bumptech.glide.c_2).
// Not wired into anything.
package loading;

import com.bumptech.glide.c_2;

public class TypedAdapter implements ModelAdapter {
    public TypedAdapter(int kind, c_2 factory) {
    }
}
