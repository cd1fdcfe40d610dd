package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager without the edge glow, so the first and last pages just bounce back.
 */
public class BounceBackViewPager extends ViewPager {

    public BounceBackViewPager(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
