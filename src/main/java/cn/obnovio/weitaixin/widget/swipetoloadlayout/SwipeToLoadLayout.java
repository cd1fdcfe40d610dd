/*
 * Wraps a target view with a header indicator at the top and a footer indicator at the bottom.
 * Vertical drags are intercepted once the target cannot scroll further that way, and the target
 * then moves by half the finger's distance. On release, the distance moved decides between
 * refresh, load more or snapping back. The refreshing and loadingMore flags never hold together,
 * because each start is refused while the other runs. While either runs, no drag is intercepted
 * until the caller ends it by passing false. The target is found and the indicators are attached
 * only in onFinishInflate.
 */
package cn.obnovio.weitaixin.widget.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;

/**
 * Pull-to-refresh / pull-to-load-more container around its target view (id swipe_target, or
 * its first child). Pulling the target down at its top starts a refresh, pulling it up at its
 * bottom loads more; setRefreshing(true) / setLoadingMore(true) start the same from code and
 * call the listener, false ends them.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final LinearLayout header;
    private final LinearLayout footer;
    /**
     * 50dp in pixels, for example 100px at density 2. It is the indicators' height, the resting
     * offset of the target while busy, and the pull distance needed to trigger an action.
     */
    private final int indicatorHeight;
    /**
     * A move smaller than this does not start a drag.
     */
    private final int touchSlop;
    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean footerVisible = true;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before indicator() runs, since indicator() sizes its spinner from it.
        indicatorHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, "正在刷新...");
        footer = indicator(context, "正在加载...");
    }

    private LinearLayout indicator(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ProgressBar progress = new ProgressBar(context);
        // The spinner is half the indicator height and the text sits a quarter of it to the right;
        // 100px gives a 50px spinner and 25px of padding.
        int size = indicatorHeight / 2;
        layout.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setPadding(size / 2, 0, 0, 0);
        layout.addView(tv);
        // Hidden until a refresh or load starts.
        layout.setVisibility(GONE);
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks for the swipe_target id first and falls back to the first child. This runs before
        // the indicators are added, so child 0 is still inflated content.
        target = findViewById(R.id.swipe_target);
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
        // The indicators are added after the content, so they draw above it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Whether the "loading" footer is shown while loading more. */
    public void setFooterViewVisibility(boolean visible) {
        this.footerVisible = visible;
        // Hiding takes effect at once; showing makes the footer appear now only if a load is
        // already running.
        if (!visible) {
            footer.setVisibility(GONE);
        } else if (loadingMore) {
            footer.setVisibility(VISIBLE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Refused while disabled, already refreshing or loading more, so the listener is not
            // called twice and the two states stay apart.
            if (!refreshEnabled || this.refreshing || loadingMore) {
                return;
            }
            this.refreshing = true;
            header.setVisibility(VISIBLE);
            // Brings the header above the target in draw order.
            header.bringToFront();
            // Slides the target down by the header's height so the header shows above it.
            moveTarget(indicatorHeight);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else {
            // Ending always hides the header and slides the target back, even if no refresh was
            // running.
            this.refreshing = false;
            header.setVisibility(GONE);
            moveTarget(0);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            // Same guards as setRefreshing, with the roles of the two flags swapped.
            if (!loadMoreEnabled || this.loadingMore || refreshing) {
                return;
            }
            this.loadingMore = true;
            if (footerVisible) {
                footer.setVisibility(VISIBLE);
                footer.bringToFront();
                moveTarget(-indicatorHeight);
            } else {
                // With the footer hidden, the target returns to 0 even if a drag left it pulled
                // up, while the load still runs and the listener is still called.
                moveTarget(0);
            }
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        } else {
            this.loadingMore = false;
            footer.setVisibility(GONE);
            moveTarget(0);
        }
    }

    private void moveTarget(float y) {
        // Does nothing before a target has been found.
        if (target != null) {
            target.animate().translationY(y).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No interception without a target or while busy, so the target scrolls normally during a
        // refresh or load.
        if (target == null || refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With an 8px slop, a 20px pull down while the target cannot scroll up starts a
                // drag. Each direction counts only if its action is enabled.
                if (dy > touchSlop && refreshEnabled && !target.canScrollVertically(-1)) {
                    dragging = true;
                } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once dragging is true, the rest of the gesture goes to onTouchEvent instead of the
        // target.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches this layout gets without an intercepted drag get the default handling.
        if (!dragging || target == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float max = indicatorHeight * 2f;
                // Half the finger distance, limited to twice the indicator height each way. With a
                // 100px indicator, a 150px pull gives 75px, and a 500px pull gives 250px, which is
                // cut to 200px.
                target.setTranslationY(Math.max(-max, Math.min(max, dy / 2f)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float ty = target.getTranslationY();
                // The target must travel at least one indicator height, so a 100px indicator needs
                // about 200px of finger movement. If setRefreshing or setLoadingMore refuses, the
                // target snaps back below.
                if (ty >= indicatorHeight) {
                    setRefreshing(true);
                } else if (ty <= -indicatorHeight) {
                    setLoadingMore(true);
                }
                // Nothing started, either because the pull was too short or because the action was
                // refused, so the target animates back to 0.
                if (!refreshing && !loadingMore) {
                    moveTarget(0);
                }
                return true;
            default:
                return true;
        }
    }
}
