// Plain declaration of OkHttp's okio RealBufferedSource, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package streams;

public class BufferedSource {
    /**
     * The source is ignored in this stub, while okio's RealBufferedSource keeps it and reads
     * through it.
     */
    public BufferedSource(Source source) {
    }
}
