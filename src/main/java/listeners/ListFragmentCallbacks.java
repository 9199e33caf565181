/*
 * Drives paging and item taps for a ListFragment. Refresh resets the page to 1 and load-more
 * advances it. Both then request that page of apps for the fragment's type and cid, with the other
 * two string arguments empty, and the results go to the fragment's handler. A tap opens
 * DetailActivity for the item at that position.
 */
package listeners;

import app.network.ApiManager;

import android.content.Intent;

import com.quavitra.appstore.activitys.DetailActivity;
import com.quavitra.appstore.fragments.ListFragment;
import com.quavitra.appstore.models.AppModel;

import app.adapter.OnItemClickListener;
import app.refresh.LoadMoreListener;
import app.refresh.OnRefreshListener;

public final class ListFragmentCallbacks implements OnRefreshListener, LoadMoreListener, OnItemClickListener {
    public final ListFragment fragment;

    public ListFragmentCallbacks(ListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        ApiManager.getInstance().requestApps(fragment.handler, fragment.type, fragment.cid, "", "", fragment.page);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, so the fragment's page field always holds the
        // page that was last requested.
        fragment.page++;
        ApiManager.getInstance().requestApps(fragment.handler, fragment.type, fragment.cid, "", "", fragment.page);
    }

    @Override
    public void onItemClick(int position) {
        // The position must index fragment.items, or get throws.
        AppModel model = fragment.items.get(position);
        Intent i = new Intent(fragment.activity, DetailActivity.class);
        i.putExtra("appId", model.id);
        i.putExtra("id", model.package_name);
        fragment.startActivity(i);
    }
}
