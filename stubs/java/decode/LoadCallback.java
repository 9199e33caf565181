// Plain declaration of Glide's GlideSupplier<ConnectivityManager> (SingletonConnectivityReceiver), for the
// dead Glide code in download.callback.CallbackAdapter. Not wired into anything.
package decode;

public interface LoadCallback {
    Object getConnectivityManager();
}
