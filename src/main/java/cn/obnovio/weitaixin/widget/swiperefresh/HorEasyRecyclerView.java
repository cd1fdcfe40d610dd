package cn.obnovio.weitaixin.widget.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A horizontally scrolling list placed inside vertical lists or pull-to-refresh containers; it
 * behaves as {@link HorRecycleView}.
 */
public class HorEasyRecyclerView extends HorRecycleView {

    public HorEasyRecyclerView(Context context) {
        super(context);
    }

    public HorEasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorEasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
