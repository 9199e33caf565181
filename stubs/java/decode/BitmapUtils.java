// Plain declaration of Glide's Util.getBitmapByteSize, for the dead Glide code in
// download.callback.CallbackAdapter (kind 5). Not wired into anything.
package decode;

import android.graphics.Bitmap;

public final class BitmapUtils {
    public static int getBitmapByteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
