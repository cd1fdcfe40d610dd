/*
 * Feeds a RecyclerView of ArticleBean items and picks one of five holder kinds for each item:
 * AirtleViewHolder rows, a swiping banner of hot articles with indicator dots, keyword rows, and
 * two video holders split by the video's shape. getViewType turns each item into a type number,
 * and OnCreateViewHolder turns that number into a holder, which fills its views in setData. Both
 * video holders write the player's static orientation fields on every bind, so those fields keep
 * whatever the last bound video item set.
 */
package cn.obnovio.weitaixin.fragment.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.BaseViewHolder;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.fragment.viewholder.AirtleViewHolder;
import cn.obnovio.weitaixin.ijk.MyJzvdStd;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;

import java.util.ArrayList;
import java.util.List;

public class ZdkAdapter extends RecyclerArrayAdapter<ArticleBean> {

    /**
     * Passed to every holder, which uses it to build child views, load images and start
     * activities.
     */
    private Context mContext;

    public ZdkAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    /**
     * 2 is a video item: 21 for landscape, 22 for portrait
     *
     * @param position
     * @return
     */
    @Override
    public int getViewType(int position) {
        // Example: a video 1280 wide and 720 high gives 21, one 720 wide and 1280 high gives 22,
        // and a square video counts as 21. Any other item returns its isCourse value unchanged,
        // such as 3 for the banner.
        if (getAllData().get(position).getIsCourse() == 2) {
            int width = getAllData().get(position).getWidth();
            int height = getAllData().get(position).getHeight();
            if (width >= height) {
                return 21;
            }
            return 22;
        } else {
            return getAllData().get(position).getIsCourse();
        }
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 3, 11 and 12 return a holder here. Types 1, 2, 4 and 5, and every other value
        // including 21 and 22, leave this switch and go on to the next.
        switch (viewType) {
            case 0:
                return new AirtleViewHolder(mContext, parent);
            case 1:
            case 2:
            case 4:
            case 5:
                break;
            case 3:
                return new PagerViewHolder(mContext, parent);
            case 11:
            case 12:
                return new KeyViewHolder(mContext, parent);
            default:
        }
        // Only 21 and 22 get video holders. Types 1 and 2 break to the final return and all others
        // hit default, so a type such as 4 or 7 still gets an AirtleViewHolder.
        switch (viewType) {
            case 1:
            case 2:
                break;
            case 21:
                return new ZdkVideoViewHolder(mContext, parent);
            case 22:
                return new ZdkVideoViewHolder1(mContext, parent);
            default:
                return new AirtleViewHolder(mContext, parent);
        }
        return new AirtleViewHolder(mContext, parent);

    }

    /**
     * Banner holder for type 3. Each setData rebuilds the page adapter, the indicator dots and
     * both listeners from the item's hot article list.
     */
    class PagerViewHolder extends BaseViewHolder<ArticleBean> {
        @Bind(R.id.viewpager)
        AutoScrollerViewPager viewPager;
        @Bind(R.id.ll_point_group)
        LinearLayout llPointGroup;
        private Context mContext;

