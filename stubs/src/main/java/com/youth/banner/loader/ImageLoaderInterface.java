// Stand-in for Banner 1.4.x (com.youth.banner, not on Maven Central): the API the app uses, as a working auto-scrolling image pager.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Creates the view of one slide and loads an image path/URL/resource into it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
