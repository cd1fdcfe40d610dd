// Stand-in for SmartRefreshLayout 1.1.0 (not on Maven Central): the API the app uses, with a simple working layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A FrameLayout that holds its content child. Pulling the content past its start (once it cannot
 * scroll further) and releasing far enough starts a refresh; pulling past its end starts a
 * load-more. The header/footer view is shown while the refresh/load runs, and finishRefresh() /
 * finishLoadMore() hide it and reset the state.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private final int triggerDistance;
    private float downX;
    private float downY;
    private boolean dragging;
    private int dragDirection; // 1 = refresh, -1 = load more

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /** Whether pulling is measured along the x axis (the horizontal variant overrides this). */
    protected boolean isHorizontal() {
        return false;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        if (header != null) {
            // The library calls onInitialized on a header or footer once it is attached. This stub
            // never calls it.
            addEdgeView(header.getView(), true);
        }
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        if (footer != null) {
            addEdgeView(footer.getView(), false);
        }
        return this;
    }

    private void addEdgeView(View view, boolean start) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp;
        if (isHorizontal()) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                    (start ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        } else {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    (start ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL);
        }
        view.setVisibility(View.GONE);
        addView(view, lp);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Unlike the library, which takes the header's onFinish return value as a delay and passes
     * through RefreshFinish before settling, this stub ignores that value and goes straight back
     * to None.
     */
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            if (refreshHeader != null) {
                refreshHeader.onFinish(this, true);
            }
            setState(RefreshState.None);
        }
        return this;
    }

    /**
     * As in finishRefresh, the footer's onFinish return value is ignored and LoadFinish is never
     * entered. The state drops to None at once.
     */
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            if (refreshFooter != null) {
                refreshFooter.onFinish(this, true);
            }
            setState(RefreshState.None);
        }
        return this;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        notifyState(refreshHeader, old, newState);
        notifyState(refreshFooter, old, newState);
        boolean showHeader = newState == RefreshState.Refreshing
                || newState == RefreshState.PullDownToRefresh
                || newState == RefreshState.ReleaseToRefresh;
        boolean showFooter = newState == RefreshState.Loading
                || newState == RefreshState.PullUpToLoad
                || newState == RefreshState.ReleaseToLoad;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(showHeader ? View.VISIBLE : View.GONE);
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(showFooter ? View.VISIBLE : View.GONE);
        }
    }

    private void notifyState(RefreshInternal internal, RefreshState old, RefreshState newState) {
        if (internal != null) {
            internal.onStateChanged(this, old, newState);
        }
    }

    /** The first child that is not the header or footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        return isHorizontal() ? content.canScrollHorizontally(direction)
                : content.canScrollVertically(direction);
    }

    /**
     * Watches every gesture itself, whatever a child asks of its parent (requestDisallowInterceptTouchEvent), and
     * takes the gesture over from the content (which gets a cancel) once the content cannot scroll further that way.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!dragging && state == RefreshState.None && (enableRefresh || enableLoadMore)) {
            detectDrag(ev);
            if (dragging) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        return dragging ? onTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    /** Records the down point and decides on a move whether a pull has started. */
    private void detectDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    break;
                }
                float along = isHorizontal() ? ev.getX() - downX : ev.getY() - downY;
                float across = isHorizontal() ? ev.getY() - downY : ev.getX() - downX;
                if (Math.abs(along) > touchSlop && Math.abs(along) > Math.abs(across)) {
                    if (along > 0 && enableRefresh && !canContentScroll(-1)) {
                        dragging = true;
                        dragDirection = 1;
                    } else if (along < 0 && enableLoadMore && !canContentScroll(1)) {
                        dragging = true;
                        dragDirection = -1;
                    }
                    if (dragging) {
                        // The pull is measured from where the content stopped scrolling.
                        downX = ev.getX();
                        downY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            if (state != RefreshState.None || (!enableRefresh && !enableLoadMore)) {
                return super.onTouchEvent(ev);
            }
            // Keep receiving the gesture (empty area touched) so a pull can still start.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
        }
        float along = isHorizontal() ? ev.getX() - downX : ev.getY() - downY;
        float pulled = Math.max(0f, along * dragDirection);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The library reports each move to the header or footer through onMoving, and
                // calls onReleased and onStartAnimator on release. This stub only translates the
                // content and never calls any of them.
                moveContent(pulled * dragDirection / 2f);
                boolean past = pulled / 2f >= triggerDistance;
                if (dragDirection > 0) {
                    setState(past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    setState(past ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveContent(0f);
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(RefreshState.Refreshing);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(RefreshState.Loading);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore(this);
                    }
                } else {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float offset) {
        View content = getContentView();
        if (content == null) {
            return;
        }
        if (isHorizontal()) {
            content.setTranslationX(offset);
        } else {
            content.setTranslationY(offset);
        }
    }
}
