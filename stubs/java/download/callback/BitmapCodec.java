// Plain declaration of Glide's ResourceEncoder as download.callback.CallbackAdapter names it (the dead
// BitmapDrawableEncoder kind). Not wired into anything.
package download.callback;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface BitmapCodec {
    int getSize(Options options);

    boolean encode(Object data, File file, Options options);
}
