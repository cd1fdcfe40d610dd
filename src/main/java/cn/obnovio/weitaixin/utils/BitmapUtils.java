package cn.obnovio.weitaixin.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image address into an ImageView (through Glide).
 */
public class BitmapUtils {

    public void disPlay(ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
