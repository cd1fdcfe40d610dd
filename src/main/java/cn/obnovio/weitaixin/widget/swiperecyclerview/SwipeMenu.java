package cn.obnovio.weitaixin.widget.swiperecyclerview;

import android.content.Context;

/**
 * Menu on one side of a {@link SwipeRecyclerView} row.
 */
public class SwipeMenu extends cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu {

    public SwipeMenu(Context context) {
        super(context);
    }

    public void addMenuItem(SwipeMenuItem item) {
        super.addMenuItem(item);
    }
}
