/*
 * Shows the circle home feed: a vertical list of posts under a header that holds the user's joined
 * circles, locally stored history circles and a pager of hot-topic votes. Each request goes
 * through NetsUtils with a message code, and its reply comes back to one Handler, whose switch
 * parses it and updates the shared lists mList and hotTopicBeanList and the adapters. At start, a
 * logged-in user with no stored cookie is first logged in to the circle service. The banner is
 * then fetched, and its reply triggers the feed request, so banner ads can become the first row.
 * Paging sends the last shown thread id with the page number, and clickId links a tapped or voted
 * row to the reply that refreshes or removes it.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.NoTitleWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiArticleListActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MyQuanZiAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.store.bean.MyQuanzBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TextViewUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.HorizontalColumnar;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.HorEasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class QzFragment extends BaseImmersionFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView       mRecyclerView;
    /**
     * Feed adapter whose header is headView and whose rows follow mList, including a leading
     * banner row when ads exist.
     */
    private QuanZiAdapter  adapter;
    /**
     * Backs the header's horizontal row of joined circles; update() fills it with an add tile
     * first.
     */
    private MyQuanZiAdapter mQzAdapter;
    /**
     * Backs the header's history row, filled from the "qz_his" preference in updateHisQz.
     */
    private MyQuanZiAdapter mQzHisAdapter;
    private HeadView headView;
    private Handler         handler;
    /**
     * Thread id of the row last opened or voted on. It is set before the request and read by
     * onActivityResult and by the 102 and 109 replies, which reset it to an empty string.
     */
    private String clickId;
    /**
     * Feed endpoint that getIndexData uses for every page.
     */
    String             url = Urls.URL_QUANZI + "/?/api/article/home_page/";
    /**
     * Rows currently shown in the feed, in adapter order; after a page-1 reply it may start with
     * one synthetic ad row built from list.
     */
    private List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    private List<QuanZiBean.RsmBean.HotTopicBean> hotTopicBeanList = new ArrayList<>();
    /**
     * Page for the next or latest feed request. dealData replaces the feed when it is 1 and
     * appends for any larger value.
     */
    private int                                 mPage     = 1;
    /**
     * Banner entries from the last banner reply that had any. A reply with no entries leaves them
     * in place, so later page-1 loads reuse them.
     */
    private List<ADBean.DataBean> list = new ArrayList<>();
    /**
     * Endpoint for the user's joined circles, used by getMyQuanData.
     */
    private String mUrl1      = Urls.URL_QUANZI + "/?/api/article/circle_android_list/";
    /**
     * Thread id of the last row in mList, sent as last_id so the next page continues after it. It
     * starts as "0" and is set to an empty string by each full reset.
     */
    private String mLastId = "0";

    /**
     * Group id from the last join event. The 101 reply opens that group's article list after a
     * successful join and then clears it.
     */
    private String noticeGroupId;

    /**
     * Returns a new fragment with an empty argument bundle; none of the shown code reads
     * arguments.
     */
    public static QzFragment getInstance() {
        QzFragment reviewOtherFragment = new QzFragment();
        Bundle     bundle              = new Bundle();
        reviewOtherFragment.setArguments(bundle);
        return reviewOtherFragment;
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
        return R.layout.fragment_qz;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so events reach the fragment only between
        // these two callbacks.
        EventBus.getDefault().register(this);
        // initView has to run first because it creates the adapters and headView that the handler
        // cases and onResume use.
        initView();
        // The handler must exist before the requests below, because every reply is posted to it.
        initHandler();
        // A logged-in user with no stored cookie goes through register first; its 10004 reply
        // stores the cookie and then loads the feed. Everyone else loads the feed directly.
        if (SPUtil.isLogin(context)) {
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(10004);
            } else getIndexData();
        } else {
            getIndexData();
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies ImmersionBar's default status-bar settings for this fragment after the base
        // class setup.
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes each touch that reaches the root view itself. Touches that no
        // child takes therefore stop at this fragment instead of reaching views beneath it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Full reload: it resets to page 1 and fetches the banner first. The 10002 reply then requests
     * the feed page, so the ad row can be built before the posts arrive.
     */
    private void getIndexData() {
        mPage = 1;
        getADData();
    }

    private void initView() {
        LinearLayoutManager layoutManager         = null;
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // lister receives the image and vote taps from the rows.
        adapter = new QuanZiAdapter(context, lister);
        mQzAdapter = new MyQuanZiAdapter(context);
        mQzHisAdapter = new MyQuanZiAdapter(context);
        // HeadView.init attaches mQzAdapter and mQzHisAdapter to its lists, so both adapters must
        // be created before this line.
        headView=new HeadView(context);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setRefreshListener(mRefreshListener);
        // The load-more view calls mOnMoreListener, which advances mPage and requests the next
        // page.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.addHeader(headView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                QuanZiBean.RsmBean.TopicCircleBean bean = (QuanZiBean.RsmBean.TopicCircleBean) object;
                // Taps on the ad row are ignored; only post rows open a page.
                if (!bean.isAD()) {
                    MobclickAgent.onEvent(context, "QuanZi_list_liebiao");
                    // Group type "1" opens the album web page and any other type opens the post
                    // detail. Both need a thread id, both record clickId and both use request code
                    // 101, so onActivityResult can refresh that one row on return.
                    if (bean.getGroup_type() != null && "1".equals(bean.getGroup_type())) {
                        Intent intent;
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            clickId = bean.getThreadid();
                            intent = new Intent(context, AlbumWebActivity.class);
                            intent.putExtra("albumurl", bean.getAlbum_url());
                            intent.putExtra("mAlbumid", bean.getAlbum_id());
                            intent.putExtra("thread_id", bean.getThreadid());
                            intent.putExtra("godelORcomit", "1");
                            startActivityForResult(intent, 101);
                        }
                    } else if (!TextUtils.isEmpty(bean.getThreadid())) {
                        Intent intent = new Intent(context, QuanZiDetailActivity.class);
                        clickId = bean.getThreadid();
                        intent.putExtra("tiethreadid", bean.getThreadid());
                        startActivityForResult(intent, 101);
                    }
                }
            }
        });
    }

    //下拉刷新
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        // Pull-to-refresh clears the saved hot-topic id and the paging cursor and then requests
        // page 1 directly. The banner is not fetched again, so the ad row reuses the previous
        // banner list.
        public void onRefresh() {
            pos = "";
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);

        }
    };

    //加载更多
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // mPage is incremented before the request, so dealData sees a value above 1 and
            // appends the rows.
            mPage++;
            getIndexData(mPage);
        }
    };

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {

        // The handler is created in onActivityCreated on the main thread, so handleMessage runs
        // there and may touch views. msg.what is the code passed with the request, and msg.obj is
        // turned into text with + "".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                String json;
                switch (msg.what) {
                    case 10001:
                        //首页数据
                        json = msg.obj + "";

                        // An empty result from ParserNetsData.parser skips the reply. The feed is
                        // applied only when rsm.status is 1, and the role is saved to the
                        // "isqzrole" preference before dealData runs.
                        String parser = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(parser)) {
                            QuanZiBean quanBean = ParserNetsData.fromJson(parser, QuanZiBean.class);
                            if (quanBean != null && quanBean.getRsm() != null) {
                                if (quanBean.getRsm().getStatus() == 1) {
                                    SPUtils.putInt(context, "isqzrole", quanBean.getRsm().getRole());
                                    dealData(quanBean.getRsm());
                                }
                            }

                        }
                        break;
                    case 10002:
                        //首页banner请求
                        json = msg.obj + "";
                        // Banner entries replace list only when the reply has at least one. The
                        // feed request at the end of this case is made whenever the parsed payload
                        // is non-empty, with or without banner entries.
                        String parserAD = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(parserAD)) {
                            ADBean quanBean = ParserNetsData.fromJson(parserAD, ADBean.class);
                            if (quanBean != null && quanBean.getData() != null && quanBean.getData().size() > 0) {
                                list.clear();
                                list.addAll(quanBean.getData());

                            }
                            getIndexData(mPage);
                        }

                        break;
                    case 10003:
                        //我的圈子数据
                        json = msg.obj + "";

                        String parser1 = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(parser1)) {
                            MyQuanzBean quanBean = ParserNetsData.fromJson(parser1, MyQuanzBean.class);
                            // Only a reply with rsm.status 1 rebuilds the joined-circle row; any
                            // other reply leaves the row as it is.
                            if (quanBean != null && quanBean.getRsm() != null && quanBean.getRsm().getStatus() == 1) {
                                update(quanBean.getRsm());
                            }
                        }
                        break;
                    case 10004:
                        //cookie的请求
                        try {
                            json = msg.obj + "";
                            String data = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only errno 1 stores the session values and goes on to the feed.
                                if (jsonObject.getInt("errno") == 1) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    String yme__user_login = "yme__user_login=";
                                    String userlogin = rsm.getString("yme__user_login");
                                    String yme__Session = "yme__Session";
                                    String session = rsm.getString("yme__Session");

                                    String ll = ";";
                                    // Builds the cookie string from both values. For login "abc"
                                    // and session "xyz" it becomes
                                    // "yme__user_login=abc;yme__Session=xyz".
                                    String s = yme__user_login + userlogin + ll + yme__Session + "=" + session;


                                    // The two parts are also stored separately because the
                                    // requests in this fragment send them as the yme_user_login
                                    // and yme_Session parameters.
                                    SPUtils.putString(context, "Cookie", s);
                                    SPUtils.putString(context, "yme__user_login", userlogin);
                                    SPUtils.putString(context, "yme__Session", session);
                                    if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                                        register(10004);
                                    } else getIndexData();
                                }
                            }
                        } catch (Exception ex) {
                            // A parse failure, such as a key missing from the JSON, which makes
                            // JSONObject.getString throw, still loads the feed with whatever
                            // session values are stored.
                            ex.printStackTrace();
                            getIndexData();
                        }
                        break;
                    case 101: {
                        //登录后添加圈子
                        try {
                            json = msg.obj + "";

                            // The reply is parsed only when checkoutData returns true. On success
                            // a toast is shown, and if the join came from an event with a group
                            // id, that group's article list opens once and noticeGroupId is
                            // cleared so later joins do not navigate.
                            boolean checkoutData = ParserNetsData.checkoutData(context, json);
                            if (checkoutData) {
                                json = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(json)) {
                                    QuanTieStatusBean quanTieStatusBean = ParserNetsData.fromJson(json, QuanTieStatusBean.class);
                                    if (quanTieStatusBean != null && quanTieStatusBean.getRsm() != null &&
                                            quanTieStatusBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(context, "成功加入圈子");
                                        if(!TextUtils.isEmpty(noticeGroupId)){
                                            Intent intent = new Intent(context, QuanZiArticleListActivity.class);
                                            intent.putExtra("group_id", noticeGroupId);
                                            context.startActivity(intent);
                                            noticeGroupId="";
                                        }
                                    } else
                                        ToastUtil.show(context, quanTieStatusBean.getRsm().getMsg());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    break;
                    case 102: {
                        //圈子投票接口
                        try {
                            json = msg.obj + "";

                            boolean checkoutData = ParserNetsData.checkoutData(context, json);
                            if (checkoutData) {
                                json = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(json)) {
                                    QuanziItemBean quanziItemBean = ParserNetsData.fromJson(json, QuanziItemBean.class);
                                    if (quanziItemBean != null && quanziItemBean.getRsm() != null) {
                                        if (quanziItemBean.getRsm().getStatus() == 1) {
                                            if (quanziItemBean.getRsm().getData() != null &&
                                                    !TextUtils.isEmpty(quanziItemBean.getRsm().getData().getThreadid())) {
                                                // Finds the first row with the voted thread id and
                                                // marks it voted (user_is_vote 1, voteAuto true). It
                                                // then copies the vote id, option count and options
                                                // from the reply and redraws the list.
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (quanziItemBean.getRsm().getData().getThreadid()
                                                            .equals(mList.get(i).getThreadid())) {
                                                        mList.get(i).setUser_is_vote(1);
                                                        mList.get(i).setVoteAuto(true);
                                                        mList.get(i).setVote_id(quanziItemBean.getRsm().getData().getVote_id());
                                                        mList.get(i).setVote_options_num(quanziItemBean.getRsm().getData().getVote_options_num());
                                                        mList.get(i).setVote_options(quanziItemBean.getRsm().getData().getVote_options());
                                                        adapter.setData(mList);
                                                        break;
                                                    }

                                                }
                                            }
                                        } else {
                                            // A non-success status removes the row whose thread id
                                            // matches clickId, set by postQzVote, from both the
                                            // adapter and mList. The loop stops right after the
                                            // removal, so the for-each never continues over the
                                            // changed list.
                                            for (QuanZiBean.RsmBean.TopicCircleBean bean : mList) {
                                                if (clickId.equals(bean.getThreadid())) {
                                                    adapter.remove(bean);
                                                    mList.remove(bean);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            clickId = "";
                        }
                        // Runs after both the normal path and the catch, so every vote reply ends
                        // with clickId empty.
                        clickId = "";
                    }
                    break;
                    case 109: {
                        //单独刷新一个item
                        try {
                            json = msg.obj + "";
                            boolean checkoutData = ParserNetsData.checkoutData(context, json);
                            if (checkoutData) {
                                json = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(json)) {
                                    QuanziItemBean quanziItemBean = ParserNetsData.fromJson(json, QuanziItemBean.class);
                                    if (quanziItemBean != null && quanziItemBean.getRsm() != null) {

                                        if (quanziItemBean.getRsm().getStatus() == 1) {
                                            if (quanziItemBean.getRsm().getData() != null &&
                                                    !TextUtils.isEmpty(quanziItemBean.getRsm().getData().getThreadid())) {
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (quanziItemBean.getRsm().getData().getThreadid()
                                                            .equals(mList.get(i).getThreadid())) {
                                                        // The refreshed row replaces the old one at the same
                                                        // index, so the feed order stays. For example, if
                                                        // the reply's thread matches index 3, only entry 3
                                                        // changes before setData redraws the list.
                                                        mList.set(i, quanziItemBean.getRsm().getData());
                                                        adapter.setData(mList);
                                                        break;
                                                    }

                                                }
                                            }
                                        } else {
                                            // A non-success status drops the row that was opened,
                                            // found through clickId, from both the adapter and
                                            // mList.
                                            for (QuanZiBean.RsmBean.TopicCircleBean bean : mList) {
                                                if (clickId.equals(bean.getThreadid())) {
                                                    adapter.remove(bean);
                                                    mList.remove(bean);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            clickId = "";
                        }
                        clickId = "";
                    }
                    break;
                }
            }
        };
    }

    /**
     * Rebuilds the joined-circle row. Index 0 is an add tile (add = true), followed by a fresh
     * copy of each returned circle with add = false; only description, group id, default flag,
     * is_jd, name and picture are copied. Two circles in the reply give three entries, and null or
     * empty data gives only the add tile.
     */
    private void update(MyQuanzBean.RsmBean rsmBeen) {
        List<MyQuanzBean.RsmBean.DataBean> myQuanzs=new ArrayList<>();
        MyQuanzBean.RsmBean.DataBean bean_add=new MyQuanzBean.RsmBean.DataBean();
        bean_add.setAdd(true);
        myQuanzs.add(bean_add);
        if(rsmBeen!=null && rsmBeen.getData()!=null && rsmBeen.getData().size()>0){
            for(int i=0;i<rsmBeen.getData().size();i++){
                MyQuanzBean.RsmBean.DataBean bean=new MyQuanzBean.RsmBean.DataBean();
                bean.setAdd(false);
                bean.setDescription(rsmBeen.getData().get(i).getDescription());
                bean.setGroupid(rsmBeen.getData().get(i).getGroupid());
                bean.setIs_default(rsmBeen.getData().get(i).getIs_default());
                bean.setIs_jd(rsmBeen.getData().get(i).getIs_jd());
                bean.setName(rsmBeen.getData().get(i).getName());
                bean.setPicurl(rsmBeen.getData().get(i).getPicurl());
                myQuanzs.add(bean);
            }
        }
        mQzAdapter.setData(myQuanzs);
    }
    /**
     * Reads history circles stored as a JSON array under "qz_his". A Gson TypeToken supplies the
     * generic list type. A non-empty list fills mQzHisAdapter and shows the title and row, and an
     * empty array hides both. An empty or unset preference changes nothing, so both views keep
     * their current visibility.
     */
    private void updateHisQz() {
        String qzHis = SPUtils.getString(context, "qz_his", "");
        if(!TextUtils.isEmpty(qzHis)){
            Gson gson=new Gson();
            List<MyQuanzBean.RsmBean.DataBean> myQuanzs = gson.fromJson(qzHis, new TypeToken<List<MyQuanzBean.RsmBean.DataBean>>() {
            }.getType());
            if(myQuanzs!=null && myQuanzs.size()>0) {
                mQzHisAdapter.setData(myQuanzs);
                headView.hisTitle.setVisibility(View.VISIBLE);
                headView.listViewHis.setVisibility(View.VISIBLE);
            }else{
                headView.listViewHis.setVisibility(View.GONE);
                headView.hisTitle.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Event 10103 carries a group id in its message. It is kept in noticeGroupId so the 101
        // reply can open that group after the join succeeds.
        if (event.getId() == 10103) {
            noticeGroupId=event.getMessage();
            addQuanZim(event.getMessage());
        }
    }

    @Subscribe
    public void onEventMainThread(StatesBean states) {
        // State 93737 triggers the same reset as pull-to-refresh: page 1, no saved hot-topic id,
        // empty last_id and no new banner fetch.
        if (states.getState() == 93737) {
            pos = "";
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);
        }
    }

    /**
     * Requests the banner list with the user id, site id "6" and personStatus. personStatus is "0"
     * when the CURRENT_STAGE preference is 0 or unset and "1" for any other value. The reply
     * arrives as 10002.
     */
    private void getADData() {
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("userId", SPUtil.getUserId(context));
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            params.put("personStatus", "0");
        } else {
            params.put("personStatus", "1");
        }
        params.put("siteId", "6");
        NetsUtils.requestPostAES(context, params, url, handler, 10002);
    }

    /**
     * Requests one feed page with the stored circle session, the page number, the app version and
     * mLastId as last_id, and the reply arrives as 10001. dealData chooses replace or append from
     * the mPage field, not from this argument, so callers pass mPage itself.
     */
    public void getIndexData(int mPag) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String                        uid    = SPUtils.getString(context, "yme__user_login", "");
        String                        yme    = SPUtils.getString(context, "yme__Session", "");
        params.put("yme_user_login", uid);
        params.put("yme_Session", yme);
        params.put("page", mPag + "");
        params.put("version", CommonUtil.getAppVersion(context));
        params.put("last_id", mLastId);
        NetsUtils.requestPost(context, params, url, handler, 10001);
    }

    /**
     * Fetches the user's joined circles with the stored session; the 10003 reply rebuilds the
     * header row through update.
     */
    public void getMyQuanData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String                        uid    = SPUtils.getString(context, "yme__user_login", "");
        String                        yme    = SPUtils.getString(context, "yme__Session", "");
        params.put("yme_user_login", uid);
        params.put("yme_Session", yme);
        NetsUtils.requestPost(context, params, mUrl1, handler, 10003);
    }

    private void unloginRemide() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Applies one feed page. Page 1 rebuilds the hot-topic pager and replaces mList, while later
     * pages append only the new circle rows. Nothing is applied while adapter is still null.
     */
    private void dealData(QuanZiBean.RsmBean rsmBean) {
        if (adapter != null) {
            if (mPage == 1) {
                // The hot-topic block is shown only when the reply has topics; a missing or empty
                // list hides it.
                if (rsmBean.getHot_topic() != null && rsmBean.getHot_topic().size() > 0) {
                    headView.rlHot.setVisibility(View.VISIBLE);

                    hotTopicBeanList.clear();
                    hotTopicBeanList.addAll(rsmBean.getHot_topic());
                    // TopicAdapter keeps a reference to hotTopicBeanList itself. The vote results
                    // that onActivityResult writes into that list therefore appear after
                    // notifyDataSetChanged.
                    topicAdapter = new TopicAdapter(hotTopicBeanList);
                    headView.viewPager.setAdapter(topicAdapter);
                    // Keeps up to five pages on each side of the current one alive, so nearby
                    // topic views are not rebuilt on each swipe.
                    headView.viewPager.setOffscreenPageLimit(5);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) headView.rlHot.getLayoutParams();
                    // The left margin of -20 dp, converted with TextViewUtils.dp2px, is applied
                    // only if the first page is current when this reply arrives; otherwise the
                    // margin is reset to 0.
                    if (headView.viewPager.getCurrentItem() == 0) {
                        layoutParams.setMargins(TextViewUtils.dp2px(context, -20), 0, 0, 0);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }

                    headView.viewPager.requestLayout();

                    //主动刷新页面，TopicAdapter中getItemPosition方法会被调用，用来根据当前位置过滤不同的布局

                    headView.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Read by getItemPosition to pick the one page that gets rebuilt.
                            currentPage = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                            if (state == ViewPager.SCROLL_STATE_DRAGGING) //滑动时记住当前索引
                                mOldIndex = headView.viewPager.getCurrentItem();

                            //当滑动状态停止时，如果当前页改变就刷新当前页视图
                            if (state == ViewPager.SCROLL_STATE_IDLE && mOldIndex != currentPage) {
                                // Example: a drag from page 0 to page 2 leaves mOldIndex 0 and
                                // currentPage 2, so at idle only the view tagged 2 is re-created
                                // from hotTopicBeanList. A drag that ends back on page 0 rebuilds
                                // nothing.
                                topicAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                    // Moves the pager to the topic whose id equals pos, the id saved when a topic
                    // page was tapped. The first match wins, and a null or empty pos leaves the
                    // current page.
                    for (int i = 0; i < rsmBean.getHot_topic().size(); i++) {
                        if (!TextUtils.isEmpty(pos) && pos.equals(rsmBean.getHot_topic().get(i).getId())) {
                            headView.viewPager.setCurrentItem(i);
                            break;
                        }
                    }

                } else headView.rlHot.setVisibility(View.GONE);

                mList.clear();
                if (list.size() > 0) {
                    // The ad row is a synthetic TopicCircleBean flagged as an ad and placed at
                    // index 0, ahead of the posts.
                    QuanZiBean.RsmBean.TopicCircleBean bean = new QuanZiBean.RsmBean.TopicCircleBean();
                    bean.setAdList(list);
                    bean.setAD(true);
                    mList.add(bean);
                }
                if (rsmBean.getCircle_all() != null && rsmBean.getCircle_all().size() > 0) {
                    for (int i = 0; i < rsmBean.getCircle_all().size(); i++) {
                        rsmBean.getCircle_all().get(i).setRole(rsmBean.getRole());
                    }
                    mList.addAll(rsmBean.getCircle_all());

                }
                if (mList.size() > 0) {
                    // The cursor is the thread id of the last row. For example, after rows t1 to
                    // t20 the next page sends last_id t20.
                    mLastId = mList.get(mList.size() - 1).getThreadid();
                }
                adapter.setData(mList);
            } else {

                // Inside this branch the local list shadows the banner field list, so paging never
                // touches the banner entries.
                List<QuanZiBean.RsmBean.TopicCircleBean> list = new ArrayList<>();
                if (rsmBean.getCircle_all() != null && rsmBean.getCircle_all().size() > 0) {

                    for (int i = 0; i < rsmBean.getCircle_all().size(); i++) {
                        rsmBean.getCircle_all().get(i).setRole(rsmBean.getRole());
                    }
                    list.addAll(rsmBean.getCircle_all());
                    mList.addAll(list);
                }
                // The adapter gets only the new rows while mList gets the same rows, so both keep
                // the same order for the vote and refresh lookups by thread id.
                adapter.addAll(list);
                if (mList.size() > 0) {
                    mLastId = mList.get(mList.size() - 1).getThreadid();
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the joined circles and re-reads the history, so the header shows
        // changes made while the fragment was not visible.
        getMyQuanData();
        updateHisQz();
    }

    /**
     * Logs the user in to the circle service with fields from the stored UserInfo, signing the URL
     * with the MD5 of a fixed string as mobile_sign. The reply uses the caller's code, which is
     * 10004 in both shown calls. Without a network only a toast is shown.
     */
    private void register(int value) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(context);
            String uid = SPUtil.getUserId(context);
            String avatarUrl = currentUserInfo.headpic;
            params.put("uid", uid);
            params.put("hospitalid", currentUserInfo.hospitalId + "");
            params.put("avatar_file", avatarUrl);
            params.put("birthday", currentUserInfo.birthday);
            params.put("user_name", currentUserInfo.username);
            params.put("nick_name", currentUserInfo.nickName);
            params.put("mobile", currentUserInfo.tel);
            params.put("yuchanqi", currentUserInfo.yuchanqi);
            String mobile_sign = Md5Utils.MD5("MOBILE_SIGN_SECRET_PLACEHOLDER");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;
            NetsUtils.requestPost(context, params, url, handler, value);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Row callbacks from QuanZiAdapter. An image tap opens the picture popup at the tapped index
     * and reports a read for the id the adapter passes. A vote tap forwards the thread id and the
     * chosen option to postQzVote.
     */
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> list, int pos, String id) {
            PicPopWindow.getInstance().showPopWindow(context, mRootView, list, pos);
            getReadNumAdd(id);
        }

        @Override
        public void voteClick(String id, String port) {
            postQzVote(id, port);
        }
    };

    /**
     * Id of the hot topic last tapped; every full reset sets it to an empty string.
     */
    private String pos;

    /**
     * Pager index when the current drag began, compared with currentPage once scrolling stops.
     */
    private int mOldIndex;
    /**
     * Index of the selected hot-topic page; getItemPosition rebuilds only the page with this
     * index.
     */
    private int currentPage;


    /**
     * Pager adapter over the shared hot-topic list. Each page is inflated fresh in instantiateItem
     * and tagged with its position, and getItemPosition uses that tag to rebuild only the current
     * page after notifyDataSetChanged.
     */
    class TopicAdapter extends PagerAdapter {
        List<QuanZiBean.RsmBean.HotTopicBean> list;

        public TopicAdapter(List<QuanZiBean.RsmBean.HotTopicBean> hotTopicBeanList) {
            list = hotTopicBeanList;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated without a parent and added to the container at the end. The page view
            // itself is the key object, which isViewFromObject compares by identity.
            View view = LayoutInflater.from(context).inflate(R.layout.item_vp_hot_topic, null, true);
            // getItemPosition unboxes this Integer tag, so every page view must carry it.
            view.setTag(position);
            TextView     textView     = (TextView) view.findViewById(R.id.title);
            LinearLayout joinLayout   = (LinearLayout) view.findViewById(R.id.join_layout);
            LinearLayout voteLayout   = (LinearLayout) view.findViewById(R.id.agree_layout);
            LinearLayout progressLay  = (LinearLayout) view.findViewById(R.id.progress);
            TextView     participant  = (TextView) view.findViewById(R.id.join_num);
            TextView     voteAgree    = (TextView) view.findViewById(R.id.num_agree);
            TextView     voteDisAgree = (TextView) view.findViewById(R.id.num_disagree);
            TextView     agree        = (TextView) view.findViewById(R.id.agree);
            TextView     disAgree     = (TextView) view.findViewById(R.id.disagree);
            HorizontalColumnar columnar = (HorizontalColumnar) view.findViewById(R.id.ll_progress);
            ImageView imgAgree = (ImageView) view.findViewById(R.id.agree_se_icon);
            ImageView imgDisAgree = (ImageView) view.findViewById(R.id.disagree_se_icon);
            TextView tvSelectAgree = (TextView) view.findViewById(R.id.agree_se_tv);
            TextView tvSelectDisAagree = (TextView) view.findViewById(R.id.disagree_se_tv);
            textView.setText(list.get(position).getTitle());

            // is_vote "0" shows the not-yet-voted layout with the participant count and both
            // option labels. Any other value, including null, shows the result layout with both
            // percentages and the bar.
            if ("0".equals(list.get(position).getIs_vote())) {
                joinLayout.setVisibility(View.VISIBLE);
                voteLayout.setVisibility(View.GONE);
                progressLay.setVisibility(View.GONE);
                participant.setText("已有" + list.get(position).getSum_all() + "人参与投票");
                agree.setText(list.get(position).getPositive());
                disAgree.setText(list.get(position).getRebel());
            } else {
                voteLayout.setVisibility(View.VISIBLE);
                joinLayout.setVisibility(View.GONE);
                voteAgree.setText(list.get(position).getPositive_percentage()+"%");
                voteDisAgree.setText(list.get(position).getRebel_percentage()+"%");
                progressLay.setVisibility(View.VISIBLE);
                // idea_type "1" puts the selected marker and label on the positive option and the
                // reasons link in the agree slot. Any other value puts them on the rebel option.
                if ("1".equals(list.get(position).getIdea_type())) {
                    agree.setText("查看双方理由");
                    agree.setVisibility(View.VISIBLE);
                    disAgree.setVisibility(View.GONE);
                    imgAgree.setVisibility(View.VISIBLE);
                    imgDisAgree.setVisibility(View.GONE);
                    tvSelectAgree.setText("已选\"" + list.get(position).getPositive() + "\"");
                    tvSelectDisAagree.setText(list.get(position).getRebel());
                } else {
                    disAgree.setText("查看双方理由");
                    agree.setVisibility(View.GONE);
                    disAgree.setVisibility(View.VISIBLE);
                    imgAgree.setVisibility(View.GONE);
                    imgDisAgree.setVisibility(View.VISIBLE);
                    tvSelectAgree.setText(list.get(position).getPositive());
                    tvSelectDisAagree.setText("已选\"" + list.get(position).getRebel()+"\"");
                }
                // The bar is drawn from the rebel percentage alone.
                columnar.init(list.get(position).getRebel_percentage());

            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //去投票
                    Intent intent = new Intent(context, NoTitleWebActivity.class);
                    // Saves the topic id in pos before opening its web page; request code 103
                    // returns the vote result to onActivityResult.
                    pos = list.get(position).getId();
                    intent.putExtra("web_view_url", list.get(position).getTopic_url());
                    startActivityForResult(intent, 103);
                }
            });
            //将view添加到container
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and re-instantiate the page. Only the page
            // whose tag equals currentPage picks up changed data, and other pages keep their views
            // until scrolling re-creates them.
            View view = (View) object;
            int  tag  = (int) view.getTag();
            if (currentPage == tag) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added; pages are not reused.
            container.removeView((View) object);
        }
    }

    /**
     * Replaced by each page-1 reply that has hot topics and null until the first one, which is why
     * onActivityResult checks it.
     */
    private TopicAdapter topicAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onActivityCreated. Unbinding clears the Butter Knife fields
        // bound in onCreateView, so mRecyclerView is null afterwards.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Sends the vote with the session, thread id, option id and app version. clickId is set first
     * so a failed 102 reply knows which row to remove.
     */
    private void postQzVote(final String threadid, String vote_id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String                        uid    = SPUtils.getString(context, "yme__user_login", "");
            String                        yme    = SPUtils.getString(context, "yme__Session", "");
            params.put("yme_user_login", uid);
            params.put("yme_Session", yme);
            params.put("thread_id", threadid);
            params.put("version", CommonUtil.getAppVersion(context));
            params.put("vote_id", vote_id);
            clickId = threadid;
            NetsUtils.requestPost(context, params, Urls.URL_QUANZI + "/?/api/article_news/user_vote/", handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //文章列表跳转回来为了带回显示文章的列表
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 101 with a recorded clickId reloads just that row through refreshData, and
        // 103 applies a hot-topic vote result. 105 reloads the whole feed only when the result
        // code is also 105. Any other combination, including 101 with an empty clickId, does
        // nothing here.
        if (requestCode == 101 && !TextUtils.isEmpty(clickId)) {
            refreshData(clickId);
        } else {
            if (requestCode == 103) {
                if (data == null) {
                    return;
                }
                // The "data" extra is JSON for one HotTopicBean. The topic with the same id is
                // marked voted and its counts, percentages and idea type are replaced, and
                // notifyDataSetChanged then rebuilds the current page through getItemPosition.
                QuanZiBean.RsmBean.HotTopicBean bean = ParserNetsData.fromJson(data.getStringExtra("data"), QuanZiBean.RsmBean.HotTopicBean.class);

                for (int i = 0; i < hotTopicBeanList.size(); i++) {
                    if (hotTopicBeanList.get(i).getId().equals(bean.getId())) {
                        hotTopicBeanList.get(i).setIs_vote("1");
                        hotTopicBeanList.get(i).setPositive_num(bean.getPositive_num());
                        hotTopicBeanList.get(i).setRebel_num(bean.getRebel_num());
                        hotTopicBeanList.get(i).setPositive_percentage(bean.getPositive_percentage());
                        hotTopicBeanList.get(i).setRebel_percentage(bean.getRebel_percentage());
                        hotTopicBeanList.get(i).setIdea_type(bean.getIdea_type());
                        break;
                    }
                }
                if (topicAdapter != null) {
                    topicAdapter.notifyDataSetChanged();
                }
            }else if(requestCode ==105){
                if(resultCode == 105){
                    pos = "";
                    mPage = 1;
                    mLastId = "";
                    getIndexData(mPage);
                }
            }
        }
    }

    /**
     * Requests one post by thread id with the stored session; the 109 reply replaces or removes
     * that row. Offline, only a toast is shown.
     */
    private void refreshData(String id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String                        uid    = SPUtils.getString(context, "yme__user_login", "");
            String                        yme    = SPUtils.getString(context, "yme__Session", "");
            params.put("yme_user_login", uid);
            params.put("yme_Session", yme);
            params.put("threadid", id);
            NetsUtils.requestPost(context, params, Urls.URL_QUANZI + "?/api/article/get_one_list/", handler, 109);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Reports a read for the given id, sent as groupid. It uses code 10006, which has no case in
     * the handler's switch, so the reply is not processed.
     */
    private void getReadNumAdd(String groupId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("groupid", groupId);
        String url = Urls.URL_QUANZI + "/?/api/article/add_read_num/";
        NetsUtils.requestPost(context, params, url, handler, 10006);
    }

    /**
     * Header item for the feed adapter. The layout is inflated once in init and returned from
     * onCreateView, while this FrameLayout only holds the bound fields and never adds that layout
     * as a child.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.list_view_my)
        HorEasyRecyclerView listViewMy;
        @Bind(R.id.view_pager)
        ViewPager viewPager;
        @Bind(R.id.rl_hot)
        RelativeLayout rlHot;
        @Bind(R.id.his_title)
        TextView       hisTitle;
        @Bind(R.id.list_view_his)
        HorEasyRecyclerView listViewHis;
        View v;
        private Context mContext;
        public HeadView(Context mContext) {
            super(mContext);
            this.mContext=mContext;
            init();
        }

        private void init() {
            // Inflated with this frame as parent only for layout params, not attached, and with
            // the fragment's context field rather than mContext. Fields are bound from the
            // inflated view, and the two lists get the fragment's adapters, which must already
            // exist.
            v = LayoutInflater.from(context).inflate(R.layout.layout_quanzi_top, this, false);
            ButterKnife.bind(this, v);
            LinearLayoutManager layoutManager_my = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager layoutManager_his = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            listViewMy.setLayoutManager(layoutManager_my);
            listViewMy.setAdapter(mQzAdapter);
            listViewHis.setLayoutManager(layoutManager_his);
            listViewHis.setAdapter(mQzHisAdapter);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return v;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
    /**
     * Joins the circle whose group id goes in the URL query, sending the stored session as form
     * parameters; the reply is handled as 101. Offline, only a toast is shown.
     */
    private void addQuanZim(String value){
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            String url = Urls.ADD_QUANZI + "?groupid=" + value;
            NetsUtils.requestPost(context, params, url, handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
