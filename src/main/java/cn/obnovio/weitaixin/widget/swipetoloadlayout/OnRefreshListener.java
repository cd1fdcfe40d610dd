package cn.obnovio.weitaixin.widget.swipetoloadlayout;

/**
 * Called when {@link SwipeToLoadLayout} starts refreshing.
 */
public interface OnRefreshListener {
    void onRefresh();
}
