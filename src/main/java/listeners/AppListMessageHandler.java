/*
 * Handles messages carrying an app list response for a fragment's search list. On what 200 with
 * response code 200 it sets up the fragment's RecyclerView with a vertical linear layout, a
 * divider, a new adapter filled with the response rows, and an item click hook. On any other
 * response code, or on what 500, it shows the message text, if there is any, as a short toast.
 */
package listeners;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.divider.MaterialDividerItemDecoration;
import com.quavitra.appstore.adapters.AppListAdapter;
import com.quavitra.appstore.fragments.BaseFragment;
import com.quavitra.appstore.models.AppListResp;

import download.callback.CallbackAdapter;

public final class AppListMessageHandler implements Handler.Callback {
    public final BaseFragment fragment;

    public AppListMessageHandler(BaseFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The what values 200 and 500 select the success and error paths; any other what is
        // ignored.
        switch (message.what) {
            case 200: {
                AppListResp model = (AppListResp) message.obj;
                if (model.code == 200) {
                    RecyclerView rv = fragment.searchRecyclerView;
                    BaseQuickAdapter adapter = new AppListAdapter();
                    LinearLayoutManager lm = new LinearLayoutManager(fragment.activity);
                    lm.setOrientation(RecyclerView.VERTICAL);
                    rv.setLayoutManager(lm);
                    MaterialDividerItemDecoration divider = new MaterialDividerItemDecoration(fragment.activity,
                            DividerItemDecoration.VERTICAL);
                    // The same RecyclerView is reused on every successful message, so this check
                    // attaches the divider only once; a divider object is still built on each
                    // message.
                    if (rv.getItemDecorationCount() == 0) {
                        rv.addItemDecoration(divider);
                    }

                    rv.setAdapter(adapter);
                    adapter.setList(model.rows);
                    // Taps are forwarded by position to a CallbackAdapter built with this handler,
                    // the response model and the code 21.
                    CallbackAdapter callback = new CallbackAdapter(this, model, 21);
                    adapter.setOnItemClickListener((a, v, position) -> callback.onItemClick(position));
                } else {
                    if (!TextUtils.isEmpty(model.msg)) {
                        Toast.makeText(fragment.activity, model.msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 500: {
                Object obj = message.obj;
                if (obj != null) {
                    Toast.makeText(fragment.activity, obj.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
        // Returning false from a Handler.Callback lets the Handler's own handleMessage run as
        // well.
        return false;
    }
}
