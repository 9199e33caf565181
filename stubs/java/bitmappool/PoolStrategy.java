// Plain declaration of Glide's LruPoolStrategy, for the dead Glide code in download.callback.CallbackAdapter
// (kind 5). Not wired into anything.
package bitmappool;

import android.graphics.Bitmap;

public interface PoolStrategy {
    String getBitmapKey(Bitmap bitmap);

    String buildBitmapKey(int width, int height, Bitmap.Config config);

    int getBitmapSize(Bitmap bitmap);

    void putBitmap(Bitmap bitmap);

    Bitmap removeLast();

    Bitmap getBitmap(int width, int height, Bitmap.Config config);
}
