// Plain declaration of Gson's ObjectConstructor, for the dead Gson code in download.callback.CallbackAdapter.
// Not wired into anything.
package reflect;

public interface ObjectFactory {
    Object createInstance();
}
