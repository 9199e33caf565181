/*
 * Opens the detail screen for a tapped banner. The position indexes the list given at
 * construction, and that entry's id and package name go to DetailActivity as the "appId" and "id"
 * extras.
 */
package listeners;

import android.content.Intent;

import com.quavitra.ads.utils.Log;
import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.fragments.HomeFragment;
import com.quavitra.appstore.models.AppModel;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public final class BannerClickListener implements OnBannerListener {
    public final HomeFragment fragment;
    public final List models;

    public BannerClickListener(HomeFragment owner, List list) {
        fragment = owner;
        models = list;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        Log.i("Banner position: " + position);
        // Every banner position must index an AppModel in models, or the get or the cast throws.
        AppModel model = (AppModel) models.get(position);
        Intent i = new Intent(fragment.activity, DetailActivity.class);
        i.putExtra("appId", model.id);
        i.putExtra("id", model.package_name);
        fragment.startActivity(i);
    }
}
