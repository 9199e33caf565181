// Plain declaration of Glide's ArrayPool, for the dead Glide code in download.callback.CallbackAdapter
// (GifBitmapProvider kind). Not wired into anything.
package bitmappool;

public interface ArrayPool {
    Object get(int size, Class arrayClass);
}
