// Plain declaration of OkHttp's ResponseBody, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

public class ResponseBody {
}
