package cn.obnovio.weitaixin.widget.nestscrollview;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Coordinates a parent RecyclerView (its first RecyclerView child) with a child RecyclerView
 * inside the parent's last item (tabs + pager of comment lists). Scrolling up moves the parent
 * until the last item reaches the top, then the child; scrolling down moves the child back to its
 * top first, then the parent. The last item is sized to fill this layout.
 */
public class NestedScrollingParent2LayoutImpl3 extends LinearLayout implements NestedScrollingParent2 {
    private final NestedScrollingParentHelper helper = new NestedScrollingParentHelper(this);
    private RecyclerView parentRecyclerView;
    private RecyclerView childRecyclerView;
    private View lastItemView;

    public NestedScrollingParent2LayoutImpl3(Context context) {
        this(context, null);
    }

    public NestedScrollingParent2LayoutImpl3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingParent2LayoutImpl3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                parentRecyclerView = (RecyclerView) getChildAt(i);
                break;
            }
        }
    }

    /** The list currently shown in the last item; it scrolls once the last item is pinned. */
    public void setChildRecyclerView(RecyclerView childRecyclerView) {
        this.childRecyclerView = childRecyclerView;
    }

    /** The parent list's last item; it is given this layout's height. */
    public void setLastItem(View lastItemView) {
        this.lastItemView = lastItemView;
        int height = getMeasuredHeight();
        ViewGroup.LayoutParams lp = lastItemView.getLayoutParams();
        if (height > 0 && lp != null && lp.height != height) {
            lp.height = height;
            lastItemView.setLayoutParams(lp);
        }
    }

    private int lastItemTop() {
        if (lastItemView == null || lastItemView.getParent() == null) {
            return Integer.MAX_VALUE;
        }
        return lastItemView.getTop();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes, int type) {
        helper.onNestedScrollAccepted(child, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        helper.onStopNestedScroll(target, type);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        if (parentRecyclerView == null || dy == 0) {
            return;
        }
        int top = lastItemTop();
        if (target == childRecyclerView) {
            if (dy > 0 && top > 0 && top != Integer.MAX_VALUE) {
                int move = Math.min(dy, top);
                parentRecyclerView.scrollBy(0, move);
                consumed[1] = move;
            } else if (dy < 0 && !childRecyclerView.canScrollVertically(-1)) {
                parentRecyclerView.scrollBy(0, dy);
                consumed[1] = dy;
            }
        } else if (target == parentRecyclerView && childRecyclerView != null && top <= 0) {
            if (dy > 0 || childRecyclerView.canScrollVertically(-1)) {
                childRecyclerView.scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public int getNestedScrollAxes() {
        return helper.getNestedScrollAxes();
    }
}
