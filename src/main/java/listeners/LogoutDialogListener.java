/*
 * Reacts to the buttons of the logout confirmation dialog. Type 0 is the confirm button, and any
 * other type cancels the dialog. Confirming posts the stored token to the logout endpoint as a
 * form body, then clears the saved user, resets the fragment's name label and shows a logout
 * toast.
 */
package listeners;

import app.network.ApiManager;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.download.ResponseCallback;

import android.content.DialogInterface;

import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;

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
                String token = MainApplication.instance.readUserInfo().getToken();
                Request.Builder builder = new Request.Builder();
                builder.url("https://www.store-host.example/api/logout");
                String body = "token=" + token;
                builder.method("POST", RequestBody.create(body,
                        MediaType.get("application/x-www-form-urlencoded;charset=utf-8")));
                Request request = builder.build();
                // The request is enqueued asynchronously and the local user is cleared straight
                // after, without waiting for the response, so the screen shows the user as logged
                // out whatever the server replies.
                ApiManager.client.newCall(request).enqueue(new ResponseCallback(0, null));
                MainApplication.instance.saveUser(null);
                parent.fragment.username.setText(R.string.nologin);
                parent.fragment.activity.showToast(R.string.logout);
                break;
            }
            default:
                dialog.cancel();
                break;
        }
    }
}
