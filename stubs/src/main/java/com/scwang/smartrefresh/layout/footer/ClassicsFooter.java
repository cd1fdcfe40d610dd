// Stand-in for SmartRefreshLayout 1.1.0 (not on Maven Central): the API the app uses, with a simple working layout.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsLabel;

/** A text-only footer: one label that follows the refresh state. */
public class ClassicsFooter extends ClassicsLabel implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, "上拉加载更多", "释放立即加载", "正在加载...", "加载完成");
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}
