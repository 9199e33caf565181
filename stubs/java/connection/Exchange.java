// Plain declaration of OkHttp's Exchange, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package connection;

import java.io.IOException;

import app.http.HttpCodec;
import net.CallEventListener;
import net.ResponseBuilder;

public class Exchange {
    public HttpCodec codec;
    public CallEventListener eventListener;
    public HttpCall call;
    public StreamAllocation connection;
    public boolean duplex;

    public void trackFailure(IOException e) {
    }

    /**
     * Always null here, while OkHttp reads the headers through its codec.
     */
    public ResponseBuilder readResponseHeaders(boolean expectContinue) {
        return null;
    }
}
