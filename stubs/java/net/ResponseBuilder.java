// Plain declaration of OkHttp's Response.Builder, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

import model.HttpRequest;

public class ResponseBuilder {
    public HttpRequest request;
    public Object handshake;
    public long sentRequestAtMillis;
    public long receivedResponseAtMillis;
    public ResponseBody body;

    /**
     * Null here; OkHttp builds a Response.
     */
    public HttpResponse build() {
        return null;
    }
}
