/*
 * Called when the list is scrolled to its end, once until finishLoadMore.
 */
package app.refresh;

public interface LoadMoreListener {
    void onLoadMore();
}
