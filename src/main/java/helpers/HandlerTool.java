package helpers;

import com.quavitra.appstore.activitys.LoginActivity;

/**
 * Carries a login request to its result handler (FragmentHandlerCallback kind 10): the account
 * travels as title, the password as url.
 */
public final class HandlerTool {
    public LoginActivity activity;
    public String title;
    public String url;
    public boolean sendHandler;
    public boolean emptyPage;
    public boolean returnResult;
}
