// Stand-in for SmartRefreshLayout 1.1.0 (not on Maven Central): the API the app uses, with a simple working layout.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header/footer moves together with the content. */
    Translate
}
