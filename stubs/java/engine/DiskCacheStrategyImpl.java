// Plain declaration of Glide's DiskCacheStrategy subclasses, merged into one class (kind selects one), for the dead
// Glide code in download.callback.CallbackAdapter (SourceGenerator callback). Not wired into anything.
package engine;

public class DiskCacheStrategyImpl {
    public int kind;
}
