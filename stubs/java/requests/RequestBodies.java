/*
 * Declares contentLength abstract, without OkHttp's -1 default.
 */
package requests;

import java.io.IOException;

import streams.OutputBuffer;

/**
 * Plain declaration, not wired into anything: stands in for OkHttp's okhttp3.RequestBody as the
 * dead copy of OkHttp's CallServerInterceptor (app/http) names it. App code uses okhttp3.RequestBody.
 */
public abstract class RequestBodies {
    public abstract long contentLength() throws IOException;

    public abstract void writeTo(OutputBuffer sink) throws IOException;
}
