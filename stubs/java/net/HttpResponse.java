// Plain declaration of OkHttp's Response, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

import model.HttpRequest;

public class HttpResponse {
    public int code;
    public HttpRequest request;
    public ResponseBody body;

    /**
     * Null here; OkHttp returns a builder copy.
     */
    public ResponseBuilder newBuilder() {
        return null;
    }

    public static String header(HttpResponse response, String name) {
        return null;
    }
}
