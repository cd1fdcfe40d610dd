package cn.obnovio.weitaixin.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container used by EasyRecyclerView. Its OnRefreshListener is the support
 * library's, inherited as SwipeRefreshLayout.OnRefreshListener.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
