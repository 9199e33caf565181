// Plain declaration of Glide's ModelLoaderFactory, for the dead Glide code in com.bumptech.glide.MultiCallback.
// Not wired into anything.
package loading;

public interface AdapterFactory {
    ModelAdapter createAdapter(AdapterRegistry registry);
}
