/*
 * Serves as a shared click handler whose action depends on the mode passed in. Most modes cast the
 * activity to one specific screen class and finish it; mode 2 instead opens a fixed help page in
 * the browser, and mode 7 closes the web screen through its JavaScript bridge rather than
 * finishing directly. The activity must be of the class its mode expects, or the click throws a
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quavitra.appstore.activitys.AppFavListActivity;
import com.quavitra.appstore.activitys.AppUpdateRequiredActivity;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.activitys.DownloadManagerActivity;
import com.quavitra.appstore.activitys.GalleryActivity;
import com.quavitra.appstore.activitys.ReviewDetailListActivity;
import com.quavitra.appstore.activitys.WebActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.BinaryConvertActivity;
import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;
import com.quavitra.appstore.activitys.earnings_center.ArticleListActivity;
import com.quavitra.appstore.activitys.earnings_center.SelectAppListActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    /**
     * Selects the screen to close; modes 0 to 13 each have a case, and any other value is treated
     * as the app-selection screen.
     */
    public final int type;

    public FinishClickListener(BaseActivity baseActivity, int mode) {
        type = mode;
        activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0: { // 收藏列表页面
                // Since finish is defined on every activity, the cast only adds a type
                // requirement; a mismatched mode throws before anything is closed.
                AppFavListActivity screen = (AppFavListActivity) activity;
                screen.finish();
                break;
            }
            case 1: { // 需要更新的应用页面
                AppUpdateRequiredActivity screen = (AppUpdateRequiredActivity) activity;
                screen.finish();
                break;
            }
            case 2: { // 用浏览器打开说明页面
                try {
                    // The NEW_TASK flag starts the browser in its own task; a missing browser or
                    // failed start is caught and only logged, so the click then does nothing
                    // visible.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri data = Uri.parse("https://www.appstore.example/topic_detail/0652.html?showmode=simple");
                    intent.setData(data);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 3: { // 应用详情页
                DetailActivity screen = (DetailActivity) activity;
                screen.finish();
                break;
            }
            case 4: { // 下载安装管理页面
                DownloadManagerActivity screen = (DownloadManagerActivity) activity;
                screen.finish();
                break;
            }
            case 5: { // 应用截图详情页面
                GalleryActivity screen = (GalleryActivity) activity;
                screen.finish();
                break;
            }
            case 6: { // 应用评价页面
                ReviewDetailListActivity screen = (ReviewDetailListActivity) activity;
                screen.finish();
                break;
            }
            case 7: { // 网页页面
                WebActivity screen = (WebActivity) activity;
                // The web screen is not finished here directly; closing is delegated to its bridge
                // object's finish method.
                screen.jsBridge.finish();
                break;
            }
            case 8: { // 应用列表
                AppListActivity screen = (AppListActivity) activity;
                screen.finish();
                break;
            }
            case 9: { // 二进制转换
                BinaryConvertActivity screen = (BinaryConvertActivity) activity;
                screen.finish();
                break;
            }
            case 10: { // 功能列表
                FuncListActivity screen = (FuncListActivity) activity;
                screen.finish();
                break;
            }
            case 11: { // HASH编码转换
                HashEncodeActivity screen = (HashEncodeActivity) activity;
                screen.finish();
                break;
            }
            case 12: { // 端口检测
                PortCheckActivity screen = (PortCheckActivity) activity;
                screen.finish();
                break;
            }
            case 13: { // 文章管理
                ArticleListActivity screen = (ArticleListActivity) activity;
                screen.finish();
                break;
            }
            default: { // 选择应用
                // Any mode outside 0 to 13 lands here, so an unexpected mode only closes the
                // screen if the activity is an app-selection screen and otherwise throws.
                SelectAppListActivity screen = (SelectAppListActivity) activity;
                screen.finish();
                break;
            }
        }
    }

}
