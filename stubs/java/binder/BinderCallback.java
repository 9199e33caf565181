// Plain declaration of the OAID library's OAIDService.RemoteCaller (not served), for the dead OAID code in
// com.bumptech.glide.MultiCallback. Not wired into anything.
package binder;

import android.os.IBinder;
import android.os.RemoteException;

public interface BinderCallback {
    String callBinder(IBinder binder) throws RemoteException;
}
