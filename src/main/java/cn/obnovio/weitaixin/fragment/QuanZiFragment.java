package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.event.TipsNumFollowEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.remind.MessageNotificationActivity;
import cn.obnovio.weitaixin.ui.classroom.activity.SearchIndexQzActivity;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AskQuesActivity;
import cn.obnovio.weitaixin.ui.main.QuanZiFatieActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.bean.MsgCount;
import cn.obnovio.weitaixin.ui.onlineinquiry.acyivity.DoctorListActivity;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.FaTieDialog;
import cn.obnovio.weitaixin.widget.HotTabProvider;
import cn.obnovio.weitaixin.widget.MyTabLayout;
import cn.obnovio.weitaixin.widget.RoundImageView;
import cn.obnovio.weitaixin.widget.XViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class QuanZiFragment extends BaseImmersionFragment {


    @Bind(R.id.my_tab_layout)
    MyTabLayout mTabLayout;

    @Bind(R.id.viewpager)
    XViewPager mViewpager;

    @Bind(R.id.tv_today_xt)
    TextView tvTodayXt;
    @Bind(R.id.news_icon)
    RoundImageView newsIcon;
    @Bind(R.id.news_num)
    TextView newsNum;

    List<String> fragentList = new ArrayList<>();
    @Bind(R.id.search_layout)
    RelativeLayout searchLayout;
    @Bind(R.id.tv_go_fatie)
    TextView tvGoFatie;
    @Bind(R.id.iv_go_news)
    ImageView ivGoNews;


    public static QuanZiFragment getInstance() {
        QuanZiFragment fragment = new QuanZiFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private int QUANZI_CODE = 105;
    @Override
    public void onActivityCreated(@Nullable Bundle saveInstanceState) {
        super.onActivityCreated(saveInstanceState);
        EventBus.getDefault().register(this);
        tvGoFatie.setClickable(true);
        initHandler();
        if (SPUtil.isLogin(context)) {
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(10004);
            }
            getFeedbackAndMsgAmount();
        }


    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quanzi;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10004:
                        try {
                            String result = "" + msg.obj;
                            String json = ParserNetsData.parser(context, result);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                int errno = jsonObject.getInt("errno");
                                if (errno == 1) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    String yme__user_login = "yme__user_login=" + rsm.getString("yme__user_login");
                                    String yme__Session = ";yme__Session=" + rsm.getString("yme__Session");
                                    SPUtils.putString(context, "Cookie", yme__user_login + yme__Session);
                                    SPUtils.putString(context, "yme__user_login", rsm.getString("yme__user_login"));
                                    SPUtils.putString(context, "yme__Session", rsm.getString("yme__Session"));
                                    if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                                        register(10004);
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        break;
                    case 10005:
                        String result_msg = "" + msg.obj;
                        String json_msg = ParserNetsData.parser(context, result_msg);
                        if (!TextUtils.isEmpty(json_msg)) {
                            MsgCount msgCount = ParserNetsData.fromJson(json_msg, MsgCount.class);
                            if (msgCount.status == 1) {
                                MsgCount.DataBean data = msgCount.data;
                                SPUtils.putInt(context, "msgCount", data.msgCount);
                                if (newsIcon != null && data.msgCount > 0) {
                                    newsIcon.setVisibility(View.VISIBLE);
                                    newsNum.setVisibility(View.VISIBLE);
                                    if (data.msgCount > 99) {
                                        newsNum.setText("99+");
                                    } else {
                                        newsNum.setText("" + data.msgCount);
                                    }
                                } else if (newsIcon != null) {
                                    newsIcon.setVisibility(View.GONE);
                                    newsNum.setVisibility(View.GONE);
                                }
                                ShortcutBadger.applyCount(context, data.msgCount);
                                SPUtils.putInt(context, "badgeCount", data.msgCount);
                            }
                        }
                        break;
                }
            }
        };
    }




    @Override
    public void initData() {
        fragentList.clear();
        fragentList.add("关注");
        fragentList.add("推荐");
        fragentList.add("圈子");

        mViewpager.setAdapter(new GrowPagerAdapter(getChildFragmentManager(), fragentList));
        mViewpager.setOffscreenPageLimit(3);
//在初始化 ViewPager 之后，调用 TabLayout 的这个方法进行关联
        HotTabProvider hotTabProvider = new HotTabProvider(mTabLayout.getContext(), mTabLayout.getTabTextColors());
        mTabLayout.setCustomTabView(hotTabProvider);//设置适配器
        mTabLayout.setupWithViewPager(mViewpager);
        boolean follow = SPUtils.getBoolean(context, "follow", false);
        if (!follow) {//如果是第一次进来
            SPUtils.putBoolean(context, "follow", true);//保存存在数据
        } else {
            mTabLayout.select(1);
        }

    }

    public void getFeedbackAndMsgAmount() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params_msg = new LinkedHashMap<>();
            String url_msg = Urls.FBK_MSG_COUNT_URL + SPUtil.getUserId(context);
            NetsUtils.requestGetAES(context, params_msg, url_msg, handler, 10005);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
        }
    }


    @OnClick({R.id.search_layout, R.id.iv_go_news, R.id.tv_go_fatie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                Intent intent = new Intent(context, SearchIndexQzActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_go_news:
                Intent intent1 = new Intent(context, MessageNotificationActivity.class);
                startActivity(intent1);
                break;

            case R.id.tv_go_fatie:
                tvGoFatie.setClickable(true);
                if (SPUtil.isLogin(context)) {
                    FaTieDialog faTieDialog = new FaTieDialog(mActivity);
                    faTieDialog.show();
                    faTieDialog.setOnClickListener(new FaTieDialog.OnClickListener() {
                        @Override
                        public void click(int which) {
                            switch (which) {
                                case 0:
                                    //发帖
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00073");
                                    Intent intent = new Intent(context, QuanZiFatieActivity.class);
                                    startActivityForResult(intent, QUANZI_CODE);
                                    break;
                                case 1:
                                    //提问
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00074");
                                    Intent intent_ask = new Intent(context, AskQuesActivity.class);
                                    context.startActivity(intent_ask);
                                    break;
                                case 2:
                                    //远战
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00075");
                                    Intent intent_wan = new Intent(context, DoctorListActivity.class);
                                    context.startActivity(intent_wan);
                                    break;
                                case 3:
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00077");
                                    Intent intent2 = new Intent(context, QuanZiFatieActivity.class);
                                    intent2.putExtra("subject", true);
                                    startActivityForResult(intent2, QUANZI_CODE);
                                    break;
                                case 4:
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00076");
                                    Intent intent3 = new Intent(context, QuanZiArticleListActivity.class);
                                    intent3.putExtra("group_id","997");
                                    startActivityForResult(intent3, QUANZI_CODE);
                                    break;
                                case 5:
                                    //发足迹
                                    MobclickAgent.onEvent(context, "cwkj_yhapp_00072");
                                    Intent intent_foot = new Intent(context, QuanZiFatieActivity.class);
                                    intent_foot.putExtra("foot", true);
                                    startActivityForResult(intent_foot, QUANZI_CODE);
                                    break;
                            }

                        }
                    });
                } else {
                    unloginRemide();
                }
                break;

        }
    }

    public class GrowPagerAdapter extends FragmentStatePagerAdapter {
        List<String> mList;

        public GrowPagerAdapter(FragmentManager fm, List<String> list) {
            super(fm);
            mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            if (position==0){
                return QzFollowFragment.getInstance();
            }else if (position==1){
                return QzRecFragment.getInstance();
            }else {
                return QzFragment.getInstance();
            }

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


    private void unloginRemide() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (SPUtil.isLogin(context)) {
            getFeedbackAndMsgAmount();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    private void register(int code) {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            return;
        }
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(context);
        String headimgurl = currentUserInfo.headpic;
        map.put("uid", SPUtil.getUserId(context));
        map.put("hospitalid", currentUserInfo.hospitalId + "");
        map.put("avatar_file", headimgurl);
        map.put("birthday", currentUserInfo.birthday);
        map.put("user_name", currentUserInfo.username);
        map.put("nick_name", currentUserInfo.nickName);
        map.put("mobile", currentUserInfo.tel);
        map.put("yuchanqi", currentUserInfo.yuchanqi);
        String mobile_sign = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
        String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;
        NetsUtils.requestPost(context, map, url, handler, code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {

    }

    @Subscribe
    public void onEventMainThread(TipsNumFollowEvent tipsNumFollowEvent) {
        if (tipsNumFollowEvent != null) {
            if (tipsNumFollowEvent.num != 0) {
                tvTodayXt.setText("今日新帖" + tipsNumFollowEvent.num);
                tvTodayXt.setVisibility(View.VISIBLE);
            }
        }
    }


}
