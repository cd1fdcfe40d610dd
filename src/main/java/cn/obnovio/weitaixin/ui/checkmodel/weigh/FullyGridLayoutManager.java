package cn.obnovio.weitaixin.ui.checkmodel.weigh;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for a RecyclerView placed inside a scrolling parent (picture grids of the
 * edit screens): the list measures all its rows, so with wrap_content it takes its full height and
 * the parent does the scrolling.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
