/*
 * Connects a RecyclerView to the same SwipeMenuHelper as the ListView version, acting as its Host
 * for building menus, looking up positions and receiving taps. Touch events reach the helper
 * first, and the helper draws after the rows. For each row the creator fills a left and a right
 * menu, but only the right one is handed to the helper. A tap reaches the listener as a
 * SwipeMenuBridge marked RIGHT_DIRECTION, with the button index and the adapter position.
 */
package cn.obnovio.weitaixin.widget.swiperecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuHelper;

/**
 * RecyclerView whose rows can be swiped left to show the right menu from a
 * {@link SwipeMenuCreator}; taps on a menu button go to the {@link OnItemMenuClickListener}.
 */
public class SwipeRecyclerView extends RecyclerView implements SwipeMenuHelper.Host {
    private final SwipeMenuHelper helper;
    private SwipeMenuCreator swipeMenuCreator;
    private OnItemMenuClickListener onItemMenuClickListener;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = new SwipeMenuHelper(this, this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    public void smoothCloseMenu() {
        helper.closeMenu();
    }

    @Override
    public cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu menuFor(View row, int position) {
        // With no creator, null is returned and that row has no menu.
        if (swipeMenuCreator == null) {
            return null;
        }
        SwipeMenu left = new SwipeMenu(getContext());
        SwipeMenu right = new SwipeMenu(getContext());
        // Both menus are new on each call; the left one is filled by the creator and then dropped.
        swipeMenuCreator.onCreateMenu(left, right, position);
        return right;
    }

    @Override
    public int positionOf(View row) {
        // RecyclerView positions already count from the adapter, so no header offset applies; the
        // result is RecyclerView.NO_POSITION (-1) for a row with no adapter position.
        return getChildAdapterPosition(row);
    }

    @Override
    public void onMenuItemClick(int position, cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu menu, int index) {
        // When a listener is set, the menu stays open; the listener can close it through
        // SwipeMenuBridge.closeMenu(). The bridge carries the button index, and the row's adapter
        // position is the second argument.
        if (onItemMenuClickListener != null) {
            onItemMenuClickListener.onItemClick(
                    new SwipeMenuBridge(this, SwipeMenuBridge.RIGHT_DIRECTION, index), position);
        } else {
            // With no listener, a tap only closes the menu.
            helper.closeMenu();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasActive = helper.isActive();
        if (helper.dispatch(ev)) {
            // The helper has taken over partway through a gesture, so the RecyclerView gets a
            // CANCEL copy to end its own scroll or press. The copy is recycled because it came
            // from obtain().
            if (!wasActive && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so the helper's drawing lies over the rows.
        helper.draw(canvas);
    }
}
