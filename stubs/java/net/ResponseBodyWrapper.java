// Plain declaration of OkHttp's RealResponseBody, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

import streams.BufferedSource;

public class ResponseBodyWrapper extends ResponseBody {
    public final long contentLength;

    /**
     * Drops contentType and source, unlike OkHttp.
     */
    public ResponseBodyWrapper(String contentType, long contentLength, BufferedSource source) {
        this.contentLength = contentLength;
    }
}
