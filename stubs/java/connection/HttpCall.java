// Plain declaration of OkHttp's RealCall, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package connection;

import java.io.IOException;

public class HttpCall {
    public void messageDone(Exchange exchange, boolean requestDone, boolean responseDone, IOException e) {
    }
}
