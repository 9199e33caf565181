/*
 * Plain holder of the login screen, the typed credentials and three flags that choose how the
 * result is delivered.
 */
package helpers;

import com.quavitra.appstore.activitys.LoginActivity;

/**
 * Carries a login request to its result handler (MessageCallback kind 10).
 */
public final class LoginRequest {
    public LoginActivity activity;
    public String account;
    public String password;
    public boolean sendHandler;
    public boolean emptyPage;
    public boolean returnResult;
}
