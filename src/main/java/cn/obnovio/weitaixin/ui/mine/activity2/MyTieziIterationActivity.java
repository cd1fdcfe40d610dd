/*
 * Shows the signed-in user's own forum posts in a pull-to-refresh list that loads pages and lets
 * each row be deleted by swiping. The list also handles voting and shows a panel when the user is
 * offline or has no posts. Each load first checks for a stored cookie: without one, register posts
 * the user profile to a login endpoint, and the handler's case 1 stores the returned session
 * values and then calls getMyTieZi; with one, getMyTieZi is called directly. Every reply is sent
 * to MyHandler, keyed by what (0 list, 1 login, 5 delete, 102 vote), and the handler updates
 * myList and the adapter. PAGE_INDEX is shared state: onResume and onRefresh reset it to 1,
 * onLoadMore raises it, and failed later pages lower it again.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.main.bean.QuanziItemBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiAdapter;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperecyclerview.OnItemMenuClickListener;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeMenu;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeMenuBridge;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeMenuCreator;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeMenuItem;
import cn.obnovio.weitaixin.widget.swiperecyclerview.SwipeRecyclerView;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnLoadMoreListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.OnRefreshListener;
import cn.obnovio.weitaixin.widget.swipetoloadlayout.SwipeToLoadLayout;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的帖子
 */

