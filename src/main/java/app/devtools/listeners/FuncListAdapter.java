/*
 * Shows FuncListActivity.items as one-line text rows. The list is read live on every call, so the
 * adapter always reflects its current contents.
 */
package app.devtools.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavitra.appstore.activitys.developer_tools.FuncListActivity;

/**
 * 工具集列表适配器，按 activity.items 的顺序显示标题
 */
public final class FuncListAdapter extends BaseAdapter {

    public final FuncListActivity activity;

    public FuncListAdapter(FuncListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The built-in simple_list_item_1 layout is a single TextView, which makes the cast
            // below hold; recycled rows are only re-labelled.
            convertView = activity.layoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(activity.items.get(position).titleRes);
        return convertView;
    }
}
