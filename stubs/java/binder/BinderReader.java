// Plain declaration of an OAID library vendor AIDL reader (not served), for the dead OAID code in
// com.bumptech.glide.MultiCallback (kind 15). Not wired into anything.
package binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface BinderReader {
    String read(IBinder binder) throws RemoteException;
}
