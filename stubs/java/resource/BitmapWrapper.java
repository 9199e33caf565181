// Plain declaration of Glide's BitmapResource, for the dead Glide code in download.callback.CallbackAdapter
// (BitmapDrawableEncoder). Not wired into anything.
package resource;

import android.graphics.Bitmap;

import bitmappool.BitmapConsumer;

public class BitmapWrapper {
    public BitmapWrapper(Bitmap bitmap, BitmapConsumer pool) {
    }
}
