// Stand-in for Banner 1.4.x (com.youth.banner, not on Maven Central): the API the app uses, as a working auto-scrolling image pager.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
