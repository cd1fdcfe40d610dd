package cn.obnovio.weitaixin.widget.swipeListView;

/**
 * Fills the swipe menu of a row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
