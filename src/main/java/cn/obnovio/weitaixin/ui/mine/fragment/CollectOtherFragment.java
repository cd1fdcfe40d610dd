/*
 * Shows the collected items of the user whose ID arrives in the fragment arguments, loads them 60
 * at a time and opens a matching detail screen when an item is tapped. Resume, pull-down refresh
 * and load-more first check for a stored Cookie. Without one, they call the login endpoint, and
 * MyHandler saves the returned session values before it requests the list. Network results come
 * back to MyHandler on what codes 1 (login), 2 (list) and 102 (vote), and it fills the adapter and
 * toggles between the list and the no-data view. PAGE_INDEX is shared between the listeners and
 * the handler: page 1 replaces the list and higher pages append to it.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.CollectOtherAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MyPersonageListBeans;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatWebDetailsActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class CollectOtherFragment extends BaseFragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Set in onCreateView and passed to every request, preference read and toast, so those calls
     * depend on the view having been created first.
     */
    private Context context;

    /**
     * Filled from the login response by MyHandler case 1 and also saved to preferences; the vote
     * request reads the saved copies, not these fields.
     */
    private String yme__user_login;
    private String yme__Session;
    /**
     * Sent as pageNo. Refresh, resume and a vote set it back to 1 and load-more raises it;
     * MyHandler lowers it again when a list response throws, so the same page is asked for next
     * time.
     */
    private int PAGE_INDEX = 1;
    /**
     * Sent as pageSize.
     */
    private int PAGE_SIZE = 60;
    private String userId;
    private static int page = 1;
    private CollectOtherAdapter adapter;
    private int position = -1;

    /**
     * The ID is put in the arguments Bundle, which Android keeps when it recreates the fragment,
     * so onCreate can read it back.
     */
    public static Fragment getInstance(String user_id) {
        Fragment fragment = new CollectOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, userId stays null.
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_other, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        // refreshListener and mOnMoreListener are field initializers, so they already exist here
        // even though they are declared further down.
        listView.setRefreshListener(refreshListener);
        adapter = new CollectOtherAdapter(context);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_gone);
        // A vote tapped inside a list item posts the thread and option IDs; its result comes back
        // to the handler as code 102.
        adapter.setVoteListener(new CollectOtherAdapter.VoteListener() {
            @Override
            public void voteClick(String threadId, String voteId) {
                postQzVote(threadId, voteId);
            }
        });
        listView.setAdapter(adapter);

        return view;
    }

    /**
     * Created together with the fragment; it holds the fragment through a WeakReference and
     * ignores results once the views are unbound.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Going back to page 1 makes MyHandler replace the list instead of appending to it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            //下拉刷新
            PAGE_INDEX = 1;
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(1);
            } else {
                getMyShoucang();
            }
        }
    };

    /**
     * The page is raised before any request, so when a login has to come first, the list request
     * that follows it still uses the raised page.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            //加载更多
            PAGE_INDEX++;
            if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                register(1);
            } else {
                getMyShoucang();
            }
        }
    };

    /**
     * Requests one page of items collected by userId, as seen by the current user (lookId), over
     * the AES GET that carries the cookie; the reply arrives as code 2.
     */
    private void getMyShoucang() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("userId", userId);
            linkedHashMap.put("typeArr", "0,3,4,5,7,8");
            linkedHashMap.put("lookId", SPUtil.getUserId(context));
            linkedHashMap.put("pageNo", PAGE_INDEX + "");
            linkedHashMap.put("pageSize", PAGE_SIZE + "");
            String url = Urls.MY_PERSONAGE_COLLECTLOGLIST;
            NetsUtils.requestGetAESHaveCookie(context, linkedHashMap, url, handler, 2);
        } else {
            // When offline, only the views change: no toast is shown and PAGE_INDEX keeps the
            // value the caller set.
            listView.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending results are removed before unbinding; any result that still arrives finds
        // listView null and is dropped by the handler's check.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    /**
     * Uses the login and session values saved by MyHandler case 1, sent under single-underscore
     * parameter names; code 102 then reloads page 1.
     */
    private void postQzVote(String threadId, String voteId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));

            params.put("thread_id", threadId);
            params.put("version", CommonUtil.getAppVersion(context));
            params.put("vote_id", voteId);

            String url = Urls.URL_QUANZI + "/?/api/article_news/user_vote/";
            NetsUtils.requestPost(context, params, url, handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * list is the adapter's own data, already filled by MyHandler, so a redraw is all that is
     * needed here.
     */
    private void setShoucang(List<MyPersonageListBeans.DataBean> list) {
        if (list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            rlNodata.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();

        } else {
            listView.setVisibility(View.GONE);
            rlNodata.setVisibility(View.VISIBLE);
        }
        //点击
        adapter.setOnItemClickListener(new CollectOtherAdapter.OnItemClickListener() {
            @Override
            public void clickItem(int position) {
                // Both sub-models are fetched before the type is checked; each branch uses only
                // the one that matches its type.
                MyPersonageListBeans.DataBean.ForumModelBean forumModelBean = adapter.getAllData().get(position).getForumModel();
                MyPersonageListBeans.DataBean.ToolsModelBean toolsModelBean = adapter.getAllData().get(position).getToolsModel();
                // getType() + "" turns the type into a string, so the comparison works against the
                // string literals; for example, type 2 opens the forum thread by its ID.
                if ("2".equals(adapter.getAllData().get(position).getType() + "")) {
                    Intent intent = new Intent(context, QuanZiDetailActivity.class);
                    intent.putExtra("tiethreadid", forumModelBean.getId() + "");
                    startActivity(intent);
                } else if ("1".equals(adapter.getAllData().get(position).getType() + "")) {
                    ArticleBean articleBean = new ArticleBean();
                    // When advert is 1, the item's URL opens in ADActivity; otherwise an
                    // ArticleBean is built from the item's own fields for CommonWebActivity.
                    if (1 == adapter.getAllData().get(position).getAdvert()) {

                        Intent intent = new Intent(context, ADActivity.class);
                        intent.putExtra("web_view_url", adapter.getAllData().get(position).getUrl());
                        context.startActivity(intent);

                    } else {
                        articleBean.setTitle(adapter.getAllData().get(position).getTitle());
                        articleBean.setSubstring(adapter.getAllData().get(position).getSubstring());
                        articleBean.setCover(adapter.getAllData().get(position).getCover());
                        articleBean.setUrl(adapter.getAllData().get(position).getUrl());
                        articleBean.setIsCollect(0);
                        articleBean.setArticleId(adapter.getAllData().get(position).getArticleId());
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("DATA", articleBean);
                        startActivity(intent);
                    }

                } else if ("3".equals(adapter.getAllData().get(position).getType() + "")) {
                    // Types 3 and 4 open the same screen with the same extras and differ only in
                    // is_eat (true for 3, false for 4).
                    Intent intent = new Intent(context, EatWebDetailsActivity.class);
                    intent.putExtra("EatWebShareUrl", toolsModelBean.getUrl());
                    intent.putExtra("is_eat", true);
                    intent.putExtra("shareTitle", toolsModelBean.getName());
                    intent.putExtra("id", toolsModelBean.getId() + "");
                    context.startActivity(intent);
                } else if ("4".equals(adapter.getAllData().get(position).getType() + "")) {
                    Intent intent = new Intent(context, EatWebDetailsActivity.class);
                    intent.putExtra("EatWebShareUrl", toolsModelBean.getUrl());
                    intent.putExtra("is_eat", false);
                    intent.putExtra("shareTitle", toolsModelBean.getName());
                    intent.putExtra("id", toolsModelBean.getId() + "");
                    context.startActivity(intent);
                } else if ("7".equals(adapter.getAllData().get(position).getType() + "")) {
                    // Types 7 and 8 carry a full ArticleBean, which is passed on directly, with
                    // the Type extra set to the same number.
                    ArticleBean shiPuModel = adapter.getAllData().get(position).getShiPuModel();
                    if (1 == shiPuModel.getAdvert()) {
                        Intent intent = new Intent(context, ADActivity.class);
                        intent.putExtra("web_view_url", shiPuModel.getUrl());
                        context.startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("Type", 7);
                        intent.putExtra("DATA", shiPuModel);
                        context.startActivity(intent);
                    }

                } else if ("8".equals(adapter.getAllData().get(position).getType() + "")) {
                    ArticleBean pregnancyAsModel = adapter.getAllData().get(position).getPregnancyAs();
                    if (1 == pregnancyAsModel.getAdvert()) {
                        Intent intent = new Intent(context, ADActivity.class);
                        intent.putExtra("web_view_url", pregnancyAsModel.getUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("Type", 8);
                        intent.putExtra("DATA", pregnancyAsModel);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Logs in to the forum service with the stored user profile. requestCode becomes the handler's
     * what, and every caller here passes 1. With no stored user info it returns without any
     * message, so nothing is loaded.
     */
    private void register(int requestCode) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            if (userInfo == null) {
                return;
            }
            String shangchuannum = userInfo.headpic;
            params.put("uid", userInfo.id + "");
            params.put("hospitalid", userInfo.hospitalId + "");
            params.put("avatar_file", shangchuannum);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);


            String key = "YOUR_MOBILE_SIGN_SECRET";
            // The mobile_sign query parameter carries the MD5 of key, not the key itself.
            String keymd5 = Md5Utils.MD5(key);
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + keymd5;
            NetsUtils.requestPost(context, params, url, handler, requestCode);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        //如果cookie为空，重新 请求接口拿Session 和  user_login
        PAGE_INDEX = 1;
        // Every resume reloads from page 1, so coming back from a detail screen replaces the list.
        if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
            register(1);
        } else {
            getMyShoucang();
        }
    }

    /**
     * As an inner class it reads and writes the fragment's fields (adapter, PAGE_INDEX, the
     * session fields) directly; the weak reference is used for the liveness check and for context.
     */
    class MyHandler extends Handler {

        WeakReference<CollectOtherFragment> weakReference;
        /**
         * Holds the last page received, used only right after it is set.
         */
        private List<MyPersonageListBeans.DataBean> mpdb;

        MyHandler(CollectOtherFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips a result once the fragment is gone or unbind has cleared listView, because
            // every branch below touches the views.
            if (weakReference == null || weakReference.get() == null || weakReference.get().listView == null) {
                return;
            }

            switch (msg.what) {
                case 1://获取user_login和Session

                    try {
                        // Appending "" gives the text "null" instead of throwing when obj is null.
                        String result = msg.obj + "";
                        String content = ParserNetsData.parser(weakReference.get().context, result);

                        if (!TextUtils.isEmpty(content)) {
                            JSONObject jsonObject = new JSONObject(content);
                            int errno = jsonObject.getInt("errno");
                            // Only errno 1 counts as a successful login; any other value, or an
                            // exception while parsing, shows the no-data view.
                            if (errno == 1) {

                                JSONObject rsmObj = jsonObject.getJSONObject("rsm");
                                yme__Session = rsmObj.getString("yme__Session");
                                yme__user_login = rsmObj.getString("yme__user_login");
                                // Joins both values as name=value pairs separated by ';'; for
                                // example, login a and session b give
                                // yme__user_login=a;yme__Session=b.
                                String Cookie = "yme__user_login=" + yme__user_login + ";yme__Session=" + yme__Session;
                                SPUtils.putString(context, "Cookie", Cookie);
                                SPUtils.putString(context, "yme__user_login", yme__user_login);
                                SPUtils.putString(context, "yme__Session", yme__Session);

                                //如果cookie为空，重新 请求接口拿Session 和  user_login
                                if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))) {
                                    register(1);
                                } else {
                                    getMyShoucang();
                                }
                            } else {
                                listView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listView.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://收藏列表
                    try {
                        String result = msg.obj + "";
                        String content = ParserNetsData.parser(weakReference.get().context, result);
                        //刷新数据
                        if (!TextUtils.isEmpty(content)) {
                            MyPersonageListBeans myPersonageListBeans = ParserNetsData.fromJson(content, MyPersonageListBeans.class);
                            // Only status 1 is handled; any other status leaves the list and views
                            // as they were.
                            if (myPersonageListBeans.getStatus() == 1) {
                                mpdb = myPersonageListBeans.getData();
                                // A null data list ends this load with a toast, and the raised
                                // PAGE_INDEX is kept.
                                if (mpdb == null) {
                                    ToastUtil.show(weakReference.get().context, "没有更多数据了...");
                                    return;
                                }
                                //把网络返回的数据 添加到数据源
                                {
                                    // Page 1 clears the old items before adding, and later pages
                                    // append. A refresh shows only the new first page, while
                                    // load-more with PAGE_INDEX 3 adds the third page after the
                                    // first two.
                                    if (adapter.getAllData() != null && PAGE_INDEX == 1) {
                                        adapter.getAllData().clear();
                                    }
                                    adapter.addAll(mpdb);
                                    if (adapter.getAllData().size() > 0) {
                                        // Receives the adapter's full list, not just the page that
                                        // arrived.
                                        setShoucang(adapter.getAllData());
                                    } else {
                                        listView.setVisibility(View.GONE);
                                        rlNodata.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        } else {
                            // Empty parsed content hides the list, even when earlier pages were
                            // showing.
                            listView.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        // Undoes the load-more increment, so the failed page is requested again.
                        // For example, a failed page 3 leaves PAGE_INDEX at 2, and the next
                        // load-more raises it back to 3.
                        if (PAGE_INDEX > 1) {
                            PAGE_INDEX--;
                        }
                        // With no items yet, the no-data view appears; items already shown stay,
                        // and a toast reports the failure.
                        if (adapter.getAllData().size() == 0) {
                            listView.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.show(weakReference.get().context, "加载失败");
                        }
                    }
                    break;
                case 102: //帖子投票
                    // The vote response itself is not read. The list reloads from page 1 without
                    // the Cookie check that the other loads use.
                    PAGE_INDEX = 1;
                    getMyShoucang();
                    break;
                default:
                    break;
            }
        }
    }

}
