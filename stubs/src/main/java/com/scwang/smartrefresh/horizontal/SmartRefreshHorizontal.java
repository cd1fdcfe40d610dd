// Stand-in for SmartRefreshHorizontal (not on Maven Central): SmartRefreshLayout pulled sideways.
package com.scwang.smartrefresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The same layout as SmartRefreshLayout, with pulls measured along the x axis. */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
