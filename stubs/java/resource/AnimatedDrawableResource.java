// Plain declaration of Glide's AnimatedWebpDecoder.AnimatedImageDrawableResource, for the dead Glide code
// in download.callback.CallbackAdapter. Not wired into anything.
package resource;

import android.graphics.drawable.AnimatedImageDrawable;

public class AnimatedDrawableResource {
    /**
     * Drops both arguments and holds nothing.
     */
    public AnimatedDrawableResource(int kind, AnimatedImageDrawable drawable) {
    }
}
