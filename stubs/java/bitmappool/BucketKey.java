// Plain declaration of Glide's AttributeStrategy.Key, for the dead Glide code in
// download.callback.CallbackAdapter (kind 5). Not wired into anything.
package bitmappool;

import android.graphics.Bitmap;

public class BucketKey implements PoolKey {
    public int width;
    public int height;
    public Bitmap.Config config;

    /**
     * Does nothing here, while Glide's key hands itself back to its pool.
     */
    @Override
    public void release() {
    }
}
