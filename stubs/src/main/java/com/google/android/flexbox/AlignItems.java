// Stand-in for FlexboxLayout (support-library build; not on Maven Central in that form): the API the app uses, as a wrapping row layout manager.
package com.google.android.flexbox;

public interface AlignItems {
    int FLEX_START = 0;
    int FLEX_END = 1;
    int CENTER = 2;
    int BASELINE = 3;
    int STRETCH = 4;
}
