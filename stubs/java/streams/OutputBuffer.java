// Plain declaration of OkHttp's okio RealBufferedSink, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package streams;

public class OutputBuffer {
    public OutputBuffer(Sink sink) {
    }

    /**
     * This does nothing in this stub, while okio's RealBufferedSink writes out its buffered bytes
     * and closes its sink.
     */
    public void close() {
    }
}
