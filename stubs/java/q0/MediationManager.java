// Stand-in for the csj ad SDK's per-ad mediation manager (getMediationManager()): ready from load until
// shown or destroyed.
package q0;

public class MediationManager {
    private boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
