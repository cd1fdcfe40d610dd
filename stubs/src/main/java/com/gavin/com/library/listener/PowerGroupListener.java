// Stand-in for StickyDecoration (com.gavin.com.library, not on Maven Central): the group listener interface.
package com.gavin.com.library.listener;

import android.view.View;

/** Supplies the group name and header view for a list position. */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
