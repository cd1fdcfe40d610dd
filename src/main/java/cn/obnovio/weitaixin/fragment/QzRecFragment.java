/*
 * Shows a community feed: a header with a banner carousel and topic shortcuts above a paged list
 * of threads, all loaded from a remote API. Every request goes through NetsUtils with a numeric
 * result code and the shared handler, and handleMessage dispatches each reply by that code to
 * update mList, the adapter or the header. A logged-in user with no stored cookie triggers a login
 * request first, and its reply starts the first feed load. clickId remembers the thread last
 * opened or voted on, so its reply can update or remove that one item. mPage and mLastId carry
 * paging state from each request to its reply.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectActivity;
import cn.obnovio.weitaixin.ui.main.AllSubjectListActivity;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.AutoScrollerViewPager;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.RoundConerImageView;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class QzRecFragment extends BaseImmersionFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView mRecyclerView;
    /**
     * Endpoint for the paged feed. Replies come back to the handler under code 10001.
     */
    String url = Urls.URL_QUANZI + "/?/api/article_news/get_home_recommend_data/";
    /**
     * Mirrors the rows given to the adapter. The reply handlers search it by thread id to find the
     * item behind clickId or behind a returned thread.
     */
    List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    private int mPage = 1;
    /**
     * Ad entries. When this is non-empty, each first-page load inserts one ad placeholder row
     * built from it.
     */
    private List<ADBean.DataBean> list = new ArrayList<>();
    private QuanZiAdapter adapter;
    private Handler handler;
    /**
     * Sent as last_id. It starts at "0" for the first load. Pull-to-refresh and a 105 result reset
     * it to "", while getIndexData() leaves it unchanged. After every feed reply it becomes the
     * thread id of the last row in mList.
     */
    private String mLastId = "0";

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Resets both paging values so the reply is treated as a fresh first page and dealData
            // rebuilds mList.
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);
        }
    };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // mPage is raised before the request because dealData reads the field when the reply
            // arrives. A value above 1 makes it append instead of rebuild.
            mPage++;
            getIndexData(mPage);
        }
    };

    /**
     * Sets an empty argument Bundle so getArguments() is non-null for this fragment.
     */
    public static QzRecFragment getInstance() {
        QzRecFragment fragment = new QzRecFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initView must run first because it creates the adapter and headView that every reply
        // handler writes into. initHandler must follow before any request, because each request is
        // given the handler.
        initView();
        initHandler();
        if (SPUtil.isLogin(context)) {
            // A logged-in user without a stored Cookie logs in first with code 10004, and that
            // reply then loads the feed. Users who are not logged in load the feed directly, with
            // empty credentials from the SPUtils defaults.
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(10004);
            } else {
                getIndexData();
            }
        } else {
            getIndexData();
        }

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks every touch reaching the fragment's root view as handled,
                // so it is not dispatched on to the parent.
                return true;
            }
        });
    }

    /**
     * Restarts from page 1 but keeps mLastId as it is.
     */
    private void getIndexData() {
        mPage = 1;
        getIndexData(mPage);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // lister receives the adapter's photo and vote callbacks.
        adapter = new QuanZiAdapter(context, lister);
        mRecyclerView.setAdapter(adapter);
        // The header is created once here. addLunBoData, initDot and addHuaTiData all dereference
        // headView, so they rely on initView having run.
        headView = new HeadView(context);
        adapter.addHeader(headView);
        mRecyclerView.setRefreshListener(mRefreshListener);//设置刷新事件
        adapter.setMore(R.layout.view_more, mOnMoreListener);//设置loadmore
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                QuanZiBean.RsmBean.TopicCircleBean bean = (QuanZiBean.RsmBean.TopicCircleBean) item;
                // Ad placeholder rows do nothing when clicked.
                if (bean.isAD()) {
                } else {
                    MobclickAgent.onEvent(context, "QuanZi_list_liebiao");
                    // Rows whose group_type is "1" open AlbumWebActivity, and all others open
                    // QuanZiDetailActivity. Either way, a row with an empty thread id is ignored.
                    if (bean.getGroup_type() != null && "1".equals(bean.getGroup_type())) {
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            // Setting clickId before launching with request code 101 lets
                            // onActivityResult refresh just this thread on return.
                            clickId = bean.getThreadid();
                            Intent intent = new Intent(context, AlbumWebActivity.class);
                            intent.putExtra("albumurl", bean.getAlbum_url());
                            intent.putExtra("mAlbumid", bean.getAlbum_id());
                            intent.putExtra("thread_id", bean.getThreadid());
                            intent.putExtra("godelORcomit", "1");
                            startActivityForResult(intent, 101);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            Intent intent = new Intent(context, QuanZiDetailActivity.class);
                            clickId = bean.getThreadid();
                            intent.putExtra("tiethreadid", bean.getThreadid());
                            startActivityForResult(intent, 101);
                        }
                    }
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes handled: 102 for vote replies, 10001 for feed pages, 109 for single-thread
                // refreshes and 10004 for login. There is no case for 10006, so read-count replies
                // fall through the switch unhandled.
                switch (msg.what) {
                    case 102://投票返回
                        try {
                            // Concatenation turns a null obj into the text "null" instead of
                            // throwing.
                            String json = "" + msg.obj;
                            boolean isOk = ParserNetsData.checkoutData(context, json);
                            if (isOk) {
                                String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {
                                    QuanziItemBean itemBean = ParserNetsData.fromJson(data, QuanziItemBean.class);
                                    if (itemBean != null && itemBean.getRsm() != null) {
                                        // Any status other than 1 is treated as the thread being
                                        // gone, and the item matching `clickId` is removed from
                                        // the adapter and from mList.
                                        if (itemBean.getRsm().getStatus() != 1) {
                                            // The break right after removal is required.
                                            // Continuing a for-each over mList after mList.remove
                                            // would throw ConcurrentModificationException.
                                            for (QuanZiBean.RsmBean.TopicCircleBean topicCircleBean : mList) {
                                                if (clickId.equals(topicCircleBean.getThreadid())) {
                                                    adapter.remove(topicCircleBean);
                                                    mList.remove(topicCircleBean);
                                                    break;
                                                }
                                            }
                                        } else {
                                            // On status 1, the matching row gets the returned vote
                                            // id, option count and options, and is marked as
                                            // voted. The whole list is then handed back to the
                                            // adapter.
                                            if (itemBean.getRsm().getData() != null && !TextUtils.isEmpty(itemBean.getRsm().getData().getThreadid())) {
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (itemBean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {
                                                        mList.get(i).setUser_is_vote(1);
                                                        mList.get(i).setVoteAuto(true);
                                                        mList.get(i).setVote_id(itemBean.getRsm().getData().getVote_id());
                                                        mList.get(i).setVote_options_num(itemBean.getRsm().getData().getVote_options_num());
                                                        mList.get(i).setVote_options(itemBean.getRsm().getData().getVote_options());
                                                        adapter.setData(mList);
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            clickId = "";
                        }
                        // clickId is cleared whether parsing succeeded or threw, so a later
                        // activity result with code 101 does not refresh a stale thread.
                        clickId = "";
                        break;
                    case 10001: {
                        String json = "" + msg.obj;
                        String data = ParserNetsData.parser(context, json);
                        if (!TextUtils.isEmpty(data)) {
                            QuanZiBean bean = ParserNetsData.fromJson(data, QuanZiBean.class);
                            // Replies with a status other than 1 change nothing. The role is saved
                            // under "isqzrole" before the rows are built, and the header's banners
                            // and topics are refreshed with every page, not just the first.
                            if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1) {
                                SPUtils.putInt(context, "isqzrole", bean.getRsm().getRole());
                                dealData(bean.getRsm());
                                addLunBoData(bean.getRsm().getBanner_data());
                                addHuaTiData(bean.getRsm().getTopic_data());
                            }
                        }
                        break;
                    }
                    case 109: //刷新单条数据返回
                        try {
                            String json = "" + msg.obj;
                            //校验返回数据是否有误
                            boolean isOk = ParserNetsData.checkoutData(context, json);
                            if (isOk) {
                                String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {
                                    QuanziItemBean itemBean = ParserNetsData.fromJson(data, QuanziItemBean.class);
                                    if (itemBean != null && itemBean.getRsm() != null) {
                                        // When the thread is no longer valid, it is removed from
                                        // the adapter only. mList keeps the row and stays longer
                                        // than the adapter's data.
                                        if (itemBean.getRsm().getStatus() != 1) {
                                            for (QuanZiBean.RsmBean.TopicCircleBean topicCircleBean : mList) {
                                                if (clickId.equals(topicCircleBean.getThreadid())) {
                                                    adapter.remove(topicCircleBean);
                                                    break;
                                                }
                                            }
                                        } else {
                                            if (itemBean.getRsm().getData() != null && !TextUtils.isEmpty(itemBean.getRsm().getData().getThreadid())) {
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (itemBean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {
                                                        // The whole row is replaced with the server's fresh
                                                        // copy, matched by thread id rather than by clickId.
                                                        mList.set(i, itemBean.getRsm().getData());
                                                        adapter.setData(mList);
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            clickId = "";
                        }
                        clickId = "";
                        break;

                    case 10004:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(context, json);
                            if (!TextUtils.isEmpty(data)) {
                                JSONObject object = new JSONObject(data);
                                // getInt throws JSONException if errno is missing, which is caught
                                // below. Only errno 1 stores credentials.
                                int temp = object.getInt("errno");
                                if (temp == 1) {
                                    JSONObject jsonObject = object.getJSONObject("rsm");
                                    // The stored Cookie takes the form
                                    // "yme__user_login=<login>;yme__Session=<session>". The two
                                    // parts are also saved separately for the request parameters.
                                    String user = "yme__user_login=" + jsonObject.getString("yme__user_login");
                                    String session = ";yme__Session=" + jsonObject.getString("yme__Session");
                                    SPUtils.putString(context, "Cookie", user + session);
                                    SPUtils.putString(context, "yme__user_login", jsonObject.getString("yme__user_login"));
                                    SPUtils.putString(context, "yme__Session", jsonObject.getString("yme__Session"));
                                    if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                                        register(10004);
                                    } else {
                                        getIndexData();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }

    /**
     * The parameter shadows the mPage field. Every shown caller passes the field's own value, and
     * dealData later reads the field, not this argument.
     */
    public void getIndexData(int mPage) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String user = SPUtils.getString(context, "yme__user_login", "");
        String session = SPUtils.getString(context, "yme__Session", "");
        params.put("yme_user_login", user);
        params.put("yme_Session", session);
        params.put("page", "" + mPage);
        params.put("version", CommonUtil.getAppVersion(context));
        params.put("last_id", mLastId);
        NetsUtils.requestPost(context, params, url, handler, 10001);
    }

    /**
     * Builds rows from a feed reply and returns without effect if the adapter is not yet created.
     * Page 1 is rebuilt as topic_circle rows, then one ad row if list is non-empty, then
     * circle_all rows. For example, 2 topic rows, no ads and 3 circle rows give 5 rows, and
     * mLastId becomes the fifth row's thread id.
     */
    private void dealData(QuanZiBean.RsmBean mBean) {
        if (adapter != null) {
            if (mPage == 1) {
                mList.clear();
                if (mBean.getTopic_circle() != null && mBean.getTopic_circle().size() > 0) {
                    for (int i = 0; i < mBean.getTopic_circle().size(); i++) {
                        mList.add(mBean.getTopic_circle().get(i));
                    }
                }
                if (list.size() > 0) {
                    QuanZiBean.RsmBean.TopicCircleBean adBean = new QuanZiBean.RsmBean.TopicCircleBean();
                    adBean.setAdList(list);
                    adBean.setAD(true);
                    mList.add(adBean);
                }
                if (mBean.getCircle_all() != null && mBean.getCircle_all().size() > 0) {
                    for (int i = 0; i < mBean.getCircle_all().size(); i++) {
                        // Each circle_all row gets the reply-level role, both on page 1 and when
                        // appending.
                        mBean.getCircle_all().get(i).setRole(mBean.getRole());
                    }
                    mList.addAll(mBean.getCircle_all());
                }
                if (!mList.isEmpty()) {
                    mLastId = mList.get(mList.size() - 1).getThreadid();
                }
                adapter.setData(mList);
            } else {
                // Later pages append only circle_all rows, to both mList and the adapter. mmList
                // is passed even when empty, and mLastId then stays on the last existing row.
                List<QuanZiBean.RsmBean.TopicCircleBean> mmList = new ArrayList<>();
                if (mBean.getCircle_all() != null && mBean.getCircle_all().size() > 0) {
                    for (int i = 0; i < mBean.getCircle_all().size(); i++) {
                        mBean.getCircle_all().get(i).setRole(mBean.getRole());
                    }
                    mmList.addAll(mBean.getCircle_all());
                    mList.addAll(mmList);
                }
                adapter.addAll(mmList);
                if (!mList.isEmpty()) {
                    mLastId = mList.get(mList.size() - 1).getThreadid();
                }
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Logs in to the community API with the cached user profile, and passes type through as the
     * reply code. When offline, only a toast is shown and nothing loads.
     */
    private void register(int type) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            UserInfo basicsInfo = SPUtil.getCurrentUserInfo(context);
            String avatar_file = basicsInfo.headpic;
            params.put("uid", SPUtil.getUserId(context));
            params.put("hospitalid", basicsInfo.hospitalId + "");
            params.put("avatar_file", avatar_file);
            params.put("birthday", basicsInfo.birthday);
            params.put("user_name", basicsInfo.username);
            params.put("nick_name", basicsInfo.nickName);
            params.put("mobile", basicsInfo.tel);
            params.put("yuchanqi", basicsInfo.yuchanqi);
            // The request signature is the MD5 of a fixed string, sent as the mobile_sign query
            // parameter.
            String mobile_sign = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
            String loginUrl = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;
            NetsUtils.requestPost(context, params, loginUrl, handler, type);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * A photo tap opens the image popup at the tapped index and bumps the group's read count. A
     * vote tap posts the vote.
     */
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> thumb, int position, String groupid) {
            PicPopWindow.getInstance().showPopWindow(context, mRootView, thumb, position);
            getReadNumAdd(groupid);
        }

        @Override
        public void voteClick(String threadId, String voteId) {
            postQzVote(threadId, voteId);
        }
    };

    private void getReadNumAdd(String groupId) {

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("groupid", groupId);
        String url = Urls.URL_QUANZI + "/?/api/article/add_read_num/";
        // The reply arrives with code 10006, which handleMessage does not handle.
        NetsUtils.requestPost(context, params, url, handler, 10006);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the @Bind view fields, so replies arriving after this point can no
        // longer reach mRecyclerView.
        ButterKnife.unbind(this);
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

    @Subscribe
    public void onEventMainThread(MessageEvent event) {

    }

    @Subscribe
    public void onEventMainThread(StatesBean states) {

    }

    /**
     * Thread id of the row last opened or voted on. It is set before the matching request and
     * cleared by the 102 and 109 reply handlers.
     */
    private String clickId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from a thread or album page, which use code 101, refreshes only that thread. A
        // 105 request answered with result 105 reloads the feed from scratch with an empty
        // last_id.
        if (requestCode == 101 && !TextUtils.isEmpty(clickId)) {
            refreshData(clickId);
        } else if (requestCode == 105 && resultCode == 105) {
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);
        }
    }

    /**
     * 单条数据刷新
     *
     * @param threadId
     */
    private void refreshData(String threadId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String user = SPUtils.getString(context, "yme__user_login", "");
            String session = SPUtils.getString(context, "yme__Session", "");
            params.put("yme_user_login", user);
            params.put("yme_Session", session);
            params.put("threadid", threadId);
            String url = Urls.URL_QUANZI + "?/api/article/get_one_list/";
            // The reply, code 109, is matched to rows by the returned thread id. An invalid status
            // removes the row matching clickId instead.
            NetsUtils.requestPost(context, params, url, handler, 109);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Fills the banner carousel. A null or empty list hides the banner container instead. Every
     * call rebuilds the dots and replaces the pager's adapter and listeners, and each banner's
     * image and click URL are read from the given list by page position.
     */
    private void addLunBoData(final List<QuanZiBean.RsmBean.BannerDataBean> list) {
        if (list != null && list.size() > 0) {
            headView.rlLunbo.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous page listener change this captured local
            // between callbacks.
            final int oldPosition[] = {0};
            initDot(list.size());
            headView.lunBo.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return list.size();
                }

                @Override
                public Object instantiateItem(ViewGroup view, int position) {

                    // With a null root the attach flag has no effect, so the page view is added to
                    // the pager on the next line.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.img_viewpager, null, true);
                    RoundConerImageView imageView = (RoundConerImageView) inflate.findViewById(R.id.img);
                    WtxImageLoader.getInstance().displayImage(context, list.get(position).getBanner_avatar(), imageView, R.mipmap.default_image);
                    view.addView(inflate);
                    return inflate;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {

                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View arg0, Object arg1) {
                    return arg0 == arg1;
                }

            });

            headView.lunBo.setScrollFactgor(5.0);
            // Keeps up to three pages on each side of the current page instantiated.
            headView.lunBo.setOffscreenPageLimit(3);

            // onPageSelected does not fire for the starting page, so the first dot is lit here by
            // hand.
            if (headView.lunboPoint.getChildAt(0) != null)
                headView.lunboPoint.getChildAt(0).setEnabled(true);

            headView.lunBo.startAutoScroll();
            headView.lunBo.setOnPageClickListener(new AutoScrollerViewPager.OnPageClickListener() {
                @Override
                public void onPageClick(AutoScrollerViewPager viewPager, int position) {
                    MobclickAgent.onEvent(context, "SY_YQ_LunBoTu");
                    Intent intent = new Intent(context, ADActivity.class);
                    // The banner URL is passed both as the page to open and as the share image
                    // URL.
                    intent.putExtra("web_view_url", list.get(position).getBanner_url());
                    intent.putExtra("shareImageUrl", list.get(position).getBanner_url());
                    context.startActivity(intent);
                }
            });
            headView.lunBo
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        int newPosition = 0;

                        @Override
                        public void onPageScrollStateChanged(int position) {

                        }

                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The position is wrapped by the banner count, so with 3 banners,
                            // position 4 lights dot 1. Before lighting the new dot, the previously
                            // lit dot is dimmed.
                            if (list.size() > 0)
                                newPosition = position % list.size();
                            // 把当前点enbale为true
                            if (headView.lunboPoint.getChildAt(oldPosition[0]) != null)
                                headView.lunboPoint.getChildAt(oldPosition[0]).setEnabled(false);

                            if (headView.lunboPoint.getChildAt(newPosition) != null)
                                headView.lunboPoint.getChildAt(newPosition).setEnabled(true);
                            oldPosition[0] = newPosition;
                        }

                    });
        } else {
            headView.rlLunbo.setVisibility(View.GONE);
        }
    }

    private HeadView headView;

    /**
     * 初始化轮播图小圆点
     */
    private void initDot(int size) {
        // Old dots are cleared first, so repeated loads do not pile up dots.
        headView.lunboPoint.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view1 = new View(context);
            view1.setBackgroundResource(R.drawable.point_background);
            // LayoutParams integers are pixels, so each dot is 20×20 px with a 10 px left gap.
            // Dots start disabled, and the enabled state marks the current page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            view1.setLayoutParams(params);
            view1.setEnabled(false);
            headView.lunboPoint.addView(view1);
        }
    }

    /**
     * Header row for the adapter. The FrameLayout itself is only a holder, and the view actually
     * shown is the inflated layout that onCreateView returns.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.lun_bo)
        AutoScrollerViewPager lunBo;
        @Bind(R.id.lunbo_point)
        LinearLayout lunboPoint;
        @Bind(R.id.rl_lunbo)
        RelativeLayout rlLunbo;
        @Bind(R.id.ht_1)
        TextView ht1;
        @Bind(R.id.ht_2)
        TextView ht2;
        @Bind(R.id.ht_3)
        TextView ht3;
        @Bind(R.id.all_ht)
        TextView allHt;
        View view;


        public HeadView(Context context) {
            super(context);
            init();
        }

        private void init() {
            // attachToRoot is false, so the layout is not added to this FrameLayout. ButterKnife
            // binds the fields against the inflated view.
            view = LayoutInflater.from(QzRecFragment.this.context).inflate(R.layout.layout_qz_rec_top, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {

        }

        /**
         * The binder wires this method to all four topic views. addHuaTiData replaces those
         * listeners on every view it fills.
         */
        @OnClick({R.id.ht_1, R.id.ht_2, R.id.ht_3, R.id.all_ht})
        public void onViewClicked(View view) {
            switch (view.getId()) {
            }
        }
    }

    /**
     * Opens the topic list, passing the topic's id, name, thread count and avatar URL.
     */
    private void toSubject(QuanZiBean.RsmBean.TopicDataBean bean) {
        Intent intent = new Intent(context, AllSubjectListActivity.class);
        intent.putExtra("id", bean.getId());
        intent.putExtra("title", bean.getTopic_name());
        intent.putExtra("num", bean.getThread_num());
        intent.putExtra("imgUrl", bean.getTopic_avatar());
        startActivity(intent);
    }

    /**
     * The order is not index order: ht1 shows topic 0, ht3 shows topic 1 and ht2 shows topic 2.
     * For example, topics [A, B, C] give ht1=A, ht2=C, ht3=B. With fewer topics, the unfilled
     * views keep their earlier text and listener, and an empty or null list changes nothing.
     */
    private void addHuaTiData(final List<QuanZiBean.RsmBean.TopicDataBean> topic_data) {
        if (topic_data != null && topic_data.size() > 0) {
            headView.ht1.setText(topic_data.get(0).getTopic_name());
            headView.ht1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSubject(topic_data.get(0));
                }
            });
            if (topic_data.size() > 2) {
            headView.ht2.setText(topic_data.get(2).getTopic_name());
            headView.ht2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSubject(topic_data.get(2));
                }
            });
            }
            if (topic_data.size() > 1) {
            headView.ht3.setText(topic_data.get(1).getTopic_name());
            headView.ht3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toSubject(topic_data.get(1));
                }
            });
            }
            headView.allHt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, AllSubjectActivity.class));
                }
            });
        }
    }

    private void postQzVote(String threadId, String voteId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            String user = SPUtils.getString(context, "yme__user_login", "");
            String session = SPUtils.getString(context, "yme__Session", "");
            params.put("yme_user_login", user);
            params.put("yme_Session", session);
            params.put("thread_id", threadId);
            params.put("version", CommonUtil.getAppVersion(context));
            params.put("vote_id", voteId);
            // clickId is set before posting so the 102 reply can locate this thread's row in
            // mList.
            clickId = threadId;
            String url = Urls.URL_QUANZI + "/?/api/article_news/user_vote/";
            NetsUtils.requestPost(context, params, url, handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }
}
