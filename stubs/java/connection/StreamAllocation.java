// Plain declaration of OkHttp's RealConnection, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package connection;

public class StreamAllocation {
    public Object http2Connection;
    public Object handshake;

    /**
     * Does nothing, while OkHttp marks the connection closed to new exchanges.
     */
    public void noNewExchanges() {
    }
}