public class MyTieziIterationActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static int page = 1;
    private QuanZiAdapter adapter;
    private Context context;
    /**
     * These are the rows in the order the adapter shows them. On page 1 they are the posts, then
     * one ad row if list has entries, then the group entries; later pages append posts only. The
     * delete and vote handlers index into this list by adapter position.
     */
    List<QuanZiBean.RsmBean.TopicCircleBean> myList = new ArrayList<>();
    /**
     * This is the page number sent with the list request and starts at 1. It is reset in onResume
     * and onRefresh, raised in onLoadMore, and lowered in MyHandler case 0 when a later page
     * fails.
     */
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 10;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.fl_nonet_nodata)
    FrameLayout flNonetNodata;
    @Bind(R.id.headLayout)
    RelativeLayout headLayout;
    @Bind(R.id.ivArrow)
    ImageView ivArrow;
    @Bind(R.id.iv_nonet_nodata)
    ImageView ivNonetNodata;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.ivSuccess)
    ImageView ivSuccess;
    @Bind(R.id.swipe_target)
    SwipeRecyclerView listView;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.tvLoadMore)
    TextView tvLoadMore;
    @Bind(R.id.tvRefresh)
    TextView tvRefresh;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tv_Tips1)
    TextView tvTips1;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * These hold the session values from the last login reply. They are also written to
     * preferences, and requests build their parameters from those stored copies, not from these
     * fields.
     */
    private String yme__Session;
    private String yme__user_login;
    /**
     * This is the adapter position of the row whose delete button was tapped. It is kept until the
     * case 5 reply removes that row, and it is -1 before the first delete.
     */
    private int delPosition = -1;
    /**
     * The handler is created together with the activity, so replies are handled on the thread that
     * built the activity. It keeps the activity only through a weak reference.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * These are ad entries. When the list is non-empty, page 1 gains a single extra row that
     * carries the whole list, placed after the posts.
     */
    private List<ADBean.DataBean> list = new ArrayList<>();

    /**
     * setMyContentView, initData and initHandler are left empty because onCreate sets the layout,
     * binds the views and wires the list itself.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This binds the views and sets up the list, the swipe menu and item taps. It loads no
        // data, because onResume runs next and requests page 1.
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_tizi_personage);
        ButterKnife.bind(this);
        tvTitle.setText("我的帖子");
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        // initMenu uses the bound swipeToLoadLayout and listView, so it has to come after
        // ButterKnife.bind.
        initMenu();
        // lister receives photo taps, which open a full-screen picture popup, and vote taps, which
        // are sent to postQzVote.
        adapter = new QuanZiAdapter(context, lister, true);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {//详情
            @Override
            public void onItemClick(View view, Object item, int position) {
                QuanZiBean.RsmBean.TopicCircleBean bean = (QuanZiBean.RsmBean.TopicCircleBean) item;
                // Tapping the ad row opens nothing. Rows without a thread id are also ignored in
                // both branches below.
                if (!bean.isAD()) {//判断是否是广告
                    MobclickAgent.onEvent(context, "QuanZi_list_liebiao");
                    // Group posts, marked by group type "1", open AlbumWebActivity with the album
                    // url, album id and thread id. All other posts open QuanZiDetailActivity.
                    // Request code 101 is not read here; the list still refreshes on return
                    // because onResume reloads page 1.
                    if (bean.getGroup_type() != null && "1".equals(bean.getGroup_type())) {//小组帖子
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            Intent intent = new Intent(context, AlbumWebActivity.class);
                            intent.putExtra("albumurl", bean.getAlbum_url());
                            intent.putExtra("mAlbumid", bean.getAlbum_id());
                            intent.putExtra("thread_id", bean.getThreadid());
                            intent.putExtra("godelORcomit", "1");
                            startActivityForResult(intent,101);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bean.getThreadid())) {
                            Intent intent = new Intent(context, QuanZiDetailActivity.class);
                            intent.putExtra("tiethreadid", bean.getThreadid());
                            startActivityForResult(intent,101);
                        }
                    }
                }
            }
        });
    }


    /**
     * This makes the activity the refresh and load-more listener, gives every row one right-side
     * delete button, and sends taps on that button to delete.
     */
    private void initMenu() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // 创建右侧的删除菜单
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setText("删除");
                deleteItem.setTextSize(18);
                deleteItem.setBackground(R.color.red6);
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                // The button width is 90dp converted to pixels for the current screen density.
                deleteItem.setWidth(CommonUtil.dip2px(context,90));
                // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
                deleteItem.setHeight(-1);//删除按钮的属性
                rightMenu.addMenuItem(deleteItem);

            }
        };

        listView.setSwipeMenuCreator(swipeMenuCreator);
        // 创建菜单列表的点击监听
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // The open menu is closed before the request starts, so the row slides back while
                // the delete is pending.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection(); // 左侧菜单还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

                // 右侧菜单的删除
                delPosition = position;
                log("----------del" + delPosition);

                QuanZiBean.RsmBean.TopicCircleBean bean = myList.get(position);
                MobclickAgent.onEvent(MyTieziIterationActivity.this, "TieZi_Delete");
                //删除
                delete(bean.getThreadid());
            }
        };

        listView.setOnItemMenuClickListener(mItemMenuClickListener);
    }


    private QuanZiAdapter.PhotoLister lister = new QuanZiAdapter.PhotoLister() {
        @Override
        public void onClick(ArrayList<String> photoUrlList, int position, String fromUrl) {
            // The popup is anchored on the window's root view and opens at the tapped photo's
            // index within photoUrlList.
            PicPopWindow.getInstance().showPopWindow(context, getWindow().getDecorView().getRootView(), photoUrlList, position);
        }

        @Override
        public void voteClick(String threadid, String vote_id) {
            // The vote result comes back as message 102, which updates the matching row.
            postQzVote(threadid, vote_id);
        }
    };


    /**
     * This logs the user in on the forum server by posting the profile stored in preferences. The
     * reply reaches MyHandler with what equal to flag. Every caller passes 1, which routes the
     * reply to the handler case that stores the session and then loads the list.
     */
    private void register(int flag) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo currentUserInfo = SPUtil.getCurrentUserInfo(context);
            String headpic = currentUserInfo.headpic;
            params.put("uid", currentUserInfo.id + "");
            params.put("hospitalid", currentUserInfo.hospitalId + "");
            params.put("avatar_file", headpic);
            params.put("birthday", currentUserInfo.birthday);
            params.put("user_name", currentUserInfo.username);
            params.put("nick_name", currentUserInfo.nickName);
            params.put("mobile", currentUserInfo.tel);
            params.put("yuchanqi", currentUserInfo.yuchanqi);
            // The sign is the MD5 digest of a fixed string and is sent in the query as
            // mobile_sign.
            String sign = Md5Utils.MD5("SIGN_SECRET_PLACEHOLDER");
            String url = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + sign;
            // The request is only sent when the network check passes; offline, only the toast
            // below is shown and no reply ever arrives.
            NetsUtils.requestPost(context, params, url, handler, flag);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    private void getMyTieZi() {
        // This requests page PAGE_INDEX of the user's posts, sending the stored session values and
        // user id. The reply arrives as what 0, and that handler case closes the progress dialog
        // opened here.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            params.put("uid", SPUtil.getUserId(context));
            params.put("page", "" + PAGE_INDEX);//传入第几页
            NetsUtils.requestPost(context, params, Urls.GET_TIE_MY_LIST, handler, 0);//我的帖子

        } else {

            // Offline, the list is swapped for the network-error panel. Its button repeats the
            // cookie check, so it logs in first when no cookie is stored and otherwise simply
            // retries.
            swipeToLoadLayout.setVisibility(View.GONE);
            flNonetNodata.setVisibility(View.VISIBLE);
            ivNonetNodata.setImageResource(R.mipmap.ic_network_error);
            tvTips1.setText("网络出错了，请点击按钮\n重新加载～");
            btnReload.setText("重新加载");
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String cookie = SPUtils.getString(context, "Cookie", "");
                    if (TextUtils.isEmpty(cookie)) {
                        register(1);
                    } else {
                        getMyTieZi();
                    }
                }
            });
        }

    }


    //删除（5）
    private void delete(String thread_id) {
        // This deletes one post. The thread id goes in the query string and the session values go
        // in the body. The reply arrives as what 5, which removes the row at delPosition and
        // closes the progress dialog.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));

            NetsUtils.requestPost(this, params, Urls.DELETE_QUANZI + "?threadid=" + thread_id, handler, 5);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }



    /**
     * This merges one page of the reply into myList. Page 1 rebuilds the list (posts, one ad row,
     * then group entries tagged with the reply's role) and replaces the adapter data. Later pages
     * append only posts, each tagged with the role, and pass the same batch to the adapter. For
     * example, page 1 with 10 posts, ads present and 3 groups gives 14 rows, and a page 2 of 10
     * posts brings it to 24. If adapter is null, nothing changes.
     */
    private void dealData(QuanZiBean.RsmBean data) {
        if (adapter != null) {
            if (PAGE_INDEX == 1) {
                myList.clear();
                if (data.getData() != null && data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        myList.add(data.getData().get(i));
                    }
                }

                if (list.size() > 0) {//广告
                    QuanZiBean.RsmBean.TopicCircleBean bean = new QuanZiBean.RsmBean.TopicCircleBean();
                    bean.setAdList(list);
                    bean.setAD(true);
                    myList.add(bean);
                }
                // Only the group entries are given the role on page 1; the page 1 posts keep
                // whatever role they were parsed with.
                if (data.getCircle_all() != null && data.getCircle_all().size() > 0) {  //小组信息
                    for (int i = 0; i < data.getCircle_all().size(); i++) {
                        data.getCircle_all().get(i).setRole(data.getRole());
                    }
                    myList.addAll(data.getCircle_all());
                }

                adapter.setData(myList);
            } else {
                List<QuanZiBean.RsmBean.TopicCircleBean> datas = new ArrayList<>();
                if (data.getData() != null && data.getData().size() > 0) {
                    for (int i = 0; i < data.getData().size(); i++) {
                        data.getData().get(i).setRole(data.getRole());
                    }
                    datas.addAll(data.getData());
                    myList.addAll(datas);
                }
                // A later page that returns no posts adds nothing, and PAGE_INDEX stays raised,
                // because only the failure branches in MyHandler case 0 lower it.
                adapter.addAll(datas);
            }

        }
    }

    @Override
    protected void onResume() {
        // This reloads from page 1 each time the screen comes to the front, including first start
        // and return from a detail screen, so changes made elsewhere show in the list.
        super.onResume();
        PAGE_INDEX = 1;
        String cookie = SPUtils.getString(context, "Cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            register(1);
        } else {
            getMyTieZi();
        }
    }


    @Override
    public void onLoadMore() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        PAGE_INDEX++;
        String cookie = SPUtils.getString(context, "Cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            register(1);
        } else {
            getMyTieZi();
        }
        // The load-more footer is cleared as soon as the request is sent, not when the reply
        // arrives.
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The handler is static and holds the activity through a weak reference, so a pending reply
     * does not keep a closed activity in memory. A message is skipped entirely once the activity
     * is gone.
     */
    static class MyHandler extends Handler {
        WeakReference<MyTieziIterationActivity> weakReference;

        public MyHandler(MyTieziIterationActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null && weakReference.get() != null) {
                switch (msg.what) {
                    // This is the list reply. On a success status it shows the list, hides the
                    // panel and merges the page. Any failure on a later page only undoes the
                    // increment, for example 3 back to 2, so the next load-more asks for the same
                    // page again. On page 1, a failure shows the no-posts panel, whose button
                    // posts StatesBean(200) and closes this screen.
                    case 0:
                        if (CustomProgress.isDialogShow())
                            CustomProgress.dismissDia();
                        try {
                            String success = msg.obj + "";
                            String dataStr = ParserNetsData.parser(weakReference.get().context, success);
                            if (!TextUtils.isEmpty(dataStr)) {
                                if (new JSONObject(dataStr).getInt("errno") == 1) {
                                    QuanZiBean resp = ParserNetsData.fromJson(dataStr, QuanZiBean.class);
                                    if (resp != null) {
                                        // When errno is 1 but the status inside rsm is not 1,
                                        // nothing on screen changes and PAGE_INDEX keeps its
                                        // value.
                                        if (resp != null && resp.getRsm() != null && resp.getRsm().getStatus() == 1) {
                                            // The user's role is saved under isqzrole for use
                                            // outside this screen.
                                            SPUtils.putInt(weakReference.get().context, "isqzrole", resp.getRsm().getRole());
                                            weakReference.get().swipeToLoadLayout.setVisibility(View.VISIBLE);
                                            weakReference.get().flNonetNodata.setVisibility(View.GONE);
                                            weakReference.get().dealData(resp.getRsm());
                                        }
                                    } else {
                                        if (weakReference.get().PAGE_INDEX > 1) {
                                            weakReference.get().PAGE_INDEX--;
                                            return;
                                        }
                                        weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                        weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                        weakReference.get().ivNonetNodata.setImageResource(R.mipmap.tiezi_no_data);
                                        weakReference.get().tvTips1.setText("这里没有属于您发的帖子呢，快去圈子\n里看一看吧～");
                                        weakReference.get().btnReload.setText("进入圈子");
                                        weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBus.getDefault().post(new StatesBean(200));
                                                weakReference.get().finish();
                                            }
                                        });
                                    }
                                } else {
                                    if (weakReference.get().PAGE_INDEX > 1) {
                                        weakReference.get().PAGE_INDEX--;
                                        return;
                                    }
                                    weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                    weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                    weakReference.get().ivNonetNodata.setImageResource(R.mipmap.tiezi_no_data);
                                    weakReference.get().tvTips1.setText("这里没有属于您发的帖子呢，快去圈子\n里看一看吧～");
                                    weakReference.get().btnReload.setText("进入圈子");
                                    weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBus.getDefault().post(new StatesBean(200));
                                            weakReference.get().finish();
                                        }
                                    });
                                }
                            } else {
                                if (weakReference.get().PAGE_INDEX > 1) {
                                    weakReference.get().PAGE_INDEX--;
                                    return;
                                }
                                weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                weakReference.get().ivNonetNodata.setImageResource(R.mipmap.tiezi_no_data);
                                weakReference.get().tvTips1.setText("这里没有属于您发的帖子呢，快去圈子\n里看一看吧～");
                                weakReference.get().btnReload.setText("进入圈子");
                                weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new StatesBean(200));
                                        weakReference.get().finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A parse or JSON error counts as a network error. A later page rolls
                            // back and shows a toast; page 1 shows the error panel, whose button
                            // runs onRefresh.
                            e.printStackTrace();
                            if (weakReference.get().PAGE_INDEX > 1) {
                                weakReference.get().PAGE_INDEX--;
                                ToastUtil.show(weakReference.get().context, weakReference.get().getString(R.string.net_excep_txt));
                            } else {
                                weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                weakReference.get().ivNonetNodata.setImageResource(R.mipmap.ic_network_error);
                                weakReference.get().tvTips1.setText("网络出错了，请点击按钮\n重新加载～");
                                weakReference.get().btnReload.setText("重新加载");
                                weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        weakReference.get().onRefresh();
                                    }
                                });
                            }
                        }
                        break;
                    // This is the login reply. It stores the session as a cookie of the form
                    // yme__user_login=<login>;yme__Session=<session>, and also as two separate
                    // values that getMyTieZi, delete and postQzVote read back. It then loads the
                    // list.
                    case 1:
                        try {
                            String success = msg.obj + "";
                            String dataStr = ParserNetsData.parser(weakReference.get().context, success);
                            // An empty parse result leaves the screen as it is, with no panel and
                            // no toast.
                            if (TextUtils.isEmpty(dataStr))
                                break;
                            JSONObject json = new JSONObject(dataStr);
                            int errno = json.getInt("errno");
                            if (errno == 1) {
                                JSONObject rsm = json.getJSONObject("rsm");
                                weakReference.get().yme__Session = rsm.getString("yme__Session");
                                weakReference.get().yme__user_login = rsm.getString("yme__user_login");
                                String user_login = "yme__user_login=" + weakReference.get().yme__user_login;
                                String session = ";yme__Session=" + weakReference.get().yme__Session;
                                SPUtils.putString(weakReference.get().context, "Cookie", user_login + session);
                                SPUtils.putString(weakReference.get().context, "yme__user_login", weakReference.get().yme__user_login);
                                SPUtils.putString(weakReference.get().context, "yme__Session", weakReference.get().yme__Session);
                                String cookie = SPUtils.getString(weakReference.get().context, "Cookie", "");
                                if (TextUtils.isEmpty(cookie)) {
                                    weakReference.get().register(1);
                                } else {
                                    weakReference.get().getMyTieZi();
                                }
                            } else {
                                // A refused login shows the no-posts panel rather than an error
                                // panel.
                                weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                weakReference.get().ivNonetNodata.setImageResource(R.mipmap.tiezi_no_data);
                                weakReference.get().tvTips1.setText("这里没有属于您发的帖子呢，快去圈子\n里看一看吧～");
                                weakReference.get().btnReload.setText("进入圈子");
                                weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EventBus.getDefault().post(new StatesBean(200));
                                        weakReference.get().finish();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    // This is the delete reply. With errno 1 it removes the row at delPosition
                    // from the adapter data and from myList, then rebinds the rows after it so
                    // their positions update. For example, deleting row 2 of 5 leaves 4 rows and
                    // rebinds rows 2 and 3. If errno is anything else, the server's err text is
                    // shown in a toast.
                    case 5: //删除
                        try {
                            String success = msg.obj + "";
                            String dataStr = ParserNetsData.parser(weakReference.get().context, success);
                            if (!TextUtils.isEmpty(dataStr)) {
                                JSONObject json = new JSONObject(dataStr);
                                int errno = json.getInt("errno");
                                if (errno == 1) {
                                    weakReference.get().adapter.notifyItemRemoved(weakReference.get().delPosition);
                                    weakReference.get().adapter.getAllData().remove(weakReference.get().delPosition);
                                    weakReference.get().myList.remove(weakReference.get().delPosition);
                                    weakReference.get().adapter.notifyItemRangeChanged(weakReference.get().delPosition, weakReference.get().myList.size() - weakReference.get().delPosition);
                                    // Once the last row is gone, the list is replaced by the
                                    // no-posts panel.
                                    if (weakReference.get().myList.size() <= 0) {//无数据
                                        weakReference.get().swipeToLoadLayout.setVisibility(View.GONE);
                                        weakReference.get().flNonetNodata.setVisibility(View.VISIBLE);
                                        weakReference.get().ivNonetNodata.setImageResource(R.mipmap.tiezi_no_data);
                                        weakReference.get().tvTips1.setText("这里没有属于您发的帖子呢，快去圈子\n里看一看吧～");
                                        weakReference.get().btnReload.setText("进入圈子");
                                        weakReference.get().btnReload.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBus.getDefault().post(new StatesBean(200));
                                                weakReference.get().finish();
                                            }
                                        });
                                    }

                                } else {
                                    String err = json.getString("err");
                                    ToastUtil.show(weakReference.get().context, err);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The progress dialog opened by delete is closed here, whether the reply
                        // succeeded, failed or could not be parsed.
                        CustomProgress.dismissDia();
                        break;
                    // This is the vote reply. checkoutData screens the raw reply first. On
                    // success, the first row with the returned thread id takes the new vote id,
                    // options and counts, is marked as voted, and the whole list is redrawn.
                    case 102://投票
                        try {
                            boolean isData = ParserNetsData.checkoutData(weakReference.get().context, msg.obj.toString());
                            if (!isData) {
                                break;
                            }
                            String dataStr = ParserNetsData.parser(weakReference.get().context, msg.obj.toString());
                            if (!TextUtils.isEmpty(dataStr)) {
                                QuanziItemBean resp = ParserNetsData.fromJson(dataStr, QuanziItemBean.class);
                                if (resp != null && resp.getRsm() != null && resp.getRsm().getStatus() == 1 && resp.getRsm().getData() != null && !TextUtils.isEmpty(resp.getRsm().getData().getThreadid())) {
                                    for (int i = 0; i < weakReference.get().myList.size(); i++) {

                                        if (resp.getRsm().getData().getThreadid().equals(weakReference.get().myList.get(i).getThreadid())) {
                                            weakReference.get().myList.get(i).setUser_is_vote(1);
                                            weakReference.get().myList.get(i).setVoteAuto(true);
                                            weakReference.get().myList.get(i).setVote_id(resp.getRsm().getData().getVote_id());
                                            weakReference.get().myList.get(i).setVote_options(resp.getRsm().getData().getVote_options());
                                            weakReference.get().myList.get(i).setVote_options_num(resp.getRsm().getData().getVote_options_num());
                                            weakReference.get().adapter.notifyDataSetChanged();
                                            break;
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

    @Override
    public void onRefresh() {
        // Pull-down refresh follows the same path as onResume, restarting at page 1 and logging in
        // first if no cookie is stored.
        PAGE_INDEX = 1;
        String cookie = SPUtils.getString(context, "Cookie", "");
        if (TextUtils.isEmpty(cookie)) {
            register(1);
        } else {
            getMyTieZi();
        }
        // The refresh spinner is cleared as soon as the request is sent, before the reply arrives.
        swipeToLoadLayout.setRefreshing(false);
    }




    /**
     * 圈子投票
     */
    private void postQzVote(String threadId, String voteId) {
        // This sends a vote with the stored session values, the app version, the thread id and the
        // vote id. The reply arrives as what 102. When offline, only a toast is shown.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            params.put("thread_id", threadId);
            params.put("version", CommonUtil.getAppVersion(context));
            params.put("vote_id", voteId);
            NetsUtils.requestPost(context, params, Urls.URL_QUANZI + "/?/api/article_news/user_vote/", handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


}
