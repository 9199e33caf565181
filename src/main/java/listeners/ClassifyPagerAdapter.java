/*
 * Supplies one ListFragment per category row to the ViewPager2. Each page's fragment gets the
 * owning TabsListFragment's category as "key_type" and the row id as "key_cid". The page count
 * follows resp.rows, which includes the prepended "All" row.
 */
package listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavitra.appstore.activitys.BaseActivity;
import com.quavitra.appstore.fragments.ListFragment;
import com.quavitra.appstore.models.ClassifyModel;
import com.quavitra.appstore.models.ClassifyResp;

public final class ClassifyPagerAdapter extends FragmentStateAdapter {
    public final ClassifyMessageHandler parent;
    public final ClassifyResp resp;

    public ClassifyPagerAdapter(ClassifyMessageHandler parent, BaseActivity activity, ClassifyResp resp) {
        super(activity);
        this.parent = parent;
        this.resp = resp;
    }

    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to the "All" row, so that page gets an empty cid.
        ClassifyModel data = resp.rows.get(position);
        Fragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putString("key_type", parent.fragment.category);
        args.putString("key_cid", data.id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return resp.rows.size();
    }
}
