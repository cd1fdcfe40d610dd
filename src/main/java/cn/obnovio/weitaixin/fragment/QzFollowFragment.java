/*
 * Shows a feed of circle posts from followed content or, when the server sends another list type,
 * a list of suggested users that can be followed or unfollowed. Every network call posts its reply
 * to one Handler with a request code, and handleMessage switches on that code to update the shared
 * mList and the adapter in view. A logged-in user with no stored Cookie is first registered with
 * the circle server; that reply stores the session values and then loads the feed. Paging sends
 * mPage together with mLastId, the thread id of the last item loaded.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cn.obnovio.weitaixin.event.FollowEvent;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.event.TipsNumFollowEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.activity2.RecFollowActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.ui.mine.adapter.RecFoAdapter;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class QzFollowFragment extends BaseImmersionFragment {
    @Bind(R.id.list_view)
    EasyRecyclerView mRecyclerView;
    /**
     * Feed adapter, with HeadView as its header; it shares mList with recFoAdapter.
     */
    private QuanZiAdapter adapter;
    private Context mContext;
    /**
     * Raised by any FollowEvent, including the ones addFollow and cancleFollow post. The next
     * onResume clears it and reloads once.
     */
    private boolean flag;
    /**
     * Built in initHandler; every request in this class replies here, with msg.what as the request
     * code.
     */
    private Handler mHandler;
    String url = Urls.URL_QUANZI + "/?/api/article_news/get_home_follow_list/";
    /**
     * Backing list for whichever list is showing: feed posts after a type 1 reply, suggested users
     * otherwise. Both adapters receive this same list through setData.
     */
    List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    /**
     * 1 means the next feed reply replaces the list; any higher value means it is appended.
     */
    private int mPage = 1;
    /**
     * Sent as last_id. It is reset to "" before each full reload and set to the last item's thread
     * id after each feed page, so the first request sends "" rather than "0".
     */
    private String mLastId = "0";
    private HeadView headView;
    @Bind(R.id.list_view_fo)
    EasyRecyclerView listViewFo;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout exceptionNodataLayout;
    private RecFoAdapter recFoAdapter;
    /**
     * Id of the item last acted on: a thread id for opened posts and votes, a user uid for follow
     * taps. Reply handlers match rows against it and then reset it to "".
     */
    private String clickId;

    public static QzFollowFragment getInstance() {
        return new QzFollowFragment();
    }


    /**
     * Reloads at most once per FollowEvent, because flag is cleared before the reload. The same
     * Cookie check as onActivityCreated decides between registering and loading.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flag) {
            flag = false;
            if (SPUtil.isLogin(mContext) && TextUtils.isEmpty(SPUtils.getString(mContext, "Cookie", ""))) {
                register(10004);
            } else {
                mPage = 1;
                mLastId = "";
                getIndexData();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: mContext must be set before initView builds the adapters and headers, and
        // the handler must exist before the first request is sent.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        mContext = getContext();
        initView();
        initHandler();
        // No Cookie means there is no circle session yet, so register runs first and its 10004
        // reply starts the feed load.
        if (SPUtil.isLogin(mContext) && TextUtils.isEmpty(SPUtils.getString(mContext, "Cookie", ""))) {
            register(10004);
        } else {
            mPage = 1;
            mLastId = "";
            getIndexData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qz;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this).init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning true consumes every touch that reaches the root view itself, so no touch falls
        // through to views behind the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Restarts at page 1 but leaves mLastId as it is; callers that want a fresh list set it to ""
     * first.
     */
    private void getIndexData() {
        mPage = 1;
        getIndexData(mPage);
    }

    private void initView() {
        // The main list gets the feed adapter, the pull-to-refresh listener and load-more and
        // no-more footer layouts. The suggestions list below gets a HeadView1 header and the same
        // refresh listener, but no load-more.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new QuanZiAdapter(mContext, lister, true);
        adapter.setGuideTag(true);
        mRecyclerView.setAdapter(adapter);
        headView = new HeadView(mContext);
        adapter.addHeader(headView);

        mRecyclerView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);


        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listViewFo.setLayoutManager(mLayoutManager1);
        recFoAdapter = new RecFoAdapter(mContext, new RecFoAdapter.clickListener() {
            @Override
            public void followClick(String uid, int type) {
                // Stored so the 1002 or 1003 reply can find this user's row; type 0 means the user
                // is not followed yet.
                clickId = uid;
                if (type == 0) {//未关注
                    addFollow(uid);
                } else {
                    cancleFollow(uid);

                }
            }
        });
        listViewFo.setAdapter(recFoAdapter);
        recFoAdapter.addHeader(new HeadView1(mContext));
        listViewFo.setRefreshListener(mRefreshListener);

        // Ads do nothing. Posts with group_type "1" open AlbumWebActivity and others open
        // QuanZiDetailActivity, in both cases only when a thread id exists. Both use request code
        // 101 and set clickId, so onActivityResult can refetch that one post.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                QuanZiBean.RsmBean.TopicCircleBean bean = (QuanZiBean.RsmBean.TopicCircleBean) item;
                if (!bean.isAD()) {
                    MobclickAgent.onEvent(mContext, "QuanZi_list_liebiao");
                    if (bean.getGroup_type() != null && "1".equals(bean.getGroup_type())) {
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            clickId = bean.getThreadid();
                            Intent photo = new Intent(mContext, AlbumWebActivity.class);
                            photo.putExtra("albumurl", bean.getAlbum_url());
                            photo.putExtra("mAlbumid", bean.getAlbum_id());
                            photo.putExtra("thread_id", bean.getThreadid());
                            photo.putExtra("godelORcomit", "1");
                            startActivityForResult(photo, 101);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            Intent detailIntent = new Intent(mContext, QuanZiDetailActivity.class);
                            clickId = bean.getThreadid();
                            detailIntent.putExtra("tiethreadid", bean.getThreadid());
                            startActivityForResult(detailIntent, 101);
                        }
                    }
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Returns early once the view is unbound, so late replies never touch released views.
        // msg.obj is turned into a string ("null" when absent) and passed through
        // ParserNetsData.parser before the switch.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mRecyclerView == null) {
                    return;
                }
                String vlues = "" + msg.obj;
                final String info = ParserNetsData.parser(mContext, vlues);
                switch (msg.what) {
                    // Feed reply. Only status 1 is acted on; the role is saved under isqzrole.
                    // Type 1 shows the feed through dealData. Any other type shows the suggestions
                    // list, or the empty layout when circle_all is null. today_add is posted as a
                    // TipsNumFollowEvent on every status 1 path except that empty one, which
                    // returns first.
                    case 10001:
                        if (!TextUtils.isEmpty(info)) {
                            QuanZiBean bean = ParserNetsData.fromJson(info, QuanZiBean.class);

                            Log.d("TAG", "---------gson" + new Gson().toJson(bean));
                            if (bean != null && bean.getRsm() != null) {
                                if (bean.getRsm().getStatus() == 1) {
                                    SPUtils.putInt(mContext, "isqzrole", bean.getRsm().getRole());
                                    if (bean.getRsm().getType() == 1) {
                                        Log.e("TAG", "handleMessage:1 ");
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        listViewFo.setVisibility(View.GONE);
                                        dealData(bean.getRsm());
                                    } else {//推荐关注
                                        // The find button opens RecFollowActivity for a logged-in
                                        // user and LoginActivity otherwise.
                                        if (bean.getRsm().getCircle_all() == null) {
                                            exceptionNodataLayout.setVisibility(View.VISIBLE);
                                            exceptionNodataLayout.findViewById(R.id.tv_find).setVisibility(View.VISIBLE);
                                            exceptionNodataLayout.findViewById(R.id.tv_find).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00060");
                                                    Intent intent = new Intent();
                                                    if (SPUtil.isLogin(mContext)) {
                                                        intent.setClass(mContext, RecFollowActivity.class);
                                                    } else {
                                                        intent.setClass(mContext, LoginActivity.class);
                                                    }
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                            return;
                                        } else {
                                            mRecyclerView.setVisibility(View.GONE);
                                            listViewFo.setVisibility(View.VISIBLE);

                                            // mList now holds suggested users in place of any feed
                                            // posts.
                                            mList.clear();
                                            mList.addAll(bean.getRsm().getCircle_all());
                                            recFoAdapter.setData(mList);
                                        }
                                    }
                                    EventBus.getDefault().post(new TipsNumFollowEvent(bean.getRsm().getToday_add()));
                                }

                            }

                        }
                        break;
                    // Follow reply. On status 1, the first row whose uid equals clickId is marked
                    // followed (follow_type 1) and the suggestions redraw; otherwise the server
                    // message is shown as a toast. clickId is cleared either way.
                    case 1002:
                        FollowListBean beanfollow= ParserNetsData.fromJson(info, FollowListBean.class);
                        if(beanfollow!=null&&beanfollow.getRsm()!=null) {
                            if (beanfollow.getRsm().getStatus() == 1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getUid().equals(clickId)) {
                                        mList.get(i).setFollow_type(1);
                                        break;
                                    }
                                }
                                recFoAdapter.setData(mList);

                            } else {
                                ToastUtil.show(mContext, beanfollow.getRsm().getMsg());
                            }
                        }
                        clickId="";
                        break;

                    // Unfollow reply: the same matching as 1002, but follow_type is set back to 0.
                    case 1003:
                        //关注取消
                        FollowListBean beanunfollow= ParserNetsData.fromJson(info, FollowListBean.class);
                        if(beanunfollow!=null&&beanunfollow.getRsm()!=null) {
                            if (beanunfollow.getRsm().getStatus() == 1) {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getUid().equals(clickId)) {
                                        mList.get(i).setFollow_type(0);
                                        break;
                                    }
                                }
                                recFoAdapter.setData(mList);
                            } else {
                                ToastUtil.show(mContext, beanunfollow.getRsm().getMsg());
                            }
                        }
                        clickId="";
                        break;
                    // Reply to refreshData after returning from a post. On status 1 the matching
                    // thread in mList is replaced by the fresh copy. Any other status removes the
                    // post whose id equals clickId from both the adapter and mList. The break
                    // right after mList.remove stops the for-each before its iterator advances
                    // over the changed list.
                    case 109:
                        try {
                            if (!TextUtils.isEmpty(info)) {
                                QuanziItemBean bean = ParserNetsData.fromJson(info, QuanziItemBean.class);
                                if (bean != null && bean.getRsm() != null) {
                                    if (bean.getRsm().getStatus() == 1) {
                                        if (bean.getRsm().getData() != null&&!TextUtils.isEmpty(bean.getRsm().getData().getThreadid())) {
                                            for (int i = 0; i < mList.size(); i++) {
                                                if(bean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {

                                                    mList.set(i,bean.getRsm().getData());
                                                    adapter.setData(mList);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        for (QuanZiBean.RsmBean.TopicCircleBean bean1 : mList) {
                                            if (clickId.equals(bean1.getThreadid())) {
                                                adapter.remove(bean1);
                                                mList.remove(bean1);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Cleared on both the exception path and the normal path, so the next
                            // onActivityResult will not refetch a stale id.
                            clickId = "";
                        }
                        clickId = "";
                        break;

                    // Registration reply. On errno 1 the two session values are stored separately
                    // and also joined into one Cookie, for example
                    // "yme__user_login=A;yme__Session=B". If the Cookie still reads empty,
                    // registration is retried; otherwise the feed loads. A JSON error is printed
                    // and nothing further is requested.
                    case 10004:
                        try {
                            if (!TextUtils.isEmpty(info)) {
                                JSONObject jsonObject = new JSONObject(info);
                                if (jsonObject.getInt("errno") == 1) {
                                    JSONObject secondObj = jsonObject.getJSONObject("rsm");
                                    String yme__user_login = "yme__user_login=" + secondObj.getString("yme__user_login");
                                    String yme__Session = ";yme__Session=" + secondObj.getString("yme__Session");
                                    SPUtils.putString(mContext, "Cookie", yme__user_login + yme__Session);
                                    SPUtils.putString(mContext, "yme__user_login", secondObj.getString("yme__user_login"));
                                    SPUtils.putString(mContext, "yme__Session", secondObj.getString("yme__Session"));
                                    if (TextUtils.isEmpty(SPUtils.getString(mContext, "Cookie", ""))) {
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
                    // Vote reply. On status 1 it copies the vote state (voted flag, auto flag,
                    // vote id, option count and options) into the matching item instead of
                    // replacing the item. Any other status removes the post keyed by clickId,
                    // which postQzVote set.
                    case 102:
                        try {
                            if (!TextUtils.isEmpty(info)) {
                                QuanziItemBean bean = ParserNetsData.fromJson(info, QuanziItemBean.class);
                                if (bean != null && bean.getRsm() != null) {
                                    if (bean.getRsm().getStatus() == 1) {
                                        if (bean.getRsm().getData() != null&&!TextUtils.isEmpty(bean.getRsm().getData().getThreadid())) {
                                            for (int i = 0; i < mList.size(); i++) {
                                                if(bean.getRsm().getData().getThreadid().equals(mList.get(i).getThreadid())) {

                                                    mList.get(i).setUser_is_vote(1);
                                                    mList.get(i).setVoteAuto(true);
                                                    mList.get(i).setVote_id(bean.getRsm().getData().getVote_id());
                                                    mList.get(i).setVote_options_num(bean.getRsm().getData().getVote_options_num());
                                                    mList.get(i).setVote_options(bean.getRsm().getData().getVote_options());
                                                    adapter.setData(mList);
                                                    break;
                                                }
                                            }
                                        }
                                    } else {
                                        for (QuanZiBean.RsmBean.TopicCircleBean bean1 : mList) {
                                            if (clickId.equals(bean1.getThreadid())) {
                                                adapter.remove(bean1);
                                                mList.remove(bean1);
                                                break;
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

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Only raises flag; the reload waits for onResume.
     */
    @Subscribe
    public void onEventMainThread(FollowEvent event) {
        flag = true;
    }

    /**
     * Sends the stored session values ("" if missing), the page, the app version and mLastId, with
     * the reply arriving as 10001. dealData chooses replace or append from mPage as it stands when
     * the reply is handled.
     */
    public void getIndexData(int page) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        String yme__user_login = SPUtils.getString(mContext, "yme__user_login", "");
        String yme__Session = SPUtils.getString(mContext, "yme__Session", "");
        parameters.put("yme_user_login", yme__user_login);
        parameters.put("yme_Session", yme__Session);
        parameters.put("page", page + "");
        parameters.put("version", CommonUtil.getAppVersion(mContext));
        parameters.put("last_id", mLastId);
        NetsUtils.requestPost(mContext, parameters, url, mHandler, 10001);
    }

    /**
     * Shared by both lists: restarts the feed from page 1 with an empty last id.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);
        }
    };
    /**
     * mPage is increased before the request, so the reply is treated as an append; for example,
     * after page 1 the next reply is handled with mPage 2.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //加载更多
            mPage++;
            getIndexData(mPage);
        }
    };

    /**
     * Page 1 replaces mList, stamps every item with the reply's role, and then shows either the
     * empty layout (returning without setData) or the feed. Later pages stamp the new items and
     * pass only those to adapter.addAll, because the adapter already holds the earlier ones.
     */
    private void dealData(QuanZiBean.RsmBean data) {
        if (adapter == null) {
            return;
        }

        if (mPage == 1) {
            mList.clear();
            if (data.getCircle_all() != null && data.getCircle_all().size() > 0) {
                for (int j = 0; j < data.getCircle_all().size(); j++) {
                    data.getCircle_all().get(j).setRole(data.getRole());
                }
                mList.addAll(data.getCircle_all());
            }


            if (mList.size() == 0) {

                mRecyclerView.setVisibility(View.GONE);
                exceptionNodataLayout.setVisibility(View.VISIBLE);
                exceptionNodataLayout.findViewById(R.id.tv_find).setVisibility(View.VISIBLE);
                exceptionNodataLayout.findViewById(R.id.tv_find).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00060");
                        Intent intent = new Intent();
                        if (SPUtil.isLogin(mContext)) {
                            intent.setClass(mContext, RecFollowActivity.class);
                        } else {
                            intent.setClass(mContext, LoginActivity.class);
                        }
                        mContext.startActivity(intent);
                    }
                });
                return;
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                exceptionNodataLayout.setVisibility(View.GONE);
            }
            // The next page continues after this thread id; an empty list has already returned
            // above, so the index is at least 0.
            mLastId = mList.get(mList.size() - 1).getThreadid();
            adapter.setData(mList);
        } else {
            List<QuanZiBean.RsmBean.TopicCircleBean> mNewList = new ArrayList<>();
            if (data.getCircle_all() != null && data.getCircle_all().size() > 0) {
                for (int j = 0; j < data.getCircle_all().size(); j++) {
                    data.getCircle_all().get(j).setRole(data.getRole());
                }
                mNewList.addAll(data.getCircle_all());

                mList.addAll(mNewList);
            }
            adapter.addAll(mNewList);
            mLastId = mList.get(mList.size() - 1).getThreadid();
        }
    }

    /**
     * Runs only when the device is online. It posts the stored user profile to login_process, with
     * mobile_sign set to the MD5 of a fixed string, and the reply arrives under the given code.
     * When offline it only shows a toast, so no feed load follows.
     */
    private void register(int what) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(mContext);
            String headPic = userInfo.headpic;
            parameters.put("uid", SPUtil.getUserId(mContext));
            parameters.put("hospitalid", userInfo.hospitalId + "");
            parameters.put("avatar_file", headPic);
            parameters.put("birthday", userInfo.birthday);
            parameters.put("user_name", userInfo.username);
            parameters.put("nick_name", userInfo.nickName);
            parameters.put("mobile", userInfo.tel);
            parameters.put("yuchanqi", userInfo.yuchanqi);
            String mbile_sign = Md5Utils.MD5("SIGN_SECRET_PLACEHOLDER");
            String url1_0 = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mbile_sign;
            NetsUtils.requestPost(mContext, parameters, url1_0, mHandler, what);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }

    /**
     * An image tap opens the picture popup at the tapped index and reports a read for that group;
     * a vote tap goes to postQzVote.
     */
    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> imgsThumb, int index, String groupid) {

            PicPopWindow.getInstance().showPopWindow(mContext, mRootView, imgsThumb, index);
            getReadNumAdd(groupid);

        }

        @Override
        public void voteClick(String threadId, String voteId) {
            postQzVote(threadId, voteId);
        }
    };

    /**
     * handleMessage has no case for code 10006, so this reply is ignored.
     */
    private void getReadNumAdd(String groupid) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("groupid", groupid);
        String readNumAdd = Urls.URL_QUANZI + "/?/api/article/add_read_num/";
        NetsUtils.requestPost(mContext, parameters, readNumAdd, mHandler, 10006);
    }

    @Subscribe
    public void onEventMainThread(StatesBean event) {

    }

    /**
     * Fixed header for the suggestions list: the layout is inflated once in the constructor, and
     * the same view is returned every time, with nothing bound per position.
     */
    class HeadView1 extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        View view;

        public HeadView1(Context context) {
            super(context);
            init();
        }

        private void init() {
            // Inflates with the fragment's mContext, so it must be built after onActivityCreated
            // sets it, as initView is.
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_qz_follow2, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }


        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * Header above the feed whose see-all link is wired to onViewClicked by the binder.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.see_all)
        TextView seeAll;

        View view;

        public HeadView(Context context) {
            super(context);
            init();
        }

        private void init() {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_qz_follow, this, false);
            ButterKnife.bind(this, view);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }


        @Override
        public void onBindView(View headerView) {
        }

        @OnClick(R.id.see_all)
        public void onViewClicked(View view) {
            // Logged-in users go to RecFollowActivity and others to LoginActivity, logging the
            // same event id as the empty layout's find button.
            if (view.getId() == R.id.see_all) {
                MobclickAgent.onEvent(mContext, "cwkj_yhapp_00060");
                Intent intent = new Intent();
                if (SPUtil.isLogin(mContext)) {
                    intent.setClass(mContext, RecFollowActivity.class);
                } else {
                    intent.setClass(mContext, LoginActivity.class);
                }
                mContext.startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onActivityCreated. Unbinding nulls the view fields, which
        // handleMessage checks before doing anything.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 with a remembered clickId refetches just that post (reply 109); 105 with result 105
        // reloads the feed from page 1.
        if (requestCode == 101 && !TextUtils.isEmpty(clickId)) {
            refreshData(clickId);
        } else if (requestCode == 105 && resultCode == 105) {
            mPage = 1;
            mLastId = "";
            getIndexData(mPage);
        }
    }

    private void refreshData(String clickId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
            String yme__user_login = SPUtils.getString(mContext, "yme__user_login", "");
            String yme__Session = SPUtils.getString(mContext, "yme__Session", "");
            parameters.put("yme_user_login", yme__user_login);
            parameters.put("yme_Session", yme__Session);

            parameters.put("threadid", clickId);
            String url1_0 = Urls.URL_QUANZI + "?/api/article/get_one_list/";
            NetsUtils.requestPost(mContext, parameters, url1_0, mHandler, 109);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Stores the thread id in clickId so that a 102 reply with a non-success status can remove
     * that post.
     */
    private void postQzVote(String mGroupId, String mVote_id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
            String yme__user_login = SPUtils.getString(mContext, "yme__user_login", "");
            String yme__Session = SPUtils.getString(mContext, "yme__Session", "");
            parameters.put("yme_user_login", yme__user_login);
            parameters.put("yme_Session", yme__Session);
            parameters.put("thread_id", mGroupId);
            parameters.put("version", CommonUtil.getAppVersion(mContext));
            parameters.put("vote_id", mVote_id);
            clickId = mGroupId;
            String url1_0 = Urls.URL_QUANZI + "/?/api/article_news/user_vote/";
            NetsUtils.requestPost(mContext, parameters, url1_0, mHandler,
                    102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void addFollow(String uid) {
        // This fragment receives the FollowEvent as well, so flag is raised and the next onResume
        // reloads. The caller has already set clickId for the 1002 reply.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        String yme__user_login = SPUtils.getString(mContext, "yme__user_login", "");
        String yme__Session = SPUtils.getString(mContext, "yme__Session", "");
        parameters.put("yme_user_login", yme__user_login);
        parameters.put("yme_Session", yme__Session);
        parameters.put("friend_uid", uid);
        String addfollow = Urls.URL_QUANZI + "/?/api/article_news/user_follow/";
        NetsUtils.requestPost(mContext, parameters, addfollow, mHandler, 1002);
    }

    private void cancleFollow(String uid) {
        // Same event and session parameters as addFollow, but it uses the follow-delete endpoint,
        // and its reply arrives as 1003.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
        String yme__user_login = SPUtils.getString(mContext, "yme__user_login", "");
        String yme__Session = SPUtils.getString(mContext, "yme__Session", "");
        parameters.put("yme_user_login", yme__user_login);
        parameters.put("yme_Session", yme__Session);
        parameters.put("friend_uid", uid);
        String addfollow = Urls.URL_QUANZI + "/?/api/article_news/user_follow_del/";

        NetsUtils.requestPost(mContext, parameters, addfollow, mHandler, 1003);

    }
}
