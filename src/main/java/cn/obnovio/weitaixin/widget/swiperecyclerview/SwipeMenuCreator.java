package cn.obnovio.weitaixin.widget.swiperecyclerview;

/**
 * Fills the left and right swipe menus of the row at position (only the right one is shown).
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
