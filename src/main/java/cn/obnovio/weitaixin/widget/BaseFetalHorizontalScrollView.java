/*
 * Adds no behaviour of its own. Each of the three constructors passes its arguments straight to
 * BaseHorizontalScrollView, so the class only gives that scroller a separate type, with the
 * two-argument constructor allowing inflation from layout XML.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.obnovio.weitaixin.widget.monitor.BaseHorizontalScrollView;

/**
 * Horizontal scroller holding the fetal-movement trend chart.
 */
public class BaseFetalHorizontalScrollView extends BaseHorizontalScrollView {

    public BaseFetalHorizontalScrollView(Context context) {
        super(context);
    }

    public BaseFetalHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFetalHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
