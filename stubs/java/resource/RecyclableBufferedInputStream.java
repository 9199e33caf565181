// Plain declaration of Glide's RecyclableBufferedInputStream (the fields touched), for the dead Glide code
// in download.callback.CallbackAdapter. Not wired into anything.
package resource;

public class RecyclableBufferedInputStream {
    public byte[] buffer;
    public int markLimit;
}
