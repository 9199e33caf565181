// Plain declaration of Glide's ModelLoader, for the dead Glide code in com.bumptech.glide.MultiCallback
// (ModelLoaderFactory kinds). Not wired into anything.
package loading;

public interface ModelAdapter {
}
