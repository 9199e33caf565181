// Plain declaration of Glide's MultiModelLoaderFactory, for the dead Glide code in com.bumptech.glide.c_2.
// Not wired into anything.
package loading;

public class AdapterRegistry {
}
