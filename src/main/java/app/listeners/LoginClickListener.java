/*
 * Dispatches clicks on the login screen by action code. A code of 0 closes the screen, 1 opens the
 * privacy policy in WebActivity, and 2 checks the inputs and submits the login. A code of 3 opens
 * the password reset page, and any other value opens registration. Login is sent asynchronously
 * through ApiManager.client, and the response is handed to a ResponseCallback holding a Handler
 * built around the prepared LoginRequest.
 */
package app.listeners;

import app.network.ApiManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.download.ResponseCallback;

import com.quavitra.ads.utils.PreferenceUtils;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.WebActivity;

import callbacks.MessageCallback;
import helpers.LoginRequest;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    private static final String URL_PRIVACY = "https://www.appmarket.example/topic_detail/0652.html?showmode=simple";
    /**
     * The registration URL carries the privacy page URL, Base64-encoded with the URL-safe
     * alphabet, as its url parameter.
     */
    private static final String URL_REGISTER = "https://www.appmarket.example/mobile/register?url=" +
            Base64.getUrlEncoder().encodeToString(URL_PRIVACY.getBytes(StandardCharsets.UTF_8));
    private static final String URL_FORGET_PSW = "https://www.appmarket.example/mobile/resetpwd";

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                try {
                    // A failure to start the page is only printed, so the click does nothing
                    // visible.
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("title", activity.getString(R.string.privacy_policy));
                    intent.putExtra("url", URL_PRIVACY);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // With the privacy box unticked, login is refused and a dialog offers agree, which
                // ticks the box, or cancel. The user must then press login again.
                if (!activity.privacyPolicyCheckBox.isChecked()) {
                    activity.showAlertDialog(-1, R.string.tip_privacy_policy, R.string.agree, R.string.cancel,
                            new LoginDialogListener(activity, 0),
                            new LoginDialogListener(activity, 1));
                } else {
                    CharSequence accSeq = activity.usernameLayout.getEditText().getText();
                    CharSequence pwdSeq = activity.passwordLayout.getEditText().getText();

                    String account = accSeq.toString();
                    String pwd = pwdSeq.toString();

                    if (TextUtils.isEmpty(account)) {
                        activity.showToast(R.string.tip_input_account);
                    } else if (!account.matches("[0-9,a-z,A-Z]{3,20}")) {
                        activity.showToast(R.string.tip_account_type_error);
                    } else if (TextUtils.isEmpty(pwd)) {
                        activity.showToast(R.string.tip_input_pwd);
                    } else {
                        // Save preferences using the captured strings
                        PreferenceUtils.setPrefString(activity.getApplication(), "account", account);

                        LoginRequest login = new LoginRequest();
                        // The Handler binds to the looper of the thread running onClick, so the
                        // callback's message is handled there.
                        Handler handler = new Handler(new MessageCallback(10, login));

                        // The request carries the account and password to the result handler
                        login.activity = activity;
                        login.account = account;
                        login.password = pwd;
                        login.sendHandler = true;
                        login.emptyPage = true;
                        login.returnResult = activity.isForResult;

                        // The loading indicator is shown before enqueue, so it is visible while
                        // the call is in flight.
                        activity.showLoading();

                        String loginAccount = login.account;
                        String loginPwd = login.password;
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url("https://www.appmarket.example/api/login");
                        // The password is percent-encoded with Uri.encode, so characters such as &
                        // or = cannot split the form fields.
                        String body = "appid=YOUR_APP_ID&account=" + loginAccount + "&pwd=" + Uri.encode(loginPwd)
                                + "&clienttype=android&channel=geekapp";
                        requestBuilder.method("POST",
                                RequestBody.create(body,
                                        MediaType.get("application/x-www-form-urlencoded;charset=utf-8")));
                        Request request = requestBuilder.build();
                        // enqueue returns at once, and the call runs on the client's dispatcher.
                        ApiManager.client.newCall(request).enqueue(new ResponseCallback(1, handler));
                    }
                }
                break;
            case 3: // Forgot Password
                {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("title", activity.getString(R.string.forgetpwd));
                    intent.putExtra("url", URL_FORGET_PSW);
                    activity.startActivity(intent);
                }
                break;
            default:
                {   // Register
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("title", activity.getString(R.string.register));
                    intent.putExtra("url", URL_REGISTER);
                    activity.startActivity(intent);
                }
                break;
        }
    }
}
