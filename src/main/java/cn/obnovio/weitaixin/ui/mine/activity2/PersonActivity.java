/*
 * Shows another user's profile page: a header filled from a server request, a three-tab pager of
 * that user's posts, Q&A and favorites, and a follow toggle. onCreate binds the views, builds the
 * pager and tabs, and installs the collapsing-header listener. It then creates mHandler and only
 * after that sends the profile request, because each request delivers its reply to mHandler under
 * a message code. handleMessage updates the views for code 1001 (profile), 1002 (follow) and 1003
 * (unfollow). followType, which the handler and onViewClicked share, decides whether a follow
 * click follows or unfollows.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FollowEvent;
import cn.obnovio.weitaixin.event.PageChangeEvent;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.bean.PersonBean;
import cn.obnovio.weitaixin.ui.mine.fragment.MineAskFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.MineCollectFragment;
import cn.obnovio.weitaixin.ui.mine.fragment.MineTzFragment;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:他人个人主页
 */
public class PersonActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;
    @Bind(R.id.app_bar)
    AppBarLayout appBar;
    @Bind(R.id.viewpager)
    XViewPager mViewpager;
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.user_head)
    CircleImageView userHead;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.details)
    TextView details;
    @Bind(R.id.tv_follow_num)
    TextView tvFollowNum;
    @Bind(R.id.ll_followed)
    LinearLayout llFollowed;
    @Bind(R.id.tv_bei_follow_num)
    TextView tvBeiFollowNum;
    @Bind(R.id.ll_bei_follow)
    LinearLayout llBeiFollow;
    @Bind(R.id.re_back_black)
    ImageView reBackBlack;
    @Bind(R.id.user_head1)
    CircleImageView userHead1;
    @Bind(R.id.user_name_1)
    TextView userName1;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.follow)
    ImageView follow;
    @Bind(R.id.la_top)
    RelativeLayout laTop;
    @Bind(R.id.iv_top_follow)
    ImageView ivTopFollow;
    /**
     * Holds the activity itself. It is used as the Context for requests, image loading, toasts and
     * preferences.
     */
    private Context mContext;
    /**
     * Read from the "user_id" extra. It is passed to every page fragment and sent as friend_uid in
     * all three requests.
     */
    private String userId;
    private Handler mHandler;
    /**
     * 0 means not followed, so a click sends the follow request. Any other value shows the
     * followed icons, and a click unfollows. It changes only when the server reply carries status
     * 1.
     */
    private int followType;
    /**
     * The avatar URL from the profile reply. It stays null until that reply arrives and is handed
     * to UserHeaderActivity when the avatar is tapped.
     */
    private String userImg;

    /**
     * Turns true the first time page 1 is selected, so PageChangeEvent(1) is posted at most once
     * per activity.
     */
    private boolean flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        mContext = this;

        userId = getIntent().getStringExtra("user_id");
        Log.e("PersonActivity", "onCreate: " + userId);

        // The list's size sets the pager's page count, three here, and each string becomes a tab
        // title.
        fragentList.clear();
        fragentList.add("帖子");
        fragentList.add("问答");
        fragentList.add("收藏");
        mViewpager.setAdapter(new GrowPagerAdapter(getSupportFragmentManager(), fragentList));
        // With only three pages, a limit of 3 keeps every page fragment alive instead of
        // recreating it on swipe.
        mViewpager.setOffscreenPageLimit(3);
        HotTabProvider hotTopProvider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setDivide(true);
        mTabLayout.setTabSize(3);
        mTabLayout.setCustomTabView(hotTopProvider);
        mTabLayout.setupWithViewPager(mViewpager);


        // verticalOffset is 0 when the header is fully expanded and grows negative as it
        // collapses. At -120, abs is 120, which is at least 100, so the compact title bar shows
        // and the large header hides. At -40 the reverse happens.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (Math.abs(verticalOffset) >= 100) {
                    rlTitle.setVisibility(View.VISIBLE);
                    laTop.setVisibility(View.GONE);
                } else {
                    rlTitle.setVisibility(View.GONE);
                    laTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Must run before getUserData, which hands mHandler to the request; the field is null
        // until this line.
        initHandlers();

        getUserData();

        reBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reBackBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the second tab. The flag flips only once, so returning to this tab
                // later posts nothing.
                if (position == 1 && !flag) {
                    flag = !flag;
                    EventBus.getDefault().post(new PageChangeEvent(1));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Concatenating with "" turns a null msg.obj into the text "null" instead of
                // throwing.
                String returnData = "" + msg.obj;
                String result = ParserNetsData.parser(mContext, returnData);

                // msg.what is the code passed to NetsUtils.requestPost, which tells the three
                // replies apart.
                switch (msg.what) {
                    case 1001:

                        PersonBean personBean = ParserNetsData.fromJson(result, PersonBean.class);
                        // The views change only when every level of the reply is non-null and the
                        // status is 1. Any other reply leaves the header as it is, without a
                        // message to the user.
                        if (personBean != null && personBean.getRsm() != null &&
                                personBean.getRsm().getStatus() == 1 && personBean.getRsm().getData() != null) {

                            userName.setText(personBean.getRsm().getData().getNick_name());
                            userName1.setText(personBean.getRsm().getData().getNick_name());
                            userImg=( personBean.getRsm().getData().getAvatar_file());
                            WtxImageLoader.getInstance().displayImageError(mContext, personBean.getRsm().getData().getAvatar_file(), userHead);
                            WtxImageLoader.getInstance().displayImageError(mContext, personBean.getRsm().getData().getAvatar_file(), userHead1);
                            details.setText(personBean.getRsm().getData().getDetails());
                            tvBeiFollowNum.setText(personBean.getRsm().getData().getAttention_count());
                            tvFollowNum.setText(personBean.getRsm().getData().getFriend_count());
                            followType = personBean.getRsm().getData().getFollow_type();

                            // For example, a follow_type of 2 also takes the followed branch. The
                            // top icon uses its own followed image, unlike the main button.
                            if (followType == 0) {
                                follow.setImageResource(R.mipmap.icon_follow);
                                ivTopFollow.setImageResource(R.mipmap.icon_follow);
                            } else {
                                follow.setImageResource(R.mipmap.icon_followed);
                                ivTopFollow.setImageResource(R.mipmap.ic_person_followed);
                            }

                        }

                        break;
                    // On status 1, followType becomes 1, so the next click sends the unfollow
                    // request. Otherwise the server's msg is shown and followType keeps its value.
                    case 1002:
                        FollowListBean followListBean = ParserNetsData.fromJson(result, FollowListBean.class);
                        if (followListBean != null && followListBean.getRsm() != null) {
                            if (followListBean.getRsm().getStatus() == 1) {
                                followType = 1;
                                follow.setImageResource(R.mipmap.icon_followed);
                                ivTopFollow.setImageResource(R.mipmap.ic_person_followed);
                                ToastUtil.show(mContext, "关注成功");
                            } else {
                                ToastUtil.show(mContext, followListBean.getRsm().getMsg());

                            }


                        }
                        break;
                    // On status 1, followType goes back to 0 and both buttons return to the follow
                    // icon.
                    case 1003:
                        FollowListBean followListBean1 = ParserNetsData.fromJson(result, FollowListBean.class);
                        if (followListBean1 != null && followListBean1.getRsm() != null) {
                            if (followListBean1.getRsm().getStatus() == 1) {
                                followType = 0;
                                follow.setImageResource(R.mipmap.icon_follow);
                                ivTopFollow.setImageResource(R.mipmap.icon_follow);
                                ToastUtil.show(mContext, "取消关注成功");
                            } else {
                                ToastUtil.show(mContext, followListBean1.getRsm().getMsg());

                            }


                        }
                        break;

                }

                // Returning true marks the message as handled, so the Handler does not also pass
                // it to its own handleMessage.
                return true;
            }
        });
    }

    /**
     * Sends the stored login and session values, with "" when they are absent, plus the viewed
     * user's id. The reply comes back to mHandler as code 1001.
     */
    private void getUserData() {
        //按照uid获取个人主页信息

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", userId);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/get_user_home/",
                mHandler, 1001);

    }

    /**
     * A field initializer runs before onCreate, so this list already exists when onCreate clears
     * and fills it.
     */
    List<String> fragentList = new ArrayList<>();

    /**
     * The hooks below are left empty. All setup happens directly in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * A non-static inner class, so getItem can read the activity's userId when it creates a page.
     */
    public class GrowPagerAdapter extends FragmentStatePagerAdapter {
        List<String> mList;

        public GrowPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            // 0 gives the posts fragment, 1 the Q&A fragment, and any other index the favorites
            // fragment. A fourth title in the list would therefore also get a favorites fragment.
            return position == 0 ? MineTzFragment.newInstance(userId) :
                    position == 1 ? MineAskFragment.newInstance(userId) : MineCollectFragment.newInstance(userId);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position);
        }
    }


    /**
     * These ids match the three listeners the binder attaches, so all three views arrive here.
     */
    @OnClick({R.id.user_head, R.id.follow, R.id.iv_top_follow})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.user_head:
                //添加友盟
                MobclickAgent.onEvent(mContext,"cwkj_yhapp_00048");
                // userImg is still null if the avatar is tapped before the profile reply arrives.
                Intent intent=new Intent(mContext,UserHeaderActivity.class);
                intent.putExtra("url",userImg);
                startActivity(intent);
                break;
            case R.id.follow:
            case R.id.iv_top_follow:

                // A click that WTXUtils.isDoubleClick reports as a repeat is dropped before the
                // analytics event and the request.
                if (WTXUtils.isDoubleClick()) {
                    return;
                }
                //添加友盟
                MobclickAgent.onEvent(mContext,"cwkj_yhapp_00049");

                // followType is the value from the last successful reply, so the request type
                // follows what the icons currently show.
                if (followType == 0) {
                    addFollow(userId);
                } else {
                    cancleFollow(userId);
                }
                break;
        }
    }

    /**
     * @param userId
     *         说明：添加关注
     */

    private void addFollow(String userId) {

        // The event is posted before the request is sent, so subscribers hear about it whatever
        // the server answers. The reply comes back as code 1002.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", userId);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/user_follow/",
                mHandler, 1002);

    }

    /**
     * @param userId
     *         说明：取消关注
     */
    private void cancleFollow(String userId) {
        // Posts the same FollowEvent(1) as addFollow, so subscribers cannot tell a follow from an
        // unfollow. The reply comes back as code 1003.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", userId);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/user_follow_del/",
                mHandler, 1003);

    }


}
