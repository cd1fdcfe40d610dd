package cn.obnovio.weitaixin.widget.swiperecyclerview;

import android.content.Context;

/**
 * Swipe menu button for {@link SwipeRecyclerView}; text setters name the title fields of the
 * list version it extends.
 */
public class SwipeMenuItem extends cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem {
    private int height = -1;

    public SwipeMenuItem(Context context) {
        super(context);
    }

    public void setText(String text) {
        setTitle(text);
    }

    public void setTextSize(int sp) {
        setTitleSize(sp);
    }

    public void setTextColor(int color) {
        setTitleColor(color);
    }

    /** -1 (match the row) is the only height drawn. */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
