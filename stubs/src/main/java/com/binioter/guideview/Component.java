// Stand-in for GuideView (com.binioter.guideview, not on Maven Central): the API the app uses, as a simple dimmed overlay.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

/** A view shown next to the highlighted target. */
public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
