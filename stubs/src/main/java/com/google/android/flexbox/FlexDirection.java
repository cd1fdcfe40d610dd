// Stand-in for FlexboxLayout (support-library build; not on Maven Central in that form): the API the app uses, as a wrapping row layout manager.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
    int ROW_REVERSE = 1;
    int COLUMN = 2;
    int COLUMN_REVERSE = 3;
}
