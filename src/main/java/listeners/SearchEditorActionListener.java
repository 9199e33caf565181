/*
 * On any editor action, not only a search key, reads the fragment's search field and requests page
 * 1 of apps matching that text. The type and cid arguments are empty, and results go to the
 * fragment's handler. Returning false leaves the action unconsumed.
 */
package listeners;

import app.network.ApiManager;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quavitra.appstore.fragments.BaseFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final BaseFragment fragment;

    public SearchEditorActionListener(BaseFragment owner) {
        fragment = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String key = fragment.searchView.getText().toString();
        ApiManager.getInstance().requestApps(fragment.handler, "", "", key, "", 1);
        return false;
    }
}
