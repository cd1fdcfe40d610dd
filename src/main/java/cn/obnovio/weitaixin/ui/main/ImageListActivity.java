/*
 * Shows a list of image addresses as swipeable pages of a ViewPager, with a "current/total" label.
 * startIntent packs a start position and the list into an Intent, and initData reads both back. It
 * then repairs a missing list or an out-of-range position and builds the pager over the shared
 * urls field. Each page is an ImageView made on demand and removed when the pager discards it, and
 * tapping any image finishes the activity.
 */
package cn.obnovio.weitaixin.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;

import java.util.ArrayList;

/**
 * Full-screen pictures of a growth record: swipe between them, tap to close. Start it
 * with startIntent(context, position, urls).
 */
public class ImageListActivity extends BaseActivity {

    /**
     * Keys written by startIntent and read by initData. The two must stay identical, or the extras
     * come back as null and 0.
     */
    private static final String EXTRA_POSITION = "image_position";
    private static final String EXTRA_URLS = "image_urls";

    private ArrayList<String> urls;
    private TextView tvIndex;

    /**
     * Only builds the Intent; the caller still has to pass it to startActivity.
     */
    public static Intent startIntent(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImageListActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        return intent;
    }

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_image_list);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
        // Null when the activity is launched without the list extra. It is replaced by an empty
        // list, so getCount and showIndex never see null.
        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Clamps a bad index to the first page. With 3 addresses, a position of 5 or -1 becomes 0,
        // and with an empty list any position becomes 0.
        if (position < 0 || position >= urls.size()) {
            position = 0;
        }
        // tvIndex must be bound before showIndex runs, both from the page listener and from the
        // direct call below.
        tvIndex = (TextView) findViewById(R.id.tv_image_list_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_image_list);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position);
        // Sets the first label directly rather than relying on the listener to fire for the
        // initial item.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Position 2 of 5 addresses reads "3/5"; an empty list leaves the label blank.
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, matching what instantiateItem returns and what
            // destroyItem removes.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageListActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            WtxImageLoader.getInstance().displayImage(ImageListActivity.this, urls.get(position), imageView, R.mipmap.default_image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page adds its own view to the container before returning it; destroyItem undoes
            // exactly this.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
