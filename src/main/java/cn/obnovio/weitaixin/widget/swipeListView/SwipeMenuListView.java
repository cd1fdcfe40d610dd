/*
 * Connects a ListView to the shared SwipeMenuHelper, with the list itself as the helper's Host.
 * The list builds a menu for a row on request, maps a row view to a data position and receives
 * button taps. Each touch event goes to the helper first and reaches the ListView only when the
 * helper does not take it. The helper draws after the rows, so its drawing lies on top of them. A
 * new menu is built for each request, tagged with the row's adapter view type so a creator can
 * vary its buttons by type.
 */
package cn.obnovio.weitaixin.widget.swipeListView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped left to show a menu built by a {@link SwipeMenuCreator};
 * a tap on a menu button is reported with the row position and button index.
 */
public class SwipeMenuListView extends ListView implements SwipeMenuHelper.Host {
    private final SwipeMenuHelper helper;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Made in the constructor, so every later method can use helper without a null check.
        helper = new SwipeMenuHelper(this, this);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    /** When true, the first row slides open once to hint that rows can be swiped. */
    public void setShowGuide(boolean showGuide) {
        if (showGuide) {
            helper.showGuide();
        }
    }

    public void smoothCloseMenu() {
        helper.closeMenu();
    }

    @Override
    public SwipeMenu menuFor(View row, int position) {
        // With no creator or no adapter there is no menu to build, and null is returned.
        if (menuCreator == null || getAdapter() == null) {
            return null;
        }
        SwipeMenu menu = new SwipeMenu(getContext());
        // The view type is set before create() runs, so the creator can read it from the menu.
        menu.setViewType(getAdapter().getItemViewType(position));
        menuCreator.create(menu);
        return menu;
    }

    @Override
    public int positionOf(View row) {
        int position = getPositionForView(row);
        // Turns a ListView position into a position in the adapter data by removing header rows.
        // With 2 headers, list position 5 becomes 3; INVALID_POSITION becomes -1.
        return position == INVALID_POSITION ? -1 : position - getHeaderViewsCount();
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // The menu is closed before the listener is told, so with no listener a tap only closes
        // the menu.
        helper.closeMenu();
        if (onMenuItemClickListener != null) {
            onMenuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before dispatch, to tell whether the helper is taking over a gesture that the
        // ListView already began.
        boolean wasActive = helper.isActive();
        if (helper.dispatch(ev)) {
            // When the helper takes a gesture partway through, the ListView has already received
            // its earlier events. A CANCEL copy lets the list drop its pressed or scrolling state,
            // and the original event is not changed. The copy comes from obtain(), so it is
            // recycled after use.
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
        // Drawn after the children, so the helper's drawing covers the rows.
        helper.draw(canvas);
    }
}
