// Stand-in for SmartRefreshLayout 1.1.0 (not on Maven Central): the API the app uses, with a simple working layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows a no-more-data state. */
    boolean setNoMoreData(boolean noMoreData);
}
