/*
 * Shows one growth record as a list: a text header, its pictures, a row with comment and like
 * counts, then pages of first-level comments. Users can post comments, reply to or delete
 * sub-comments, edit or delete the record, and share it. Each network call passes the shared
 * handler and a message code, and handleMessage parses the reply and starts the next step: a
 * comment page triggers the count request, and only the count reply calls setListData. When no
 * cookie is stored, register runs first and its reply saves the session before comments load.
 * pageNo is the shared paging state: 1 rebuilds the whole list, higher values append.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthRecordPinLunDetailAdapter;
import cn.obnovio.weitaixin.ui.main.bean.BaseResultBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunDZBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.main.bean.PicBean;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.RxBus;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as its own layout-change listener for keyboard detection and as pull-to-refresh listener;
 * load-more from the adapter goes to the separate mOnMoreListener field instead.
 */
public class GrowthRecordPinLunDetailActivity extends BaseActivity implements View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    // Handler message codes
    private static final int GRWOTH_DEL_PINGLUN = 0;
    /**
     * Each code is passed to NetsUtils with a request and comes back as msg.what, so handleMessage
     * knows which response arrived; the values must stay distinct.
     */
    private static final int WHAT_COOKIE = 1;
    private static final int GRWOTH_ONE_PINGLUN = 986;
    private static final int GRWOTH_PINGLUNQU = 987;
    private static final int GRWOTH_TWO_PINGLUN = 988;
    private static final int GRWOTH_DELONE_PINGLUN = 989;
    private static final int GRWOTH_GETONE_PLDZ = 990;

    private Context context;

    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView iv_share_iv;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.input_layout)
    FrameLayout input_layout;
    @Bind(R.id.reply_content)
    EditText reply_content;
    @Bind(R.id.send_reply)
    Button send_reply;
    @Bind(R.id.input_layout2)
    FrameLayout input_layout2;
    @Bind(R.id.reply_content2)
    EditText reply_content2;
    @Bind(R.id.send_reply2)
    Button send_reply2;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    @Bind(R.id.split_line)
    View split_line;

    private PopupWindow popupWindow;
    /**
     * mList holds every row rebuilt for page 1; mList2 is a scratch list holding only the rows of
     * a later page before they are appended.
     */
    private List<PicBean> mList = new ArrayList<>();
    private List<PicBean> mList2 = new ArrayList<>();

    /**
     * Current comment page, starting at 1; load-more raises it, refresh and successful posts or
     * deletes reset it to 1.
     */
    private int pageNo = 1;
    private String yme__Session;
    private String yme__user_login;
    private List<GrowthPinLunTieBean.RsmBean.DataBean> pinLunBeanList;
    private GrowthRecordInfoBean infoBean;
    /**
     * Counts from the last successful count reply; while null, setListData shows "0" for both
     * counts.
     */
    private GrowthPinLunDZBean.RsmBean pinlDianzBean;
    /**
     * Latest comment page, kept so the count reply can hand it to setListData after the second
     * request returns.
     */
    private GrowthPinLunTieBean growthPinLunTieBean;

    private Subscription mSubscription;
    private GrowthRecordPinLunDetailAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void setMyContentView() {
        // context must be set before initView, which builds the adapter with it.
        context = this;
        setContentView(R.layout.ac_record_detail);
        ButterKnife.bind(this);
        initView();
        // A third of the screen height is the jump in layout bottom that counts as the keyboard
        // closing; a 1920 px tall display gives 640.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        parentLl.addOnLayoutChangeListener(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // The handler is created without a Looper argument, so it delivers on the looper of the
        // thread that calls initHandler; all the view updates below depend on that.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String data = "";
                switch (msg.what) {
                    // Reply to deleting the whole record: on status 1 the screen closes and
                    // GrowthRecordEvent(3) is posted on EventBus; any parse exception shows the
                    // generic error text.
                    case GRWOTH_DEL_PINGLUN:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            data = msg.obj + "";
                            // Only this case passes the raw reply through
                            // ParserNetsData.checkoutData before parsing it.
                            if (ParserNetsData.checkoutData(context, data)) {
                                data = ParserNetsData.parser(context, data);
                                if (!TextUtils.isEmpty(data)) {
                                    BaseResultBean baseResultBean = ParserNetsData
                                            .fromJson(data, BaseResultBean.class);
                                    if (baseResultBean.getStatus() == 1) {
                                        ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "删除成功");
                                        finish();
                                        EventBus.getDefault().post(new GrowthRecordEvent(3));
                                    } else {
                                        ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "删除失败");
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(GrowthRecordPinLunDetailActivity.this,
                                    getString(R.string.exception_txt));
                        }
                        break;
                    // Login reply: when errno is 1, the session parts are saved both separately
                    // and as one cookie, e.g. login "u1" and session "s1" give
                    // "yme__user_login=u1;yme__Session=s1"; any other errno leaves the progress
                    // dialog closed and loads nothing.
                    case WHAT_COOKIE:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        try {
                            String json = msg.obj + "";
                            data = ParserNetsData.parser(
                                    GrowthRecordPinLunDetailActivity.this, json);
                            if (TextUtils.isEmpty(data))
                                break;
                            JSONObject object = new JSONObject(data);

                            int errno = object.getInt("errno");

                            if (errno == 1) {
                                JSONObject jsonObject = object.getJSONObject("rsm");
                                yme__Session = jsonObject.getString("yme__Session");
                                yme__user_login = jsonObject.getString("yme__user_login");
                                String user = "yme__user_login=" + yme__user_login;
                                String YmeSession = ";yme__Session=" + yme__Session;
                                SPUtils.putString(GrowthRecordPinLunDetailActivity.this, "Cookie",
                                        user + YmeSession);
                                SPUtils.putString(GrowthRecordPinLunDetailActivity.this, "yme__user_login",
                                        yme__user_login);
                                SPUtils.putString(GrowthRecordPinLunDetailActivity.this, "yme__Session",
                                        yme__Session);

                                // If the cookie still reads back empty, login is retried with the
                                // same code; otherwise comments load with the new session.
                                if (TextUtils.isEmpty(SPUtils.getString(
                                        GrowthRecordPinLunDetailActivity.this, "Cookie", ""))) {
                                    register(WHAT_COOKIE);
                                } else {
                                    growthPingLun();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // The send button, disabled in getOneComment, is re-enabled for every reply,
                    // success or not; only status 1 closes the keyboard and reloads from page 1.
                    case GRWOTH_ONE_PINGLUN:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        send_reply.setClickable(true);
                        try {
                            data = msg.obj + "";
                            data = ParserNetsData.parser(GrowthRecordPinLunDetailActivity.this, data);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthPinLunTieBean bean = ParserNetsData.fromJson(
                                        data, GrowthPinLunTieBean.class);
                                if (bean.getRsm().getStatus() == 1) {
                                    CommonUtil.closeKeybord(reply_content, GrowthRecordPinLunDetailActivity.this);
                                    pageNo = 1;
                                    growthPingLun();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // No progress dialog is dismissed here. The page is stored and the count
                    // request is sent before the status is checked, so the list is rebuilt in
                    // GRWOTH_GETONE_PLDZ even when this page reports failure.
                    case GRWOTH_PINGLUNQU:

                        try {
                            data = msg.obj + "";
                            data = ParserNetsData.parser(GrowthRecordPinLunDetailActivity.this, data);
                            if (!TextUtils.isEmpty(data)) {
                                growthPinLunTieBean = ParserNetsData.fromJson(
                                        data, GrowthPinLunTieBean.class);
                                getPLDZNum();
                                if (growthPinLunTieBean.getRsm().getStatus() == 1) {
                                    pinLunBeanList = growthPinLunTieBean.getRsm().getData();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Same flow as the first-level post, but for a reply: success also hides the
                    // second input bar before reloading page 1.
                    case GRWOTH_TWO_PINGLUN:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        send_reply2.setClickable(true);
                        try {
                            data = msg.obj + "";
                            data = ParserNetsData.parser(GrowthRecordPinLunDetailActivity.this, data);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthPinLunTieBean bean = ParserNetsData.fromJson(
                                        data, GrowthPinLunTieBean.class);
                                if (bean.getRsm().getStatus() == 1) {
                                    input_layout2.setVisibility(View.GONE);
                                    CommonUtil.closeKeybord(reply_content2, GrowthRecordPinLunDetailActivity.this);
                                    pageNo = 1;
                                    growthPingLun();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Reply to deleting a sub-comment: status 1 reloads the list from page 1, any
                    // other status shows a failure toast.
                    case GRWOTH_DELONE_PINGLUN:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        data = msg.obj + "";
                        data = ParserNetsData.parser(GrowthRecordPinLunDetailActivity.this, data);
                        if (!TextUtils.isEmpty(data)) {
                            GrowthPinLunTieBean bean = ParserNetsData.fromJson(
                                    data, GrowthPinLunTieBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "删除成功");
                                pageNo = 1;
                                growthPingLun();
                            } else {
                                ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "删除失败");
                            }

                        }
                        break;

                    // Counts are replaced only on status 1, otherwise the previous value, possibly
                    // null, is kept; the list is then built from the stored comment page either
                    // way.
                    case GRWOTH_GETONE_PLDZ:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        data = msg.obj + "";
                        data = ParserNetsData.parser(GrowthRecordPinLunDetailActivity.this, data);
                        if (!TextUtils.isEmpty(data)) {
                            GrowthPinLunDZBean bean = ParserNetsData.fromJson(
                                    data, GrowthPinLunDZBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                pinlDianzBean = bean.getRsm();
                            }
                            setListData(growthPinLunTieBean);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Sets up a vertical list with the edit and share icons in the title bar and the title and
     * divider hidden. The adapter's load-more and no-more footers are wired here, and load-more
     * calls mOnMoreListener.
     */
    public void initView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new GrowthRecordPinLunDetailAdapter(context);
        tvTitle.setVisibility(View.GONE);
        split_line.setVisibility(View.GONE);
        iv_share_iv.setVisibility(View.VISIBLE);
        ivPersonage.setImageResource(R.mipmap.icon_record_edit);
        ivPersonage.setVisibility(View.VISIBLE);
        listView.setAdapter(mAdapter);
        listView.setRefreshListener(this);
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    protected void onResume() {
        super.onResume();
        input_layout.setVisibility(View.VISIBLE);
        reply_content.setHint("我来说几句...");
        reply_content.setFocusable(true);

        infoBean = getIntent().getParcelableExtra("data");
        int plOrNo = getIntent().getIntExtra("plOrNo", 111);
        if (TextUtils.isEmpty(SPUtils.getString(this, "Cookie", ""))) {
            register(WHAT_COOKIE);
        } else {
            pageNo = 1;
            growthPingLun();
        }
        // Value 110 scrolls to the count row, which sits after the header and the pictures: with 3
        // pictures it is position 4. This happens only when the record has more than one picture.
        if (110 == plOrNo) {
            if (infoBean != null && infoBean.getPictures().size() > 1) {
                linearLayoutManager.scrollToPositionWithOffset(infoBean.getPictures().size() + 1, 0);
                linearLayoutManager.setStackFromEnd(true);
            }
        }
    }

    @Override
    public void initData() {
        // Any GrowthRecordEvent on RxBus closes this screen, and errors are ignored. The
        // subscription is kept so onDestroy can end it.
        mSubscription = RxBus.getDefault().toObserverable(
                GrowthRecordEvent.class).subscribe(new Action1<GrowthRecordEvent>() {
            @Override
            public void call(GrowthRecordEvent growthRecordEvent) {
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

        // Tapping a sub-comment saves its ids, author and delete flag into the click fields used
        // by getTwoComment and delmyRecord. It then closes both keyboards and opens the second
        // input bar with hint "回复 @name" and the keyboard shown.
        mAdapter.setTwoZJReplyListener(new GrowthRecordPinLunDetailAdapter.TwoZJReplyListener() {
            @Override
            public void onClick(View v, String clickID, String clickUID, String clickName, int isDelete, String growthID, int pinLunPosition) {
                clickId = clickID;
                clickUid = clickUID;
                GrowthRecordPinLunDetailActivity.this.clickName = clickName;
                clickisdelete = isDelete;
                pinlunPosition = pinLunPosition;
                clickgrowthid = growthID;

                CommonUtil.closeKeybord(reply_content, GrowthRecordPinLunDetailActivity.this);
                input_layout2.setVisibility(View.GONE);
                CommonUtil.closeKeybord(reply_content2, GrowthRecordPinLunDetailActivity.this);

                input_layout2.setVisibility(View.VISIBLE);
                reply_content2.setHint(" 回复 @" + clickName);
                reply_content2.setFocusable(true);
                reply_content2.setFocusableInTouchMode(true);
                reply_content2.requestFocus();
                reply_content2.performClick();
                CommonUtil.openKeybord(reply_content2, GrowthRecordPinLunDetailActivity.this);
                reply_content2.requestLayout();

                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Growth_detail_erji_plClick");
            }
        });


        // The arrow on a sub-comment opens the reply/delete menu instead of the input bar
        // directly.
        mAdapter.setTwoReplyListener(new GrowthRecordPinLunDetailAdapter.twoReplyListener() {
            @Override
            public void onClick(View v, String clickID, String clickUID, String clickName, int isDelete, String growthID, int pinLunPosition) {
                CommonUtil.closeKeybord(reply_content, GrowthRecordPinLunDetailActivity.this);
                showReplyPopupWindow(v, clickID, clickUID, clickName, isDelete, growthID, pinLunPosition);
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Growth_detail_erji_jiantou_Click");
            }
        });
    }

    private int keyHeight;
    /**
     * The click* fields describe the last selected sub-comment and are shared by the adapter
     * callbacks, showReplyPopupWindow, getTwoComment and delmyRecord; they must be set before a
     * reply or delete is sent.
     */
    int clickisdelete;
    int pinlunPosition;
    String clickId;
    String clickUid;
    String clickName;
    String clickgrowthid;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A bottom of 0 means the root has not been laid out yet, so the difference would be
        // meaningless.
        if (bottom == 0 || oldBottom == 0) {
            return;
        }
        // 键盘收起时直接隐藏回复输入框
        if (bottom - oldBottom > keyHeight) {
            // Example: with keyHeight 640, a bottom change from 1100 to 1920 is 820, which is more
            // than 640, so the reply bar is hidden.
            input_layout2.setVisibility(View.GONE);
        }
    }

    /**
     * Moves to the next page; growthPingLun rolls pageNo back if there is no network, so the same
     * page is asked for again next time.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo += 1;
            growthPingLun();
        }
    };

    /**
     * Page 1 rebuilds every row and replaces the adapter data; any later page appends only comment
     * rows.
     */
    private void setListData(GrowthPinLunTieBean bean) {
        if (pageNo == 1) {
            // Without a record the list is hidden behind the empty layout and the comment page is
            // ignored.
            if (infoBean == null) {
                listView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
            mList.clear();
            // Row order is one "substring" row with remark and title, one untyped row per picture,
            // one "dianzan" count row, then one "pinlunqu" row per comment; the scroll offset in
            // onResume depends on this order.
            PicBean picBean = new PicBean();
            picBean.setAdress(infoBean.getRemark());
            picBean.setType("substring");
            picBean.setBbTitle(infoBean.getTitle());
            mList.add(picBean);
            for (GrowthRecordInfoBean.PicturesBean pictures : infoBean.getPictures()) {
                PicBean pic = new PicBean();
                pic.setAdress(pictures.getAdress());
                pic.setId(pictures.getId());
                mList.add(pic);
            }
            if (pinlDianzBean != null) {
                listView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                PicBean picBean1 = new PicBean();
                picBean1.setTopicCommentNum(pinlDianzBean.getPl());
                picBean1.setTopicDianzanNum(pinlDianzBean.getVotes());
                picBean1.setType("dianzan");
                mList.add(picBean1);
            } else {
                PicBean picBean1 = new PicBean();
                picBean1.setTopicCommentNum("0");
                picBean1.setTopicDianzanNum("0");
                picBean1.setType("dianzan");
                mList.add(picBean1);
            }
            // Each level of the reply is null-checked, so a missing comment list still leaves the
            // header, picture and count rows.
            if (bean != null && bean.getRsm() != null && bean.getRsm().getData() != null) {
                for (GrowthPinLunTieBean.RsmBean.DataBean data : bean.getRsm().getData()) {
                    PicBean pic = new PicBean();
                    pic.setType("pinlunqu");
                    pic.setAvatar_file(data.getAvatar_file());
                    pic.setAdd_time(data.getAdd_time());
                    pic.setContent(data.getContent());
                    pic.setTwo_num(data.getTwo_num());
                    pic.setGrowthid(data.getId());
                    pic.setThreadid(data.getThreadid());
                    pic.setUser_name(data.getUser_name());
                    pic.setUid(data.getUid());
                    pic.setTwo(data.getTwo());
                    pic.setIsdelete(data.getIs_delete());
                    mList.add(pic);
                }
            }
            mAdapter.setData(mList);
        } else {
            // Cleared on every call so that only this page's rows are appended.
            mList2.clear();
            if (bean != null && bean.getRsm() != null && bean.getRsm().getData() != null) {
                for (GrowthPinLunTieBean.RsmBean.DataBean data : bean.getRsm().getData()) {
                    PicBean pic = new PicBean();
                    pic.setType("pinlunqu");
                    pic.setAvatar_file(data.getAvatar_file());
                    pic.setAdd_time(data.getAdd_time());
                    pic.setContent(data.getContent());
                    pic.setTwo_num(data.getTwo_num());
                    pic.setGrowthid(data.getId());
                    pic.setThreadid(data.getThreadid());
                    pic.setUser_name(data.getUser_name());
                    pic.setUid(data.getUid());
                    pic.setTwo(data.getTwo());
                    pic.setIsdelete(data.getIs_delete());
                    mList2.add(pic);
                }
            }
            mAdapter.addAll(mList2);
        }
    }

    /**
     * Not connected to the adapter, which uses mOnMoreListener from initView, so code placed here
     * does not run on load-more.
     */
    @Override
    public void onLoadMore() {

    }

    @OnClick({R.id.rl_back, R.id.iv_personage, R.id.iv_share_iv,
            R.id.reply_content, R.id.send_reply, R.id.reply_content2, R.id.send_reply2})
    void onClick(View view) {
        switch (view.getId()) {
            // Hides the reply bar and closes both keyboards before leaving, and posts
            // GrowthRecordEvent(1) on EventBus first.
            case R.id.rl_back:
                input_layout2.setVisibility(View.GONE);
                CommonUtil.closeKeybord(reply_content2, this);
                CommonUtil.closeKeybord(reply_content, this);
                EventBus.getDefault().post(new GrowthRecordEvent(1));
                finish();
                break;

            case R.id.iv_personage:

                showEditPopupWindow();
                break;

            case R.id.iv_share_iv:

                showPopwindow();
                break;
            case R.id.send_reply:

                // getOneComment reads the text before the next lines clear it, so the clearing
                // must stay after the call; it also runs when the double-click guard skips the
                // send.
                if (!WTXUtils.isDoubleClick()) {
                    getOneComment();
                }
                reply_content.setText("");
                reply_content.setHint("我来说几句...");
                reply_content.setFocusable(false);
                break;

            case R.id.reply_content:
                // Focus is turned back on here because sending turns it off.
                reply_content.setFocusable(true);
                reply_content.setFocusableInTouchMode(true);
                reply_content.requestFocus();
                reply_content.requestLayout();
                CommonUtil.openKeybord(reply_content, this);
                MobclickAgent.onEvent(this, "Growth_detail_yiji_plClick");
                break;

            // Same as send_reply for the sub-comment bar; getTwoComment uses the click fields
            // saved when the sub-comment was chosen.
            case R.id.send_reply2:
                if (!WTXUtils.isDoubleClick()) {
                    getTwoComment();
                }
                reply_content2.setText("");
                reply_content2.setFocusable(false);
                break;
        }
    }

    /**
     * 分享
     **/
    private void showPopwindow() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View shareView = inflater.inflate(R.layout.popwindowlayout, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: a full-width sheet as tall as its content.
        final PopupWindow window = new PopupWindow(shareView, -1, -2);//popwindow的大小
        window.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        window.setBackgroundDrawable(colorDrawable);
        // The screen is dimmed to 0.5 while the sheet shows; both the cancel item and the dismiss
        // listener restore 1.
        backgroundAlpha(this, 0.5f); //设置屏幕透明度
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        window.showAtLocation((View) findViewById(R.id.iv_share_iv), Gravity.BOTTOM, 0, 0);
        TextView cancel = (TextView) shareView.findViewById(R.id.tv_cancelshare);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Share_Cancle");
                window.dismiss();
                backgroundAlpha(GrowthRecordPinLunDetailActivity.this, 1f); //设置屏幕透明度
            }
        });
        LinearLayout wechatmoments = (LinearLayout) shareView.findViewById(R.id.wchatfriends);
        wechatmoments.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Share_Friend_Circle");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout wechat = (LinearLayout) shareView.findViewById(R.id.weichatfriend);
        wechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Share_WeiXin_Friend");
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout sina = (LinearLayout) shareView.findViewById(R.id.sina);
        sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });
        //添加pop窗口关闭事件
        window.setOnDismissListener(new poponDismissListener());
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity however the share sheet closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(GrowthRecordPinLunDetailActivity.this, 1f);
        }

    }

    private void share(SHARE_MEDIA media) {
        // Needs infoBean and its share model to be non-null; the link card takes URL, title,
        // description and thumbnail from the share model.
        UMWeb web = new UMWeb(infoBean.getShareModel().getShareUrl());
        web.setTitle(infoBean.getShareModel().getShareTitle());//标题
        web.setDescription(infoBean.getShareModel().getShareContent());//描述
        UMImage umimage = new UMImage(context, infoBean.getShareModel().getShareImage());
        web.setThumb(umimage);  //缩略图
        new ShareAction(this).withMedia(web).setPlatform(media)
                .setCallback(umShareListener).share();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, so no handler case may touch them after this; the RxBus
        // subscription is ended if still active.
        ButterKnife.unbind(this);
        // 解除订阅
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The platform is matched by enum name, so the favorite target gets its own toast and
            // every other platform gets the share-success text.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(GrowthRecordPinLunDetailActivity.this, "分享取消了");
        }
    };

    //编辑/删除菜单
    private void showEditPopupWindow() {
        // popupWindow is shared with the reply menu, so at most one of the two menus is shown at a
        // time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.l_record_edit, null);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(GrowthRecordPinLunDetailActivity.this, GrowthRecordEditActivity.class);
                // The edit screen gets the same record bean and the extra sharequanzi set to 112.
                intent.putExtra("data", infoBean);
                intent.putExtra("sharequanzi", 112);
                startActivity(intent);
            }
        });
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDelDialog();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The item listeners read popupWindow when clicked, which by then holds this new window.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置显示宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置显示高度
        popupWindow.setTouchable(true);//设置可点击
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(parentLl, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 二级评论回复窗口
     */

    private void showReplyPopupWindow(View v, String clickID, String clickUID,
                                      String clickName, int isDelete, String growthID, int pinlunPosition) {
        // The selection is saved before the early return, so it is updated even when a menu is
        // already open.
        clickId = clickID;
        clickUid = clickUID;
        this.clickName = clickName;
        this.pinlunPosition = pinlunPosition;
        clickisdelete = isDelete;
        clickgrowthid = growthID;

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.reply_record_edit, null);
        contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Growth_detail_erji_reply_Click");

                input_layout2.setVisibility(View.VISIBLE);
                reply_content2.setHint(" 回复 @" + GrowthRecordPinLunDetailActivity.this.clickName);
                reply_content2.setFocusable(true);
                reply_content2.setFocusableInTouchMode(true);
                reply_content2.requestFocus();
                reply_content2.performClick();
                reply_content2.requestLayout();
                // The keyboard is requested 500 ms later on a Timer thread, after the bar has been
                // made visible and focused.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) reply_content2.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(reply_content2, 0);
                    }

                }, 500);

            }
        });

        // The delete item is shown only when the selected sub-comment's flag is 1; for any other
        // value it is hidden.
        if (1 == clickisdelete) {

            contentView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    showPinLunDelDialog();
                    MobclickAgent.onEvent(GrowthRecordPinLunDetailActivity.this, "Growth_detail_erji_delete_Click");

                }
            });

        } else {
            contentView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置显示宽度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置显示高度
        popupWindow.setTouchable(true);//设置可点击
        popupWindow.setOutsideTouchable(true);//设置外部可点击
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(parentLl, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same as the Activity-taking version, applied to this activity's own window.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Created on first use and reused afterwards; its button listeners read the field when
     * clicked.
     */
    Dialog dialog;

    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater()
                    .inflate(R.layout.dialog_record_delete, null);
            // positiveButton only closes the dialog; negativeButton closes it and deletes the
            // record.
            view.findViewById(R.id.positiveButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
            view.findViewById(R.id.negativeButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            delRecord();
                        }
                    });
            // Touching outside does not close it, so one of the two buttons has to be pressed.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    /**
     * Same reuse pattern as dialog, for deleting the selected sub-comment through delmyRecord.
     */
    Dialog mdialog;

    private void showPinLunDelDialog() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.cancel();
        }
        if (mdialog == null) {
            mdialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater()
                    .inflate(R.layout.growth_dialog_record_delete2, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mdialog.cancel();
                        }
                    });
            view.findViewById(R.id.negativeButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mdialog.cancel();
                            delmyRecord();
                        }
                    });
            mdialog.setCanceledOnTouchOutside(false);
            mdialog.setContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mdialog.show();
    }

    /**
     * 删除成长记录
     */
    private void delRecord() {

        // Returns silently without a record. The progress dialog shown here is closed in the
        // GRWOTH_DEL_PINGLUN case.
        if (infoBean == null) return;
        CustomProgress.show(context, "", false, null);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", infoBean.getId() + "");
        NetsUtils.requestGetAES(this, params, Urls.BABY_DELGROWTHRECORD,
                handler, GRWOTH_DEL_PINGLUN);
    }

    /**
     * 删除二级评论
     */
    private void delmyRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // The comment id goes in the query string as commentid, taken from clickgrowthid of
            // the last selection; the session values go in the body.
            String data = Urls.DEL_GRWOTH_PINGLUN + "?commentid=" + clickgrowthid;
            NetsUtils.requestPost(context, params, data, handler, GRWOTH_DELONE_PINGLUN);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 获取评论列表
     */
    private void growthPingLun() {
        // threadid is sent only when a record is loaded; the reply comes back as GRWOTH_PINGLUNQU.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (infoBean != null) {
                params.put("threadid", infoBean.getTopicId() + "");
            }
            params.put("page", pageNo + "");

            NetsUtils.requestPost(context, params, Urls.GRWOTH_PINGLUN, handler,
                    GRWOTH_PINGLUNQU);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            // Undoes the load-more increment when offline, e.g. 3 becomes 2 so the next load-more
            // asks for 3 again; page 1 stays 1.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }

    /**
     * 发表成长记录一级评论
     */
    private void getOneComment() {
        // Trimmed text must have at least 5 characters by String.length, so "  你好  " trims to 2
        // and is rejected.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }

        // Disabled until the GRWOTH_ONE_PINGLUN case re-enables it; the offline branch re-enables
        // it at once.
        send_reply.setClickable(false);

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (infoBean != null) {
                params.put("threadid", infoBean.getTopicId() + "");
            }
            params.put("comment", reply_content.getText().toString().trim());
            NetsUtils.requestPost(context, params, Urls.GRWOTH_ONE_PINGLUN, handler,
                    GRWOTH_ONE_PINGLUN);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            send_reply.setClickable(true);
        }
    }

    /**
     * 回复二级评论
     */

    private void getTwoComment() {
        if (TextUtils.isEmpty(reply_content2.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content2.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        send_reply2.setClickable(false);

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (infoBean != null) {
                params.put("threadid", infoBean.getTopicId() + "");
            }
            params.put("comment", reply_content2.getText().toString().trim());
            // The target sub-comment's id, author uid and author name come from the click fields.
            params.put("id", clickId);
            params.put("uid", clickUid);
            params.put("username", clickName);

            NetsUtils.requestPost(context, params, Urls.GRWOTH_TWO_PINGLUN, handler,
                    GRWOTH_TWO_PINGLUN);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            send_reply2.setClickable(true);
        }
    }

    /**
     * 注册用户
     */
    private void register(int what) {
        // Sends the current user's profile to the login endpoint. The reply comes back under the
        // caller's code with the progress dialog still open, and the WHAT_COOKIE case closes it.
        // SPUtil.getCurrentUserInfo must not return null here.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(context);
            String pic;

            pic = userInfo.headpic;
            params.put("uid", userInfo.id + "");
            params.put("hospitalid", userInfo.hospitalId + "");
            params.put("avatar_file", pic);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);

            String Md5sign = Md5Utils.MD5("YOUR_SIGN_KEY");

            // The MD5 digest is appended to the login URL as mobile_sign.
            String url =
                    Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + Md5sign;

            NetsUtils.requestPost(context, params, url,
                    handler, what);

        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 获取成长记录的评论和点赞数目
     */

    private void getPLDZNum() {
        // Asks for the comment and like counts of the record's topic; the reply comes back as
        // GRWOTH_GETONE_PLDZ.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            if (infoBean != null) {
                params.put("id", infoBean.getTopicId() + "");
            }
            NetsUtils.requestPost(context, params, Urls.GRWOTH_GET_ONE_PINGLUNDZ, handler,
                    GRWOTH_GETONE_PLDZ);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1, which rebuilds the whole list.
        pageNo = 1;
        growthPingLun();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, if the current focus should lose the keyboard, it is hidden and both
        // inputs lose focus; the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (WTXUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    reply_content.clearFocus();
                    reply_content2.clearFocus();

                }

            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

}
