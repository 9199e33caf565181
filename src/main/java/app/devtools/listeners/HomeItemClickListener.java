/*
 * Turns list taps on two screens into navigation, with the screen chosen by the kind given to the
 * constructor. Kind 0 reads the tapped app's map from the app list and opens AppDetailActivity
 * with its name and package as extras. Any other kind reads the tapped tool from the function
 * list, maps its tool id through DevToolIds.toIndex, and opens the matching tool screen or, for
 * index 10, a web page. The activity passed in must be an AppListActivity for kind 0 and a
 * FuncListActivity otherwise, or the cast fails on the first tap.
 */
package app.devtools.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bumptech.glide.AppUtils;
import com.bumptech.glide.DevToolIds;
import com.quavitra.appstore.R;
import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.activitys.developer_tools.AppBannerActivity;
import com.quavitra.appstore.activitys.developer_tools.AppDetailActivity;
import com.quavitra.appstore.activitys.developer_tools.AppListActivity;
import com.quavitra.appstore.activitys.developer_tools.AppScreenshotActivity;
import com.quavitra.appstore.activitys.developer_tools.Base64EncodeDecodeActivity;
import com.quavitra.appstore.activitys.developer_tools.BinaryConvertActivity;
import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;
import com.quavitra.appstore.activitys.developer_tools.HashEncodeActivity;
import com.quavitra.appstore.activitys.developer_tools.HexEncodeDecodeActivity;
import com.quavitra.appstore.activitys.developer_tools.ImageColorPickerActivity;
import com.quavitra.appstore.activitys.developer_tools.PortCheckActivity;
import com.quavitra.appstore.activitys.developer_tools.SchemeTestActivity;

import java.util.Map;

/**
 * Item click listener for FuncListActivity and AppListActivity grid/list.
 */
public final class HomeItemClickListener implements AdapterView.OnItemClickListener {

    private static final int APP_LIST = 0;

    public final int kind;
    public final BaseActivity activity;

    public HomeItemClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseActivity a = activity;
        switch (kind) {
            case APP_LIST:
                AppListActivity li = (AppListActivity) a;
                // A position at or past the end of the list is ignored.
                if (li.list.size() > position) {
                    // Each entry must be a map holding "appName" and "packageName" strings. A
                    // missing key becomes a null extra rather than an error, while a non-String
                    // value fails the cast.
                    Map<String, Object> app = (Map<String, Object>) li.list.get(position);
                    Intent intent = new Intent(li, AppDetailActivity.class);
                    // The extra names "appName" and "packageName" form the contract with the
                    // detail screen and must match the names it reads.
                    intent.putExtra("appName", (String) app.get("appName"));
                    intent.putExtra("packageName", (String) app.get("packageName"));
                    li.startActivity(intent);
                }
                break;

            default: // function list
                FuncListActivity da = (FuncListActivity) a;
                // The destination comes from the item's tool id passed through DevToolIds.toIndex, not
                // from position. Reordering the items therefore does not change where each one
                // leads, and a result outside 0 to 10 opens nothing.
                final int toolId = da.items.get(position).toolId;
                switch (DevToolIds.toIndex(toolId)) {
                    case 0:
                        // Indices 0 to 9 each start one tool activity on top of the function list.
                        da.startActivity(new Intent(da, AppListActivity.class));
                        break;
                    case 1:
                        da.startActivity(new Intent(da, AppScreenshotActivity.class));
                        break;
                    case 2:
                        da.startActivity(new Intent(da, AppBannerActivity.class));
                        break;
                    case 3:
                        da.startActivity(new Intent(da, ImageColorPickerActivity.class));
                        break;
                    case 4:
                        da.startActivity(new Intent(da, HashEncodeActivity.class));
                        break;
                    case 5:
                        da.startActivity(new Intent(da, BinaryConvertActivity.class));
                        break;
                    case 6:
                        da.startActivity(new Intent(da, Base64EncodeDecodeActivity.class));
                        break;
                    case 7:
                        da.startActivity(new Intent(da, HexEncodeDecodeActivity.class));
                        break;
                    case 8:
                        da.startActivity(new Intent(da, PortCheckActivity.class));
                        break;
                    case 9:
                        da.startActivity(new Intent(da, SchemeTestActivity.class));
                        break;
                    case 10:
                        // Index 10 is the only case that leaves the app's own screens: the URL
                        // comes from a string resource and is opened with the application context.
                        String url = da.getString(R.string.dev_online_tool_url);
                        AppUtils.openUrl(da.getApplicationContext(), url);
                        break;
                }
                break;
        }
    }
}
