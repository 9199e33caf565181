/*
 * Called when a refresh starts, by pull or by autoRefresh.
 */
package app.refresh;

public interface OnRefreshListener {
    void onRefresh();
}
