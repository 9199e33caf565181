// Plain declaration of OkHttp's Headers, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package net;

public class Headers {
    public String get(String name) {
        return null;
    }
}
