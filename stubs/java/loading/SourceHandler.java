// Plain declaration of Gson's ObjectConstructor, for the dead Gson code in com.bumptech.glide.c_2
// (construct()). Not wired into anything.
package loading;

public interface SourceHandler {
    Object construct();
}
