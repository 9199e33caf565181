/*
 * Turns a downward drag over the child list into pull-to-refresh and watches list scrolling to
 * trigger loading more. The refreshing and loading flags block a new refresh or load while one
 * runs and keep a load from starting during a refresh; callers must clear them with finishRefresh
 * and finishLoadMore. The spinner is added as a later child during inflation, so it draws above
 * the list.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps one RecyclerView: pulling down at the top refreshes, scrolling to the end loads more.
 * A spinner shows while a refresh runs; finishRefresh / finishLoadMore end the states.
 */
public class RefreshLayout extends FrameLayout {
    private ProgressBar indicator;
    /**
     * The first child at inflation, which gets the scroll listener.
     */
    private View target;
    private OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    /**
     * Pixels a finger must move before a drag counts as a pull; the platform value is already
     * scaled for screen density.
     */
    private final int touchSlop;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the spinner is added, so index 0 is still the inflated list.
        target = getChildAt(0);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    // dy > 0 means scrolling toward the end and canScrollVertically(1) false means
                    // the bottom is reached; repeated scroll events at the bottom are stopped by
                    // the loading flag.
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
        indicator = new ProgressBar(getContext());
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * A release after a long enough pull also comes here, so manual and programmatic refreshes
     * share one path.
     */
    public void autoRefresh() {
        refreshing = true;
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refresh() {
        autoRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh(boolean success) {
        refreshing = false;
        if (indicator != null) {
            indicator.setVisibility(GONE);
        }
    }

    public void finishLoadMore(boolean success) {
        // Clearing the flag lets the next scroll to the end load again.
        loading = false;
    }

    private void loadMore() {
        // A load is skipped while a refresh runs, and a second load while one is still running.
        if (!loading && !refreshing && loadMoreListener != null) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    private boolean canPull(float y) {
        // A pull needs a downward move beyond touchSlop while the list is at its top, that is,
        // cannot scroll up (-1).
        return !refreshing && refreshListener != null && y - downY > touchSlop
                && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY())) {
            dragging = true;
        }
        // Returning true takes the rest of the gesture from the list, so onTouchEvent receives the
        // following moves.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Consuming DOWN keeps the layout receiving the gesture when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull(ev.getY())) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // The release must be 64 dp below the down point. For example, at density 2.0 the
                // finger must travel over 128 px; a shorter pull only ends the drag.
                if (dragging && ev.getY() - downY > getResources().getDisplayMetrics().density * 64) {
                    autoRefresh();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
