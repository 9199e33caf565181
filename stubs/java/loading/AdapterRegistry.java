// Plain declaration of Glide's MultiModelLoaderFactory, for the dead Glide code in com.bumptech.glide.MultiCallback.
// Not wired into anything.
package loading;

public class AdapterRegistry {
}
