package cn.obnovio.weitaixin.widget.swipetoloadlayout;

/**
 * Called when {@link SwipeToLoadLayout} starts loading more.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
