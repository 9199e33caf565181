// Plain declaration of Glide's Downsampler.DecodeCallbacks, for the dead Glide code in
// download.callback.CallbackAdapter (StreamBitmapDecoder). Not wired into anything.
package resource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public interface DecodeCallbacks {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapPool pool);
}
