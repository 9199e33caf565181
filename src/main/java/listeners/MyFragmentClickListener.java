/*
 * Dispatches taps on the "my" screen by the action type fixed at construction. Most types open an
 * activity or a WebActivity page. Types 5, 6 and 8 open their page only when the token is valid
 * and otherwise send the user to LoginActivity. Type 4 asks for logout confirmation through
 * LogoutDialogListener, and type 7 starts an update check on DownloadTaskDao's executor. Any type
 * outside 0 to 13 shares the app's detail link.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.download.DownloadTaskDao;
import download.callback.CallbackAdapter;
import callbacks.MessageTask;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quavitra.ads.utils.SystemUtil;
import com.quavitra.appstore.MainApplication;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.appstore.activitys.LoginActivity;
import com.quavitra.appstore.activitys.MainActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;
import com.quavitra.appstore.fragments.MyFragment;


public final class MyFragmentClickListener implements View.OnClickListener {
    public final int actionType;
    public final MyFragment fragment;

    public MyFragmentClickListener(MyFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            // Type 0 opens a mail composer through ACTION_SENDTO with a mailto address. If no app
            // can handle it, startActivity throws, and the catch only prints the stack trace, so
            // the tap has no visible effect.
            case 0: {
                Context context = fragment.activity;
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:contact@mail-host.example"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // Types 1, 2, 3 and 13 each open WebActivity on a fixed page; 2, 3 and 13 also
                // pass enableShare as true.
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                intent.putExtra("url", "https://www.store-host.example/feedback/8501.html");
                fragment.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                intent.putExtra("url", "https://www.store-host.example/topic_detail/0652.html?showmode=simple");
                intent.putExtra("enableShare", true);
                fragment.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                intent.putExtra("url", "https://beian.miit.gov.cn/");
                intent.putExtra("enableShare", true);
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                // 退出登录
                // Only a logged-in user gets the confirm dialog. Otherwise there is no session to
                // end, so the success toast is shown directly.
                if (MainApplication.instance.isTokenValid()) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(fragment.activity);
                    dialog.setTitle(R.string.tip_logout);
                    // Both buttons get a LogoutDialogListener bound to this listener, so the
                    // confirm path can reach the fragment's username view; type 0 logs out and
                    // type 1 cancels.
                    dialog.setPositiveButton(R.string.ok, new LogoutDialogListener(this, 0));
                    dialog.setNegativeButton(R.string.cancel, new LogoutDialogListener(this, 1));
                    dialog.show();
                } else {
                    fragment.activity.showToast(R.string.tip_logout_success);
                }
                break;
            }
            case 5: {
                // Types 5, 6 and 8 follow one pattern. With a valid token they open WebActivity
                // with a title, a page URL ending in the system language as lang, and addToken set
                // to true. Without a valid token they open LoginActivity instead.
                if (MainApplication.instance.isTokenValid()) {
                    Intent i = new Intent(fragment.getActivity(), WebActivity.class);
                    i.putExtra("title", fragment.getString(R.string.changepwd));
                    i.putExtra("url", "https://www.store-host.example/mobile/changepwd?lang=" + SystemUtil.getLanguage());
                    i.putExtra("addToken", true);
                    fragment.startActivity(i);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            }
            case 6: {
                if (MainApplication.instance.isTokenValid()) {
                    Intent i = new Intent(fragment.getActivity(), WebActivity.class);
                    i.putExtra("title", fragment.getString(R.string.earnings_center));
                    i.putExtra("url", "https://www.store-host.example/mobile/earnings_center/index?lang=" + SystemUtil.getLanguage());
                    i.putExtra("addToken", true);
                    fragment.startActivity(i);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            }
            case 7: {
                // 检查应用更新
                FragmentActivity activity = fragment.getActivity();
                // The upgrade URL names this app by the package name of the host activity.
                String url = "https://www.store-host.example/api/upgrade?appid=8501&package_name=" + fragment.activity.getPackageName();
                // These static fields are set before the shared instance is fetched, and each type
                // 7 tap overwrites them.
                DownloadTaskDao.context = activity;
                DownloadTaskDao.url = url;
                DownloadTaskDao.channel = "vendorapp";
                // The instance is created on first use with the argument 2 and kept in the static
                // field, so later taps reuse it.
                if (DownloadTaskDao.instance == null) {
                    DownloadTaskDao.instance = new DownloadTaskDao(2);
                }
                DownloadTaskDao helper = DownloadTaskDao.instance;
                // The loading indicator is shown before the check is queued.
                fragment.activity.showLoading();
                CallbackAdapter callback = new CallbackAdapter(this, helper, 23);
                // The check goes to the helper's executor as a MessageTask with code 9. It carries
                // the CallbackAdapter built with this listener, the helper and the code 23.
                helper.executor.execute(new MessageTask(9, helper, callback));
                break;
            }
            case 8: {
                if (MainApplication.instance.isTokenValid()) {
                    Intent i = new Intent(fragment.getActivity(), WebActivity.class);
                    i.putExtra("title", fragment.getString(R.string.user_info));
                    i.putExtra("url", "https://www.store-host.example/mobile/userinfo?lang=" + SystemUtil.getLanguage());
                    i.putExtra("addToken", true);
                    fragment.startActivity(i);
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
                }
                break;
            }
            case 9: {
                // Type 9 hides the fragment's update badge. When the host is MainActivity it also
                // hides the badge on the bottom navigation's "my" item, and then it opens
                // AppUpdateRequiredActivity.
                fragment.appUpdateBadge.setVisibility(View.GONE);
                if (fragment.activity instanceof MainActivity) {
                    BottomNavigationView bottomNavigation = ((MainActivity) fragment.activity).bottomNavigation;
                    // getOrCreateBadge creates a badge if none exists. Any exception is printed
                    // and ignored, so the activity still opens.
                    try {
                        BadgeDrawable badge = bottomNavigation.getOrCreateBadge(R.id.item_my);
                        badge.setVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent i = new Intent(fragment.activity, AppUpdateRequiredActivity.class);
                fragment.startActivity(i);
                break;
            }
            case 10: {
                // Types 10, 11 and 12 open the download manager, the favourites list and the
                // function list screens, with no extras.
                Intent i = new Intent(fragment.activity, DownloadManagerActivity.class);
                fragment.startActivity(i);
                break;
            }
            case 11: {
                Intent i = new Intent(fragment.activity, AppFavListActivity.class);
                fragment.startActivity(i);
                break;
            }
            case 12: {
                Intent i = new Intent(fragment.activity, FuncListActivity.class);
                fragment.startActivity(i);
                break;
            }
            case 13: {
                Intent intent = new Intent(fragment.activity, WebActivity.class);
                intent.putExtra("url", "https://www.store-host.example/topic_detail/0126.html");
                intent.putExtra("enableShare", true);
                fragment.startActivity(intent);
                break;
            }
            default: {
                // Any action type without its own case shares the app's detail page link as text.
                com.bumptech.glide.AppUtils.shareText(fragment.activity, "https://www.store-host.example/detail/8501.html");
                break;
            }
        }
    }
}
