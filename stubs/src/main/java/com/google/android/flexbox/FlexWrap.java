// Stand-in for FlexboxLayout (support-library build; not on Maven Central in that form): the API the app uses, as a wrapping row layout manager.
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}
