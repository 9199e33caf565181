// Plain declaration of Glide's DrawableResource, for the dead Glide code in
// download.callback.CallbackAdapter (BitmapDrawableEncoder). Not wired into anything.
package engine;

import android.graphics.drawable.Drawable;

public class DrawableResource {
    public Drawable get() {
        return null;
    }
}
