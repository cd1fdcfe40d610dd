// Stand-in for Banner 1.4.x (com.youth.banner, not on Maven Central): the API the app uses, as a working auto-scrolling image pager.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** An image loader whose slides are plain ImageViews; subclasses do the loading. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
