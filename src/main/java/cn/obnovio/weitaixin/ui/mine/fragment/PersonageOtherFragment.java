/*
 * Shows another user's favorites in a pull-to-refresh list whose rows open a detail screen on tap
 * and offer a remove action on swipe. Each network call is asynchronous: a request method sends
 * its parameters with a message code, and MyHandler gets the reply under that code. The handler
 * then updates shoucangList, the same list the adapter draws, and switches between the list and
 * the no-network/empty panel. Loading first needs a stored Cookie: onResume, onRefresh, onLoadMore
 * and the reload button call register when it is empty, and the login reply (code 1) saves it
 * before fetching. The page number in PAGE_INDEX and the swiped row in position are shared state
 * that the handler reads later.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.CollectStateBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.classroom.bean.ArticleBean;
import cn.obnovio.weitaixin.ui.main.CommonWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.activity2.QuanZiDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MyPersonageAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MyPersonageListBeans;
import cn.obnovio.weitaixin.ui.yuerTools.eat.EatWebDetailsActivity;
import cn.obnovio.weitaixin.ui.yuerTools.eat.bean.CollEctBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenu;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swipeListView.SwipeMenuListView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 别人的
 */
public class PersonageOtherFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the host activity and is set in onCreateView; all requests, toasts and the progress
     * dialog use it.
     */
    private Context context;
    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.ivSuccess)
    ImageView ivSuccess;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.tvRefresh)
    TextView tvRefresh;
    @Bind(R.id.headLayout)
    RelativeLayout headLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuListView listView;
    @Bind(R.id.tvLoadMore)
    TextView tvLoadMore;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter reads shoucangList directly, so replies change that list in place and call
     * notifyDataSetChanged instead of giving the adapter new data.
     */
    private MyPersonageAdapter adapter;
    private static int page = 1;
    private String yme__Session;
    private String yme__user_login;
    /**
     * Page number sent as pageNo, starting at 1. onResume, onRefresh and the vote reply set it
     * back to 1, and onLoadMore raises it. The code 2 branch clears the list only when it is 1.
     */
    private int PAGE_INDEX = 1;
    /**
     * Rows asked for per page, sent as pageSize.
     */
    private int PAGE_SIZE = 60;
    /**
     * Gets every request's reply; the message code picks the branch in handleMessage.
     */
    private MyHandler handler = new MyHandler(this);
    @Bind(R.id.iv_nonet_nodata)
    ImageView ivNonetNodata;
    @Bind(R.id.tv_Tips1)
    TextView tvTips1;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.fl_nonet_nodata)
    FrameLayout flNonetNodata;
    /**
     * Index of the row whose swipe action was used last, -1 until one is used. The success
     * branches for codes 3 and 6 remove the row at this index.
     */
    private int position = -1;
    /**
     * Rows gathered across pages: a page-1 reply clears it, and later pages add to its end.
     */
    private List<MyPersonageListBeans.DataBean> shoucangList = new ArrayList<>();
    /**
     * Also serves as the message code for deleteItem's reply.
     */
    private static final int GET_CLASSROOM_DELCOLLECTLOG = 3;

    private String userId;

    /**
     * Passes the viewed user's id in the fragment arguments under "user_id", so it survives
     * recreation; onCreate reads it back under the same key.
     */
    public static Fragment getInstance(String userId) {
        Fragment fragment = new PersonageOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, userId stays null.
            userId = getArguments().getString("user_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come after inflation and before initMenu and setAdapter, because both use
        // the bound listView and swipeToLoadLayout.
        View view = inflater.inflate(R.layout.activity_mine_personage, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        initMenu();
        adapter = new MyPersonageAdapter(shoucangList, context);
        // A vote tapped in a row is posted through postQzVote. Its reply (code 102) fetches page 1
        // again.
        adapter.setVoteListener(new MyPersonageAdapter.VoteListener() {
            @Override
            public void voteClick(String threadId, String vote_id) {
                postQzVote(threadId, vote_id);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }

    /**
     * Empty; loading begins in onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void setMyContentView() {

    }

    private void initMenu() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for more rows only once scrolling has stopped, the last row is visible and
                // the list cannot move further down. A fling that only passes the end does not
                // start a load.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount() - 1)
                        && !ViewCompat.canScrollVertically(view, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // Gives each row a single swipe action, a red button labelled as cancel favorite.
            // onMenuItemClick handles it according to the row's type.
            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context);
                // set item title
                openItem.setTitle("取消收藏");
                // set item title fontsize
                openItem.setTitleSize(18);
                openItem.setBackground(R.color.red6);
                // set item title font color
                openItem.setTitleColor(getResources().getColor(R.color.white));
                openItem.setWidth(CommonUtil.dip2px(context, 90));
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);
    }

    /**
     * Asks for page PAGE_INDEX of the viewed user's favorites, limited to the type codes in
     * typeArr, with lookId set to the viewer's own id; the reply comes back as code 2. Without a
     * network, the list is replaced by the network-error panel.
     */
    private void getMyShoucang() {
        if (NetsUtils.isNetWorkConnected(context)) {
            // The dialog stays up until the code 2 branch dismisses it, on success or failure.
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> paramPost = new LinkedHashMap<>();
            paramPost.put("userId", userId);
            paramPost.put("typeArr", "0,3,4,5,7,8");
            paramPost.put("lookId", SPUtil.getUserId(context));
            paramPost.put("pageNo", String.valueOf(this.PAGE_INDEX));
            paramPost.put("pageSize", String.valueOf(PAGE_SIZE));
            String urlMyViews = Urls.MY_PERSONAGE_COLLECTLOGLIST;
            NetsUtils.requestGetAESHaveCookie(context, paramPost, urlMyViews, handler, 2);
        } else {
            swipeToLoadLayout.setVisibility(View.GONE);
            flNonetNodata.setVisibility(View.VISIBLE);
            ivNonetNodata.setImageResource(R.mipmap.ic_network_error);
            tvTips1.setText("网络出错了，请点击按钮\n重新加载～");
            btnReload.setText("重新加载");
            // The reload button repeats the cookie check of onResume: with no stored Cookie it
            // logs in first through register, otherwise it fetches at once.
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))){
                        register(1);
                    }else{
                        getMyShoucang();
                    }
                }
            });
        }
    }

    //post取消收藏的Q圈文章
    private void cancle(String article_id) {
        // Removes a circle post (row type 2) from favorites on the circle service. The request
        // carries an MD5 signature as mobile_sign in the query, and the reply comes back as code
        // 6.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> paramGet = new LinkedHashMap<>();
            paramGet.put("article_id", article_id);
            String mobile_sign = Md5Utils.MD5("article" + "YOUR_APP_KEY");
            String url = Urls.URL_QUANZI + "/?/api/article/remove_favorite/" + "?mobile_sign="
                    + mobile_sign;
            NetsUtils.requestQuanziPost(context, paramGet, url, handler, 6);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Removes an article favorite (row type 1); the reply comes back as code 3, and its success
     * branch deletes the row at position.
     */
    private void deleteItem(String articleId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> paramPost = new LinkedHashMap<>();
            paramPost.put("userId", userId);
            paramPost.put("articleId", articleId);
            String urlMyViews = Urls.GET_CLASSROOM_DELCOLLECTLOG;
            NetsUtils.requestGetAES(context, paramPost, urlMyViews, handler, GET_CLASSROOM_DELCOLLECTLOG);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    /**
     * Removes a tool favorite (row types 3 and 4). The caller passes the row type plus one, so
     * type 3 sends type=4 and type 4 sends type=5. The reply, code 1001, refreshes the whole list
     * instead of removing one row.
     */
    private void delCollect(String articleId, int type) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> parmas = new LinkedHashMap<>();
            parmas.put("userId", userId);
            parmas.put("articleId", articleId);
            parmas.put("type", type + "");
            String urlFinishedLessons = Urls.WEB_PRE_ARTICLE;
            NetsUtils.requestPost(context, parmas, urlFinishedLessons, handler, 1001);
        } else {
            Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the login and session values that the code 1 branch saved separately. The code 102
     * branch reloads page 1 without reading the response.
     */
    private void postQzVote(String threadId, String vote_id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramPost = new LinkedHashMap<>();
            paramPost.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            paramPost.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            paramPost.put("thread_id", threadId);
            paramPost.put("version", CommonUtil.getAppVersion(context));
            paramPost.put("vote_id", vote_id);
            String urlMyViews = Urls.URL_QUANZI + "/?/api/article_news/user_vote/";
            NetsUtils.requestPost(context, paramPost, urlMyViews, handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Shows the list, or the empty panel when given no rows, then sets the row click and
     * swipe-menu listeners. It runs after each page load that has rows, and each run replaces the
     * previous listeners.
     */
    private void setShoucang(List<MyPersonageListBeans.DataBean> shoucangList) {
        if (shoucangList.size() > 0) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            flNonetNodata.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            swipeToLoadLayout.setVisibility(View.GONE);
            flNonetNodata.setVisibility(View.VISIBLE);
            ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
            tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
            btnReload.setVisibility(View.GONE);
        }
        // A tap opens a screen chosen by the row's numeric type, compared as text. Type 2 opens
        // the circle post. Type 1 opens the article, or the ad page when advert is 1. Types 3 and
        // 4 open the food detail page with is_eat true or false. Types 7 and 8 open the web page
        // for getShiPuModel or getPregnancyAs. Any other type does nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MyPersonageListBeans.DataBean.ForumModelBean forumModel = shoucangList.get(position).getForumModel();
                MyPersonageListBeans.DataBean.ToolsModelBean toolsModel = shoucangList.get(position).getToolsModel();
                if ("2".equals(shoucangList.get(position).getType() + "")) {
                    Intent intent = new Intent(context, QuanZiDetailActivity.class);
                    intent.putExtra("tiethreadid", forumModel.getId() + "");
                    startActivity(intent);
                } else if ("1".equals(shoucangList.get(position).getType() + "")) {
                    ArticleBean mData = new ArticleBean();
                    // 广告
                    if (shoucangList.get(position).getAdvert() == 1) {
                        Intent intent = new Intent(context,
                                ADActivity.class);
                        intent.putExtra(
                                "web_view_url",
                                shoucangList.get(position).getUrl());
                        context.startActivity(intent);
                    } else {
                        mData.setTitle(shoucangList.get(position).getTitle());
                        mData.setSubstring(shoucangList.get(position)
                                .getSubstring());
                        mData.setCover(shoucangList.get(position).getCover());
                        mData.setUrl(shoucangList.get(position).getUrl());
                        // Every row here is a favorite, so the article opens with its collected
                        // flag already set.
                        mData.setIsCollect(1);// 已经收藏
                        mData.setArticleId(shoucangList.get(position)
                                .getArticleId());
                        Intent mIntent = new Intent(context,
                                CommonWebActivity.class);
                        mIntent.putExtra("DATA", mData);
                        startActivity(mIntent);
                    }
                } else if ("3".equals(shoucangList.get(position).getType() + "")) {
                    Intent mIntent = new Intent(context,
                            EatWebDetailsActivity.class);
                    mIntent.putExtra("EatWebShareUrl", toolsModel.getUrl());
                    mIntent.putExtra("is_eat", true);
                    mIntent.putExtra("shareTitle", toolsModel.getName());
                    mIntent.putExtra("id", toolsModel.getId() + "");

                    context.startActivity(mIntent);
                } else if ("4".equals(shoucangList.get(position).getType() + "")) {
                    Intent mIntent = new Intent(context,
                            EatWebDetailsActivity.class);
                    mIntent.putExtra("EatWebShareUrl", toolsModel.getUrl());
                    mIntent.putExtra("is_eat", false);
                    mIntent.putExtra("shareTitle", toolsModel.getName());
                    mIntent.putExtra("id", toolsModel.getId() + "");
                    context.startActivity(mIntent);
                } else if ("7".equals(shoucangList.get(position).getType() + "")) {
                    ArticleBean mData = shoucangList.get(position).getShiPuModel();
                    if (mData.getAdvert() == 1) {
                        Intent intent = new Intent(context,
                                ADActivity.class);
                        intent.putExtra("web_view_url", mData.getUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("Type", 7);
                        intent.putExtra("DATA", mData);
                        context.startActivity(intent);
                    }
                } else if ("8".equals(shoucangList.get(position).getType() + "")) {
                    ArticleBean mData = shoucangList.get(position).getPregnancyAs();
                    if (mData.getAdvert() == 1) {
                        Intent intent = new Intent(context,
                                ADActivity.class);
                        intent.putExtra("web_view_url", mData.getUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("Type", 8);
                        intent.putExtra("DATA", mData);
                        context.startActivity(intent);
                    }
                }
            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row index is kept in the field because the delete reply reaches the handler
                // later, and the row is removed only after the server confirms.
                PersonageOtherFragment.this.position = position;
                int type = shoucangList.get(PersonageOtherFragment.this.position).getType();
                //圈子帖子
                MyPersonageListBeans.DataBean.ForumModelBean forumModelBean = shoucangList.get(PersonageOtherFragment.this.position).getForumModel();
                MyPersonageListBeans.DataBean myPersonageListBeans = shoucangList.get(PersonageOtherFragment.this.position);
                //饮食工具
                MyPersonageListBeans.DataBean.ToolsModelBean toolsBean = shoucangList.get(PersonageOtherFragment.this.position).getToolsModel();
                // Sends the removal request that matches the row type; a type with no case sends
                // nothing.
                switch (type) {
                    case 2://圈子
                        cancle(forumModelBean.getArticle_id());
                        break;
                    case 1:
                        // The EventBus post happens at once, without waiting for deleteItem's
                        // reply. It carries the article id and 2, plus a last value of 1 when
                        // CommonUtil.isYunqiStage returns true and 0 otherwise.
                        deleteItem(myPersonageListBeans.getArticleId() + "");
                        if (CommonUtil.isYunqiStage(context)) {
                            EventBus.getDefault().post(new CollectStateBean(Integer.valueOf(myPersonageListBeans.getArticleId()), 2, 1));
                        } else {
                            EventBus.getDefault().post(new CollectStateBean(Integer.valueOf(myPersonageListBeans.getArticleId()), 2, 0));
                        }
                        break;
                    case 3:
                        delCollect(toolsBean.getId() + "",
                                type + 1);
                        break;
                    case 4:
                        delCollect(toolsBean.getId() + "",
                                type + 1);
                        break;
                    case 7:
                        ArticleBean mData = shoucangList.get(PersonageOtherFragment.this.position).getShiPuModel();
                        cancleShouCang(mData.getArticleId() + "");
                        break;
                    case 8:
                        ArticleBean pregnancyData = shoucangList.get(PersonageOtherFragment.this.position).getPregnancyAs();
                        cancleShouCang(pregnancyData.getArticleId() + "");
                        break;
                }
            }
        });
    }

    /**
     * 取消收藏文章
     */
    private void cancleShouCang(String articleId) {
        // Removes a type 7 or 8 favorite; on success the code 78 reply reloads page 1. Without a
        // network it does nothing, not even a toast.
        if (NetsUtils.isNetWorkConnected(context)) {
            final LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
            paramsMap.put("userId", userId);
            paramsMap.put("articleId", articleId);
            String shouCangUrl = Urls.WEB_CACLE_ARTICLE;
            NetsUtils.requestGetAES(context, paramsMap, shouCangUrl, handler, 78);
        }
    }

    /**
     * Gets the circle-service cookie by calling its login endpoint with the current user's
     * profile. The reply reaches the handler under paramType, and every call here passes 1. If no
     * user info is stored, it hides the progress and returns, so no list load follows.
     */
    private void register(int paramType) {//register 登录接口，这里作为token接口
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> paramPost = new LinkedHashMap<>();
            UserInfo mu = SPUtil.getCurrentUserInfo(context);
            if (mu == null) {
                CustomProgress.dismissDia();
                return;
            }
            String headPicStr = mu.headpic;
            paramPost.put("uid", mu.id + "");// id
            paramPost.put("hospitalid", mu.hospitalId + "");
            paramPost.put("avatar_file", headPicStr);// 头像
            paramPost.put("birthday", mu.birthday);
            paramPost.put("user_name", mu.username);// 姓名
            paramPost.put("nick_name", mu.nickName);// 昵称
            paramPost.put("mobile", mu.tel);
            paramPost.put("yuchanqi", mu.yuchanqi);
            // Signed the same way as cancle, but over a different fixed prefix.
            String mobile_sign = Md5Utils.MD5("account" + "YOUR_APP_KEY");
            String urlMyViews = Urls.URL_QUANZI + "/?/api/account/login_process/"
                    + "?mobile_sign=" + mobile_sign;
            NetsUtils.requestPost(context, paramPost, urlMyViews, handler,
                    paramType);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment starts again from page 1, so a list lengthened by load-more
        // shrinks back to its first page.
        this.PAGE_INDEX = 1;
        if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))){
            register(1);
        }else{
            getMyShoucang();
        }
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        // Moves to the next page before loading and hides the layout's own loading indicator right
        // away; the progress dialog covers the wait.
        this.PAGE_INDEX++;
        swipeToLoadLayout.setLoadingMore(false);
        if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))){
            register(1);
        }else{
            getMyShoucang();
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Going back to page 1 makes the code 2 reply clear the list before adding rows.
        this.PAGE_INDEX = 1;
        swipeToLoadLayout.setRefreshing(false);
        if (TextUtils.isEmpty(SPUtils.getString(context, "Cookie", ""))){
            register(1);
        }else{
            getMyShoucang();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null through the binder's unbind; the fragment
        // instance and shoucangList stay as they are.
        super.onDestroyView();
        // 解除绑定
        ButterKnife.unbind(this);
    }

    /**
     * Delivers network replies on the looper of the thread that created it, and reaches the
     * fragment through a weak reference. A message is dropped once the fragment has been
     * collected.
     */
    class MyHandler extends Handler {

        WeakReference<PersonageOtherFragment> weakReference;
        /**
         * Holds the rows of the latest code 2 page. They are added to shoucangList and never shown
         * directly.
         */
        private List<MyPersonageListBeans.DataBean> mpdb;

        MyHandler(PersonageOtherFragment context) {
            weakReference = new WeakReference<PersonageOtherFragment>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Read once at the start, so the fragment cannot be collected while this message is
            // handled.
            PersonageOtherFragment activity = weakReference.get();

            if (weakReference != null && activity != null) {
                String json = null;
                switch (msg.what) {
                    case 1://问答登录接口回调，返回yme__Session与yme__user_login，保存为Cookie
                        try {
                            // msg.obj is joined to an empty string, so a null obj becomes the text
                            // "null" before parsing.
                            String result = msg.obj + "";
                            // 校验code
                            json = ParserNetsData
                                    .parser(weakReference.get().context, result);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                // The circle service marks success with errno 1, while the other
                                // endpoints use a status field.
                                int errno = jsonObject.getInt("errno");
                                if (errno == 1) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    weakReference.get().yme__Session = rsm.getString("yme__Session");
                                    weakReference.get().yme__user_login = rsm.getString("yme__user_login");
                                    // The stored Cookie has the form
                                    // yme__user_login=<login>;yme__Session=<session>. Both parts
                                    // are also saved separately for postQzVote.
                                    String cookie = "yme__user_login=" + weakReference.get().yme__user_login;
                                    String session = ";yme__Session=" + weakReference.get().yme__Session;
                                    SPUtils.putString(weakReference.get().context, "Cookie", cookie + session);
                                    SPUtils.putString(weakReference.get().context, "yme__user_login", weakReference.get().yme__user_login);
                                    SPUtils.putString(weakReference.get().context, "yme__Session", weakReference.get().yme__Session);
                                    // A cookie has just been written, so this normally goes
                                    // straight on to the list fetch.
                                    if (TextUtils.isEmpty(SPUtils.getString(weakReference.get().context, "Cookie", ""))){
                                        register(1);
                                    }else{
                                        getMyShoucang();
                                    }
                                } else {
                                    // A failed login shows the empty-favorites panel, not the
                                    // network-error panel.
                                    weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                    weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                    weakReference.get().ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
                                    weakReference.get().tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
                                    weakReference.get().btnReload.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Dismissed after the try block, so the dialog register showed also closes
                        // when parsing throws.
                        CustomProgress.dismissDia();
                        break;
                    case 2://获取页面渲染数据
                        try {
                            String result = msg.obj + "";
                            // 校验code
                            json = ParserNetsData
                                    .parser(weakReference.get().context, result);
                            if (!TextUtils.isEmpty(json)) {
                                MyPersonageListBeans displayHeartBean = ParserNetsData.fromJson(json, MyPersonageListBeans.class);
                                // A status other than 1 leaves the list and panels as they were;
                                // only the progress is dismissed.
                                if (displayHeartBean.getStatus() == 1) {
                                    mpdb = displayHeartBean.getData();

                                    // A null data array ends paging. The early return skips the
                                    // dismiss further down, so the dialog is dismissed here first.
                                    if (mpdb == null) {
                                        ToastUtil.show(weakReference.get().context, "没有更多数据了...");
                                        CustomProgress.dismissDia();
                                        return;
                                    }
                                    // Page 1 replaces the rows and later pages add to them. For
                                    // example, page 1 with 60 rows gives 60, then page 2 with 40
                                    // rows gives 100.
                                    if (weakReference.get().shoucangList != null && weakReference.get().PAGE_INDEX == 1) {
                                        weakReference.get().shoucangList.clear();
                                    }
                                    weakReference.get().shoucangList.addAll(mpdb);
                                    // The size is checked after merging, so an empty later page
                                    // keeps the rows already shown.
                                    if (weakReference.get().shoucangList.size() <= 0) {
                                        weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                        weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                        weakReference.get().ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
                                        weakReference.get().tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
                                        weakReference.get().btnReload.setVisibility(View.GONE);
                                    } else {
                                        setShoucang(weakReference.get().shoucangList);
                                    }
                                }
                            } else {
                                // An empty parse result also shows the empty-favorites panel.
                                weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                weakReference.get().ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
                                weakReference.get().tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
                                weakReference.get().btnReload.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    case GET_CLASSROOM_DELCOLLECTLOG://取消收藏0-文档
                        try {
                            String content = "" + msg.obj;
                            // 校验code
                            json = ParserNetsData.parser(weakReference.get().context, content);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject object = new JSONObject(json);
                                int status = object.getInt("status");
                                if (status == 1) {
                                    // On success the row saved in position is removed. When it is
                                    // the only row left, it stays in the list and the empty panel
                                    // covers it.
                                    if (weakReference.get().shoucangList.size() > 0) {
                                        if (weakReference.get().shoucangList.size() > 1) {
                                            weakReference.get().shoucangList.remove(weakReference.get().position);
                                            weakReference.get().adapter.notifyDataSetChanged();
                                        } else {
                                            weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                            weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                            weakReference.get().ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
                                            weakReference.get().tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
                                            weakReference.get().btnReload.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // The error text comes from the response's msg field; code 6
                                    // reads err instead.
                                    ToastUtil.show(weakReference.get().context, object.getString("msg"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    case 6://取消收藏Q圈返回值
                        try {
                            String content = "" + msg.obj;
                            // 校验code
                            json = ParserNetsData.parser(weakReference.get().context, content);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject object = new JSONObject(json);
                                int errno = object.getInt("errno");
                                if (errno == 1) {
                                    if (weakReference.get().shoucangList.size() > 0) {
                                        if (weakReference.get().shoucangList.size() > 1) {
                                            // Same removal rule as code 3, but success is errno 1
                                            // from the circle service.
                                            weakReference.get().shoucangList.remove(weakReference.get().position);
                                            weakReference.get().adapter.notifyDataSetChanged();
                                        } else {
                                            weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                            weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                            weakReference.get().ivNonetNodata.setImageResource(R.mipmap.empty_shoucang_data_img);
                                            weakReference.get().tvTips1.setText("文章、视频、帖子，只要是您感兴趣\n的、有意义的都可以收藏到这里～");
                                            weakReference.get().btnReload.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    ToastUtil.show(weakReference.get().context, object.getString("err"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    case 78://取消对文章的收藏状态
                        try {
                            String resultIndex = msg.obj + "";
                            // 校验code
                            json = ParserNetsData
                                    .parser(context, resultIndex);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = new JSONObject(json);
                                int status = jsonObject.getInt("status");
                                // Success reloads page 1 instead of removing one row, so position
                                // is not used for types 7 and 8.
                                if (status == 1) {
                                    onRefresh();
                                    ToastUtil.show(context, "取消收藏");
                                } else {
                                    toask("网络异常，请重试。");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // There is no progress to dismiss, since cancleShouCang shows none; the
                        // refresh it starts shows and dismisses its own.
                        break;
                    case 102://投票回调，重新获取列表
                        // Reloads from page 1 whatever the vote reply says; msg.obj is never read.
                        PAGE_INDEX = 1;
                        getMyShoucang();
                        break;
                    case 1001://取消收藏
                        // Dismissed before any parsing, so the dialog closes even when
                        // checkoutData rejects the reply.
                        CustomProgress.dismissDia();
                        try {
                            String content = "" + msg.obj;
                            // 校验code
                            if (ParserNetsData.checkoutData(weakReference.get().context,
                                    content)) {
                                json = ParserNetsData.parser(weakReference.get().context,
                                        content);
                                if (!TextUtils.isEmpty(json)) {
                                    CollEctBean collEctBean = ParserNetsData
                                            .fromJson(json, CollEctBean.class);
                                    if (collEctBean != null) {
                                        // On success it shows the server's message and reloads
                                        // page 1; any other status shows a generic retry message.
                                        if (collEctBean.getStatus() == 1) {
                                            toask(collEctBean.getMsg());
                                            onRefresh();
                                        } else {
                                            toask("网络异常，请重试。");
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        }
    }
}
