// Plain declaration of OkHttp's Util.EMPTY_RESPONSE, for the dead copy of OkHttp's CallServerInterceptor in app/http. Not wired into anything.
package bodies;

import net.ResponseBody;

public final class EmptyResponseBody {
    public static final ResponseBody EMPTY = new ResponseBody();
}
