// Plain declaration of Glide's Downsampler.DecodeCallbacks, for the dead Glide code in
// download.callback.CallbackAdapter (StreamBitmapDecoder). Not wired into anything.
package resource;

import android.graphics.Bitmap;

import bitmappool.BitmapConsumer;

public interface DecodeCallbacks {
    void onObtainBounds();

    void onDecodeComplete(Bitmap bitmap, BitmapConsumer pool);
}
