// Stand-in for ImmersionBar 3.x, support-library build (not on Maven Central in that form): the calls the app makes, as no-ops.
package com.gyf.immersionbar;

import android.app.Activity;
import android.support.v4.app.Fragment;

/** Status-bar styling builder; this stand-in leaves the window's default bars untouched. */
public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar();
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        return this;
    }

    public void init() {
    }
}
