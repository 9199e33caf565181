// Plain declaration of OkHttp's Exchange.ResponseBodySource, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package connection;

import streams.Source;

public class ResponseSource implements Source {
    /**
     * Drops its arguments, while OkHttp reads through delegate.
     */
    public ResponseSource(Exchange exchange, Source delegate, long contentLength) {
    }
}
