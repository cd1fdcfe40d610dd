// Stand-in for FlycoTabLayout (not on Maven Central): the API the app uses, as simple working tab strips.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
