// Plain declaration of Glide's RequestTracker as R8 named it, for the dead Glide code in
// com.bumptech.glide.s_2. Not wired into anything.
package q;

public class s_2 {
    // restartRequests
    public void g() {
    }
}
