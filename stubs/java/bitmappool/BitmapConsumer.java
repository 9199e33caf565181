// Plain declaration of Glide's BitmapPool, for the dead Glide code in download.callback.CallbackAdapter.
// Not wired into anything.
package bitmappool;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void put(Bitmap bitmap);
}
