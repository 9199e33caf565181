package listeners;

import api.ApiManager;
import http.RequestBuilder;
import http.HttpClient2;
import connection.HttpCall;
import request.HttpRequest;
import body.RequestBodies;
import app.download.ResponseCallback;

import android.content.DialogInterface;

import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;

/**
 * type 0 is the confirm button. Any other type cancels.
 */
public final class LogoutDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MyFragmentClickListener parent;

    public LogoutDialogListener(MyFragmentClickListener owner, int type) {
        this.type = type;
        parent = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // The token is read first because saveUser(null) below replaces the stored user.
                String token = MainApplication.instance.readUserInfo().getToken();
                RequestBuilder builder = new RequestBuilder();
                builder.url("https://www.store-host.example/api/logout");
                String body = androidx.constraintlayout.core.a.k("token=", token);
                builder.method("POST", RequestBodies.create(body,
                        com.bumptech.glide.g_2.p("application/x-www-form-urlencoded;charset=utf-8")));
                HttpRequest request = builder.build();
                HttpClient2 client = ApiManager.httpClient;
                // The logout call is queued and not awaited. The local logout below proceeds
                // whatever the server answers.
                new HttpCall(client, request, false).enqueue(new ResponseCallback(0, null));
                MainApplication.instance.saveUser(null);
                MyFragmentClickListener parent = this.parent;
                parent.fragment.username.setText(R.string.nologin);
                parent.fragment.activity.showToast(R.string.logout);
                break;
            }
            // The cancel button and any unknown type only dismiss the dialog.
            default:
                dialog.cancel();
                break;
        }
    }
}
