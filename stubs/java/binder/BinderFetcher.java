// Plain declaration of an OAID library vendor AIDL reader (not served), for the dead OAID code in
// com.bumptech.glide.MultiCallback. Not wired into anything.
package binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface BinderFetcher {
    String fetch(IBinder binder) throws RemoteException;
}
