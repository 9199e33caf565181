// Stand-in for the OAID library's provider interface (the library is not served). Only the members
// the app touches; download.callback.CallbackAdapter implements it.
package oaid;

import callbacks.OaidCallback;

public interface OaidProvider {

    void getOaid(OaidCallback callback);

    boolean isOaidSupported();
}
