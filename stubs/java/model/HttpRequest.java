// Plain declaration of OkHttp's Request, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package model;

public class HttpRequest {
    public Object body;
    public String method;
    public Object headers;
}
