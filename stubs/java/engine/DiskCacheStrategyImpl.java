// Plain declaration of Glide's DiskCacheStrategy subclasses that R8 merged (kind selects one), for the dead
// Glide code in download.callback.CallbackAdapter (SourceGenerator callback). Not wired into anything.
package engine;

public class DiskCacheStrategyImpl {
    public int kind;
}
