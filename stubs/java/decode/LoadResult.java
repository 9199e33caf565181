// Plain declaration of Glide's ExceptionPassthroughInputStream (its stored exception), for the dead Glide
// code in download.callback.CallbackAdapter. Not wired into anything.
package decode;

import java.io.IOException;

public class LoadResult {
    public IOException exception;
}
