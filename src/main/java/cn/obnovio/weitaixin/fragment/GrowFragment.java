/*
 * Shows a baby's growth header: a slideshow of photos that a server reply supplies, the baby's
 * name, age and message, and a pager with two tabs. initData looks up the plain views and sets up
 * the pager, the tabs and the app-bar collapse listener. It also sets up a zoom animation whose
 * end posts message 1, wires the add button, and requests header data with code 101. The handler
 * drives the rest: a 101 reply fills imgList and the texts and starts the slideshow, and each
 * message 1 moves pos forward and loads the next URL into whichever image view is hidden. onResume
 * requests the data again, and onDestroyView unbinds the views, drops queued messages and empties
 * imgList.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowHead;
import cn.obnovio.weitaixin.library.imageloader.GlideApp;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowFragment extends BaseImmersionFragment {

    private Context mContext;
    private MyTabLayout mTabLayout;
    private XViewPager mViewpager;
    /**
     * Page titles in pager order: index 0 is the home page and index 1 is the album page, which is
     * what the page listener's state value relies on.
     */
    List<String> fragentList = new ArrayList<>();
    private AppBarLayout app_bar;
    private TextView title;
    /**
     * Two stacked image views take turns: the next photo is loaded into the one that is hidden,
     * then revealed with the zoom animation.
     */
    ImageView imageView1;
    ImageView imageView2;
    @Bind(R.id.baby_name)
    TextView babyName;
    @Bind(R.id.baby_age)
    TextView babyAge;
    @Bind(R.id.baby_desc)
    TextView babyDesc;
    @Bind(R.id.grow_add)
    ImageView growAdd;
    @Bind(R.id.view_xian)
    View viewXian;

    /**
     * True while imageView1 holds the current photo, so the handler loads the next photo into
     * imageView2, and the other way round.
     */
    private boolean img1Show;

    private List<String> imgList = new ArrayList<>();
    /**
     * Index into imgList of the photo to load next; the handler increments it, and
     * initImgHead1/initImgHead2 wrap it back to 0 once it passes the end.
     */
    private int pos = 0;

    /**
     * Glide target for imageView1: it shows the bitmap, hides imageView2, flips img1Show and
     * starts the shared animation, whose end posts message 1 and so continues the loop.
     */
    SimpleTarget<Bitmap> simpleTarget1 = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> Transition) {
            imageView1.setImageBitmap(null);
            imageView1.setImageDrawable(null);
            imageView1.setImageBitmap(resource);

            imageView1.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.INVISIBLE);
            img1Show = true;

            // Only one view animates at a time; the hidden view's animation is stopped before the
            // shared instance is attached here.
            imageView2.clearAnimation();
            imageView1.setAnimation(animation);
            imageView1.startAnimation(animation);

        }
    };
    /**
     * Mirror of simpleTarget1 for imageView2; it sets img1Show to false so the next step loads
     * into imageView1.
     */
    SimpleTarget<Bitmap> simpleTarget2 = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> Transition) {
            imageView2.setImageBitmap(null);
            imageView2.setImageDrawable(null);
            imageView2.setImageBitmap(resource);
            imageView2.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.INVISIBLE);
            img1Show = false;
            imageView1.clearAnimation();
            imageView2.setAnimation(animation);
            imageView2.startAnimation(animation);

        }
    };

    public static GrowFragment newInstance() {
        return new GrowFragment();
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Handles two message codes: 1 comes from the animation's end and moves the slideshow
        // forward; 101 carries the header-data reply.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Concatenating with "" turns a null obj into the text "null" rather than
                // throwing.
                String event_msg_str = msg.obj + "";
                switch (msg.what) {
                    case 1:
                        // Example: with 3 URLs and pos 2, pos becomes 3, and the chosen
                        // initImgHead method wraps it to 0, so the first photo shows again.
                        pos++;
                        if (img1Show) {
                            initImgHead2();
                        } else {
                            initImgHead1();
                        }
                        break;
                    case 101:
                        // A reply after onDestroyView finds the views unbound; the next view asks
                        // again.
                        if (babyAge == null) break;
                        String bujiStr = ParserNetsData.parser(mContext, event_msg_str);
                        final GrowHead growHead = ParserNetsData.fromJson(bujiStr, GrowHead.class);
                        if (growHead != null) {
                            if (growHead.getData() != null) {

                                // A non-empty list means a slideshow is already cycling. The list
                                // is only swapped, and the running animation loop picks up the new
                                // URLs at its next step.
                                if (imgList.size() > 0) {
                                    imgList.clear();
                                    imgList.addAll(growHead.getData().getImgUrl());
                                    if (imgList.size() <= 0) {
                                        // An empty new list stops the loop: any queued advance is
                                        // removed and a static default background replaces the
                                        // photos.
                                        handler.removeMessages(1);
                                        imageView1.clearAnimation();
                                        imageView2.clearAnimation();
                                        imageView1.setVisibility(View.VISIBLE);
                                        imageView2.setVisibility(View.GONE);
                                        imageView1.setImageResource(R.mipmap.baby_grow_bead_bg);
                                    }
                                } else {
                                    // First fill, or first fill after onDestroyView emptied
                                    // imgList: initImgHead1 starts the loop from the current pos.
                                    imgList.clear();
                                    if (growHead.getData() != null) {
                                        imgList.addAll(growHead.getData().getImgUrl());
                                    }

                                    if (imgList.size() > 0) {
                                        initImgHead1();
                                    } else {
                                        handler.removeMessages(1);
                                        imageView1.clearAnimation();
                                        imageView2.clearAnimation();
                                        imageView1.setVisibility(View.VISIBLE);
                                        imageView2.setVisibility(View.GONE);
                                        imageView1.setImageResource(R.mipmap.baby_grow_bead_bg);
                                    }
                                }



                                // The three texts are set whenever data is present, whatever
                                // happened to the photos.
                                babyAge.setText(growHead.getData().getBabyBirthInfo());
                                babyDesc.setText(growHead.getData().getMomMessage());
                                babyName.setText(growHead.getData().getBabyName());

                            }
                        }
                        break;
                    default:

                        break;
                }
            }

        };
    }


    /** The base class only inflates the layout; the @Bind fields are bound here, before initData runs. */
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View view = super.onCreateView(inflater, container, savedInstanceState);
        butterknife.ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grow;
    }

    /**
     * Shared by both image views; it is created in initData, before any Glide target can fire.
     */
    Animation animation;

    @Override
    public void setMyContentView(){}
    @Override
    public void initData() {
        // These views have no @Bind field, so they are looked up in the base class's root view.
        mTabLayout = (MyTabLayout) mRootView.findViewById(R.id.my_tab_layout);
        mViewpager = (XViewPager) mRootView.findViewById(R.id.viewpager);
        app_bar = (AppBarLayout) mRootView.findViewById(R.id.app_bar);
        title = (TextView) mRootView.findViewById(R.id.tv_title);
        imageView1 = (ImageView) mRootView.findViewById(R.id.img_head_1);
        imageView2 = (ImageView) mRootView.findViewById(R.id.img_head_2);
        mContext = getContext();
        // Cleared first so that a second initData call still leaves exactly two titles; the
        // adapter holds this same list.
        fragentList.clear();
        fragentList.add("主页");
        fragentList.add("影集");
        mViewpager.setAdapter(new GrowPagerAdapter(getChildFragmentManager(), fragentList));
        // A limit of 3 exceeds the two pages, so neither page fragment is destroyed when the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(3);
        HotTabProvider provider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        mTabLayout.setTabSize(2);
        mTabLayout.setCustomTabView(provider);
        mTabLayout.setupWithViewPager(mViewpager);


        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // state is 1 for the home page and 2 for any other page; the add button reads it
                // to choose what to open.
                if (position == 0) {
                    state = 1;
                } else {
                    state = 2;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The title and divider show only when the bar is fully collapsed. Example: with a
                // scroll range of 300, an offset of -300 shows them and -299 hides them.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    title.setVisibility(View.VISIBLE);
                    viewXian.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.INVISIBLE);
                    viewXian.setVisibility(View.INVISIBLE);
                }

            }
        });


        animation = AnimationUtils.loadAnimation(mContext, R.anim.enlarge);
        // fillAfter keeps the last zoomed frame on screen, and setDuration sets the run time to
        // 3000 ms.
        animation.setFillAfter(true);
        animation.setDuration(3000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished zoom queues message 1, so every photo stays up for one animation
                // run before the next one loads.
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });

        growAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // On the home page the button opens the record editor with extra "sharequanzi" 111
                // and logs an analytics event; on any other page it opens the album activity with
                // "godelORcomit" "2".
                if (state == 1) {
                    intent.setClass(mContext, GrowthRecordEditActivity.class);
                    intent.putExtra("sharequanzi", 111);
                    startActivity(intent);
                    MobclickAgent.onEvent(context, "YunEr_babycz_jilu_add");
                } else {
                    intent.setClass(mContext, AlbumWebActivity.class);
                    intent.putExtra("godelORcomit", "2");
                    startActivity(intent);
                }
            }
        });

        // onResume repeats this request, so coming back to the fragment refreshes the header.
        getHeadData(101);
    }

    @Override
    public void onResume() {
        super.onResume();
        getHeadData(101);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Builds each page from its title string: "影集" gives the album fragment, "主页" the growth
     * fragment, any other non-empty title a blank Fragment, and an empty title returns null.
     */
    public class GrowPagerAdapter extends FragmentStatePagerAdapter {

        List<String> list;

        public GrowPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;
            String pageTitle = list.get(position);
            if (!TextUtils.isEmpty(pageTitle)) {
                switch (pageTitle) {
                    case "影集":
                        f = new BabyAlbumFragment();
                         f =BabyAlbumFragment.getInstance("0","0");
                        break;
                    case "主页":
                        f = new BabyGrowthFragment();
                        f = BabyGrowthFragment.getInstance("1","1","1");
                        break;
                    default:
                        f = new Fragment();
                        break;
                }
            }
            return f;
        }

        @Override
        public int getCount() {
            // The count follows the shared title list, so the pager has two pages once initData
            // has filled it.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }

    /**
     * Sends an empty parameter map; the user id goes in the URL path. The handler and the code
     * gerData are passed along, and the handler's 101 case is the one that parses this reply.
     */
    private void getHeadData(int gerData) {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> mapPlan = new LinkedHashMap<String, String>();
            NetsUtils.requestGetAES(context, mapPlan,
                    Urls.URL_TOOLS + "/baby/get_top_info/" + SPUtil.getUserId(mContext), handler, gerData);
        } else {
            // With no connection, only a toast is shown and no request is made.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Returns early when the list is empty. It wraps pos before loading; for example, with 2 URLs
     * a pos of 2 becomes 0, and the URL is then loaded as a bitmap into simpleTarget1.
     */
    private void initImgHead1() {
        if (imgList.size() == 0) return;
        if (pos >= imgList.size()) {
            pos = 0;
        }
        GlideApp.with(mContext).asBitmap()
                .load(imgList.get(pos))
                .into(simpleTarget1);
    }

    /**
     * 1 = home page selected, 2 = album page selected; it starts at 1 to match the pager's first
     * page.
     */
    private int state = 1;

    /**
     * Same guard and wrap as initImgHead1, but the bitmap goes to simpleTarget2 and so to
     * imageView2.
     */
    private void initImgHead2() {
        if (imgList.size() == 0) return;
        if (pos >= imgList.size()) {
            pos = 0;
        }
        GlideApp.with(mContext).asBitmap()
                .load(imgList.get(pos))
                .into(simpleTarget2);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // A null token removes every queued message, so no pending slideshow step touches the
        // unbound views.
        handler.removeCallbacksAndMessages(null);
        // Emptying the list makes the next 101 reply take the first-fill branch and restart the
        // slideshow.
        imgList.clear();
    }


}
