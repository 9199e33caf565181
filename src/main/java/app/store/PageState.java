/*
 * Plain holder for one web page's title, URL, owning activity, and its cached, enabled and hidden
 * flags.
 */
package app.store;

import com.quavitra.appstore.activitys.BaseActivity;

public final class PageState {
    public boolean cached;
    public boolean enabled;
    public boolean hidden;
    public BaseActivity activity;
    public String title;
    public String url;
}
