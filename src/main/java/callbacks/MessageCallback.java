/*
 * Routes messages posted to a Handler to one of three behaviours chosen by kind, with owner cast
 * to the matching type: finishing an installed-app list load, handling a login reply, or
 * refreshing a download progress notification. Any kind other than 5 or 10 falls into the download
 * branch, so owner must then be a DownloadService and msg.obj a ProgressMessage. Every message is
 * reported as handled.
 */
package callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.models.UserResp;
import com.quavitra.download_manager.DownloadService;

import entity.ProgressMessage;
import helpers.LoginRequest;

/**
 * Handler callbacks by kind: 5 installed apps loaded (owner AppListActivity), 10 login answer
 * (owner LoginRequest), 11 download progress to the notification (owner DownloadService).
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 5: {
                AppListActivity activity = (AppListActivity) owner;
                // A what of 200 marks a successful load, and filtering runs only then, but the
                // loading indicator is dismissed in either case.
                if (msg.what == 200) {
                    AppListActivity.filterApps(activity);
                }
                activity.dismissLoading();
                break;
            }
            case 10: {
                LoginRequest login = (LoginRequest) owner;
                login.activity.dismissLoading();
                if (msg.what == 200) {
                    UserResp resp = (UserResp) msg.obj;
                    login.activity.showToastText(resp.msg);
                    // A reply with what 200 can still carry a failed login in resp.code. Its
                    // message is shown either way, but the user is saved and the activity closed
                    // only when code is also 200.
                    if (resp.code == 200) {
                        MainApplication.instance.saveUser(resp.user);
                        MainApplication.instance.loginFlag = true;
                        if (login.returnResult) {
                            login.activity.setResult(Activity.RESULT_OK);
                        }
                        login.activity.finish();
                    }
                } else if (msg.obj != null) {
                    login.activity.showToastText(msg.obj.toString());
                }
                break;
            }
            default: {
                DownloadService service = (DownloadService) owner;
                ProgressMessage progress = (ProgressMessage) msg.obj;
                service.notificationBuilder.setContentTitle(progress.name)
                        .setContentText(progress.contentText)
                        .setProgress(100, progress.progress, false)
                        .setContentIntent(service.pendingIntent);
                service.notification = service.notificationBuilder.build();
                // Reusing one fixed id makes each progress update replace the same notification
                // instead of posting a new one.
                service.notificationManager.notify(20200707, service.notification);
                break;
            }
        }
        return true;
    }
}
