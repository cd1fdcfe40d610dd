// Stand-in for SmartRefreshLayout 1.1.0 (not on Maven Central): the API the app uses, with a simple working layout.
package com.scwang.smartrefresh.layout.api;

/** Handed to headers/footers on initialisation; the app makes no calls on it. */
public interface RefreshKernel {
}
