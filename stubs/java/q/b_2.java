// Plain declaration of Glide's ConnectivityMonitor.ConnectivityListener as R8 named it, for the dead Glide
// code in com.bumptech.glide.s_2. Not wired into anything.
package q;

public interface b_2 {
    void a(boolean isConnected);
}
