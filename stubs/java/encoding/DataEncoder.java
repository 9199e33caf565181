// Plain declaration of Glide's Encoder, for the dead Glide code in com.bumptech.glide.c_2 (StreamEncoder).
// Not wired into anything.
package encoding;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface DataEncoder {
    boolean encode(Object data, File file, Options options);
}
