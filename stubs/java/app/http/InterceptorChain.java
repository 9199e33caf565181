// Plain declaration of OkHttp's RealInterceptorChain, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package app.http;

import connection.Exchange;
import model.HttpRequest;

public class InterceptorChain {
    public Exchange exchange;
    public HttpRequest request;
}
