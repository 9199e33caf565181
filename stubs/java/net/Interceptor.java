// Plain declaration of OkHttp's Interceptor, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

import app.http.InterceptorChain;

public interface Interceptor {
    HttpResponse intercept(InterceptorChain chain);
}
