// Plain declaration of OkHttp's Exchange.RequestBodySink, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package connection;

import streams.Sink;

public class RequestSink implements Sink {
    /**
     * Drops its arguments, while OkHttp forwards writes to delegate.
     */
    public RequestSink(Exchange exchange, Sink delegate, long contentLength) {
    }
}
