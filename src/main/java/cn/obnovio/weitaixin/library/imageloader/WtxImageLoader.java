package cn.obnovio.weitaixin.library.imageloader;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.config.C;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Stateless singleton. The instance lives in Holder, so it is built on the first getInstance call,
 * and JVM class initialization makes that creation thread-safe.
 */
public class WtxImageLoader {
    private WtxImageLoader() {
    }

    public static WtxImageLoader getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private final static WtxImageLoader INSTANCE = new WtxImageLoader();
    }

    /**
     * 图片显示 ，自带圆角
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).transform(new RoundedCorners(C.CORNER_SIZE)).into(imageView);
    }

    /**
     * 图片显示 ，没有圆角，
     * 加载中显示默认图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImagePlaceholder(Context context, String url, ImageView imageView) {
        // skipMemoryCache(false) keeps the memory cache in use. No error drawable is set, so a
        // failed load falls back to the placeholder.
        GlideApp.with(context)
                .load(url)
                .skipMemoryCache(false)
                .dontAnimate()// 禁用所有动画（默认开启交叉淡入动画）
                .placeholder(R.mipmap.default_image_large)
                .into(imageView);
    }

    /**
     * 图片显示 ，自带圆角，错误图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImageError(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).transform(new RoundedCorners(C.CORNER_SIZE)).error(R.mipmap.home_head_icon)
                .into(imageView);
    }
    /**
     * 图片显示 ，自带圆角，错误图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImageError(Context context, String url, ImageView imageView,int id) {
        GlideApp.with(context).load(url).transform(new RoundedCorners(C.CORNER_SIZE)).error(id)
                .into(imageView);
    }
    /**
     * 图片显示 ，自带圆角，默认图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImage(Context context, String url, ImageView imageView, int id) {
        try {
            // Only exceptions thrown while the request is being built land here, for example a
            // load started for a destroyed activity. They are printed and swallowed. Load failures
            // are reported asynchronously and never reach this catch.
            GlideApp.with(context).load(url).placeholder(id).transform(new RoundedCorners(C.CORNER_SIZE)).into(imageView);
        } catch (Exception e) {
        e.printStackTrace();
        }


    }
    /**
     * 图片显示 ，指定圆角，默认图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImagecorner(Context context, String url, ImageView imageView, int id,int corner) {
        try {
            // corner is a radius in pixels. Glide's RoundedCorners rejects a radius of 0 or less
            // with IllegalArgumentException, which the catch below swallows, so no image is shown.
            GlideApp.with(context).load(url).placeholder(id).transform(new RoundedCorners(corner)).into(imageView);
        } catch (Exception e) {
        e.printStackTrace();
        }


    }
    /**
     * 图片显示 ，没有圆角，默认图，
     * 控件尺寸按图片原始尺寸设置
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImageBig(Context context, String url, ImageView imageView, int id) {
        try {
            // override(Target.SIZE_ORIGINAL) loads the bitmap at its original decoded size. The
            // target is bound to imageView, so the placeholder is shown there and a new load on the
            // same view replaces the earlier one.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(id)
                    .override(Target.SIZE_ORIGINAL)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Sizes are raw pixels: an 800x600 bitmap makes the view 800x600 px at
                            // any screen density. Layout params must already exist.
                            imageView.getLayoutParams().width = resource.getWidth();
                            imageView.getLayoutParams().height = resource.getHeight();
                            super.onResourceReady(resource, transition);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * 图片显示 ，没有圆角，
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImageNoCorner(Context context, String url, ImageView imageView, int placeholder) {
        GlideApp.with(context).load(url).placeholder(placeholder)
                .into(imageView);
    }

    /**
     * 图片显示 ，带圆角，
     * 父类为Fragment调用
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    public void displayImage(Fragment fragment, String url, ImageView imageView) {
        GlideApp.with(fragment).load(url).transform(new RoundedCorners(C.CORNER_SIZE)).into(imageView);
    }


    /**
     * 图片显示 ，没有圆角，默认图
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImageNoFade(Context context, String url, ImageView imageView, int placeholder) {
        GlideApp.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
