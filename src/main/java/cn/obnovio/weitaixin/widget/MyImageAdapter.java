/*
 * Supplies a ViewPager with one ImageView per URL in photoList, loading each through
 * WtxImageLoader and calling the listener's closePopWindow on a tap. Pages are created on demand
 * in instantiateItem, which adds the view to the container and returns that same view as the page
 * key. isViewFromObject therefore compares by identity, and destroyItem removes the view.
 */
package cn.obnovio.weitaixin.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;

/**
 * Pages of full-screen photos for {@link PicPopWindow}; tapping a photo closes the popup.
 * The int / boolean variants come from the chat screens and keep their value for the page type
 * (non-zero / true: chat picture, loaded with its error image).
 */
public class MyImageAdapter extends PagerAdapter {
    private final List<String> photoList;
    private final Context context;
    private final PicPopWindow.ClosePopLisenter lisenter;
    private final boolean chatPicture;

    public MyImageAdapter(List<String> photoList, Context context, PicPopWindow.ClosePopLisenter lisenter) {
        this(photoList, context, lisenter, false);
    }

    public MyImageAdapter(List<String> photoList, Context context, PicPopWindow.ClosePopLisenter lisenter, int id) {
        // Any non-zero id selects chat-picture mode; 0 gives the plain mode of the three-argument
        // constructor.
        this(photoList, context, lisenter, id != 0);
    }

    public MyImageAdapter(List<String> photoList, Context context, PicPopWindow.ClosePopLisenter lisenter, boolean flag) {
        this.photoList = photoList;
        this.context = context;
        this.lisenter = lisenter;
        this.chatPicture = flag;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing.
        return photoList == null ? 0 : photoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Chat pictures also pass R.mipmap.default_image to displayImageError; other pages use
        // plain displayImage.
        if (chatPicture) {
            WtxImageLoader.getInstance().displayImageError(context, photoList.get(position), imageView, R.mipmap.default_image);
        } else {
            WtxImageLoader.getInstance().displayImage(context, photoList.get(position), imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, taps do nothing.
                if (lisenter != null) {
                    lisenter.closePopWindow();
                }
            }
        });
        // Each page fills the pager in both directions, and FIT_CENTER scales the whole photo
        // inside it while keeping its aspect ratio.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