        public PagerViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.layout_second_top);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        @Override
        public void setData(ArticleBean data, final int position) {

            if (data != null) {

                // The list is copied into a final local, so the page adapter and the listeners
                // below all read the same list for this bind.
                final List<ArticleBean> hotArticleList = new ArrayList<>();
                hotArticleList.addAll(data.getHotArticleList());


                //清除动态创建的指示器
                llPointGroup.removeAllViews();
                //动态创建指示器
                for (int i = 0; i < data.getHotArticleList().size(); i++) {
                    // Adds one dot per hot article, 20 by 20 pixels with a 10 pixel left gap. The
                    // old dots were removed first because a reused holder would otherwise also
                    // keep the previous item's dots.
                    View pointView = new View(mContext);
                    pointView.setBackgroundResource(R.drawable.point_background);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                    params.leftMargin = 10;
                    pointView.setLayoutParams(params);

                    // Disabled is the unlit look; later, only the dot for the current page is
                    // enabled.
                    pointView.setEnabled(false);

                    llPointGroup.addView(pointView);
                }

                // The page count equals the list size, so pager positions index hotArticleList
                // directly.
                viewPager.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return hotArticleList.size();
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // With a null root the attach flag has no effect and the inflated page
                        // itself is returned. It is added to the container by hand and returned as
                        // the page key.
                        View viewPagerView = LayoutInflater.from(mContext).inflate(R.layout.view_pager_with_title, null, true);
                        ImageView img = (ImageView) viewPagerView.findViewById(R.id.img);
                        TextView title = (TextView) viewPagerView.findViewById(R.id.title);
                        WtxImageLoader.getInstance().displayImage(mContext, hotArticleList.get(position).getCover(), img, R.mipmap.default_image);
                        title.setText(hotArticleList.get(position).getTitle());
                        container.addView(viewPagerView);
                        return viewPagerView;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, final int i, Object object) {
                        // Removes the same view that instantiateItem returned as the key, which is
                        // why isViewFromObject can compare by identity.
                        container.removeView((View) object);
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object o) {
                        return view == o;
                    }
                });

                viewPager.setScrollFactgor(5.0);
                // Keeps up to three pages on each side of the current one instead of destroying
                // them when the user swipes.
                viewPager.setOffscreenPageLimit(3);
                //默认指向第一个点 并且第一个点可以点亮
                if (llPointGroup.getChildAt(0) != null) {

                    // Lights the first dot to match page 0. The null check covers an empty list,
                    // where there are no dots.
                    llPointGroup.getChildAt(0).setEnabled(true);
                }


                viewPager.startAutoScroll();

                // A one-element array lets the anonymous listener update the last lit index. It
                // starts at 0 to match the dot lit above.
                final int[] oldPosition = {0};

                //监听viewpager滚动
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    int newPosition;

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        //让点亮的点 和viewpager的页面对应起来
                        if (hotArticleList.size() > 0) {
                            // The modulo turns any page position into a dot index; for example,
                            // position 7 with 5 articles lights dot 2. With an empty list the step
                            // is skipped to avoid dividing by zero, and newPosition keeps its last
                            // value.
                            newPosition = position % hotArticleList.size();
                        }

                        // Example: moving from page 0 to page 1 disables dot 0, enables dot 1 and
                        // stores 1 for the next change. Indexes with no dot are skipped.
                        if (PagerViewHolder.this.llPointGroup.getChildAt(oldPosition[0]) != null) {
                            PagerViewHolder.this.llPointGroup.getChildAt(oldPosition[0]).setEnabled(false);
                        }
                        if (PagerViewHolder.this.llPointGroup.getChildAt(newPosition) != null) {
                            PagerViewHolder.this.llPointGroup.getChildAt(newPosition).setEnabled(true);
                        }
                        oldPosition[0] = newPosition;

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                viewPager.setOnPageClickListener(new AutoScrollerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(AutoScrollerViewPager page, int position) {
                        // Items with advert 1 open ADActivity with only their URL. Any other value
                        // opens CommonWebActivity with the whole article, and the cast requires
                        // ArticleBean to be Parcelable.
                        if (1 == hotArticleList.get(position).getAdvert()) {
                            Intent intent = new Intent(mContext, ADActivity.class);
                            intent.putExtra("web_view_url", hotArticleList.get(position).getUrl());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                            intent.putExtra("DATA", (Parcelable) hotArticleList.get(position));
                            mContext.startActivity(intent);
                        }


                    }
                });


            }
        }
    }//关键字的viewholder

    /**
     * Keyword row holder for types 11 and 12. It passes the title, the item's key and a fixed
     * colour to TextViewUtils.setColor and shows the result.
     */
    public class KeyViewHolder extends BaseViewHolder<ArticleBean> {

        @Bind(R.id.name)
        TextView name;
        private Context mContext;

        public KeyViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_eat_do_search);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }

        @Override
        public void setData(ArticleBean data, int position) {
            // A null item is skipped, so a reused row keeps the text from its previous bind.
            if (data != null) {
                name.setText(TextViewUtils.setColor(Color.parseColor("#F9667B"), data.getTitle(), data.getKey()));

            }
        }
    }


    /**
     * Holder for tall videos (type 22). It differs from ZdkVideoViewHolder only in its layout and
     * in keeping fullscreen playback in portrait.
     */
    class ZdkVideoViewHolder1 extends BaseViewHolder<ArticleBean> {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.video_player)
        MyJzvdStd videoPlayer;
        @Bind(R.id.video_item)
        View videoItem;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.look_num)
        TextView lookNum;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        private Context mContext;

        public ZdkVideoViewHolder1(Context context, ViewGroup parent) {
            super(parent, R.layout.item_zdk_video_2);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(final ArticleBean data, final int position) {

            if (data != null) {
                title.setText(data.getTitle());
                // The player's thumbnail is cropped to fill its view and loaded from the cover,
                // with a large placeholder image shown meanwhile.
                videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                WtxImageLoader.getInstance().displayImage(mContext, data.getCover(), videoPlayer.thumbImageView, R.mipmap.default_image_large);
                // Shows the formatted browse count followed by a fixed suffix.
                lookNum.setText(data.getFormatBrowseNum() + "人看过");
                // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
                // summary. Both branches set visibility because holders are reused.
                if (TextUtils.isEmpty(data.getSubstring())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(data.getSubstring());
                }

                // Unread items (isRead 0) get the normal font colour, and any other value gets the
                // grey one.
                if (data.getIsRead() == 0) {
                    title.setTextColor(mContext.getResources().getColor(R.color.font_color));
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.font_color_gary));
                }

                // These are static fields shared by every MyJzvdStd, so each bind overwrites them
                // for all players. Here both fullscreen and normal orientation are set to
                // portrait.
                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                MyJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                MyJzvdStd.setVideoImageDisplayType(2);
                // Hands the player the item itself along with its URL.
                videoPlayer.setUp(data.getUrl()
                        , 1, data);

                // A tap on the video area is forwarded to the row's own view, so any click
                // listener on the row also runs for taps on the video.
                videoItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.performClick();
                    }
                });

            }
        }
    }


    /**
     * Holder for wide and square videos (type 21), built from the item_zdk_video layout. Its
     * setData matches ZdkVideoViewHolder1 except for the fullscreen orientation.
     */
    class ZdkVideoViewHolder extends BaseViewHolder<ArticleBean> {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.video_player)
        MyJzvdStd videoPlayer;
        @Bind(R.id.video_item)
        View videoItem;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.look_num)
        TextView lookNum;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        private Context mContext;

        public ZdkVideoViewHolder(Context context, ViewGroup parent) {
            super(parent, R.layout.item_zdk_video);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void setData(final ArticleBean data, final int position) {

            // A null item is skipped, leaving the views from the previous bind in place.
            if (data != null) {
                title.setText(data.getTitle());
                videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                WtxImageLoader.getInstance().displayImage(mContext, data.getCover(), videoPlayer.thumbImageView, R.mipmap.default_image_large);
                lookNum.setText(data.getFormatBrowseNum() + "人看过");
                if (TextUtils.isEmpty(data.getSubstring())) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                    content.setText(data.getSubstring());
                }

                // Both branches set a colour because a reused holder may carry the other colour
                // from an earlier item.
                if (data.getIsRead() == 0) {
                    title.setTextColor(mContext.getResources().getColor(R.color.font_color));
                } else {
                    title.setTextColor(mContext.getResources().getColor(R.color.font_color_gary));
                }

                // In fullscreen the screen turns with the sensor between the two landscape
                // directions, while normal view stays portrait. Because these are statics, they
                // stay in force for all players until a tall item's bind writes them again.
                MyJzvdStd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                MyJzvdStd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                MyJzvdStd.setVideoImageDisplayType(2);
                videoPlayer.setUp(data.getUrl()
                        , 1, data);

                // The same forwarding as in the tall-video holder: a tap on the video area runs
                // the row view's click handling.
                videoItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemView.performClick();
                    }
                });

            }
        }
    }
}
