/*
 * Pages through a list of image paths in a ViewPager, creating one full-screen image view per page
 * and loading remote URLs or local files through the shared image loader. The inflated view itself
 * is the key for each page, and the adapter adds it to and removes it from the container. Tapping
 * an image closes the screen when the host is a PhotoPickerActivity.
 */
package cn.obnovio.weitaixin.widget.photopickerwodget.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.widget.photopickerwodget.fragment.PhotoPickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览adapter
 *
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private List<String> paths = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        mContext = context;
        // The caller's list is kept by reference, so changes to it show up after
        // notifyDataSetChanged.
        this.paths = paths;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View item = mLayoutInflater.inflate(R.layout.item_pager, container, false);
        ImageView imageView = (ImageView) item.findViewById(R.id.iv_pager);
        String path = paths.get(position);
        // Any path that starts with "http", including "https", is parsed as a URL; anything else
        // is treated as a file path and turned into a file URI.
        Uri uri = path.startsWith("http") ? Uri.parse(path) : Uri.fromFile(new File(path));

        WtxImageLoader.getInstance().displayImage(mContext, uri.toString(), imageView,R.drawable.ic_broken_image_black_48dp);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts in the picker activity, and only if it is not already finishing, which
                // avoids a second back press during teardown.
                if (mContext instanceof PhotoPickerActivity && !((Activity) mContext).isFinishing()) {
                    ((Activity) mContext).onBackPressed();
                }
            }
        });
        container.addView(item);
        // The same view is returned as the page key, and isViewFromObject compares against it.
        return item;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and recreate every page whenever the data
        // changes.
        return POSITION_NONE;
    }
}
