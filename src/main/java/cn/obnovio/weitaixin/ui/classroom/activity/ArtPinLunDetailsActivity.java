/*
 * Shows one top-level article comment as a list header with its replies paged below, and lets the
 * user reply, delete comments and ban or unban a commenter. Every request goes through
 * NetsUtils.requestPost with a message code: 999 loads replies, 998 posts a reply, 989 deletes a
 * reply, 990 deletes the top comment and 1000 bans. The handler from initHandler dispatches on
 * that code to parse the result and refresh the screen. pageNo chooses which page is fetched and
 * whether the results replace or extend the list. initView must have built mAdapter and headView
 * before the first 999 result arrives, because that result fills both.
 */
package cn.obnovio.weitaixin.ui.classroom.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.adapter.ArtPinLunDetailsAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArtPlTwoBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthTwoPinLunBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * As OnLayoutChangeListener it watches the root layout to detect the soft keyboard closing. As
 * OnRefreshListener it reloads page 1 on pull-to-refresh. Adapter paging uses mOnMoreListener
 * rather than this class's own onLoadMore.
 */
public class ArtPinLunDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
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
    /**
     * First input bar. Text sent from here replies to the top comment, using id.
     */
    @Bind(R.id.input_layout)
    FrameLayout input_layout;
    @Bind(R.id.reply_content)
    EditText reply_content;
    @Bind(R.id.send_reply)
    Button send_reply;
    /**
     * Second input bar, shown by goPinLun. Text sent from here replies to erjId.
     */
    @Bind(R.id.input_layout2)
    FrameLayout input_layout2;
    @Bind(R.id.reply_content2)
    EditText reply_content2;
    @Bind(R.id.send_reply2)
    Button send_reply2;
    private Context context;
    private ArtPinLunDetailsAdapter mAdapter;
    /**
     * Replies from the latest 999 result. They are handed to the adapter with setData or addAll
     * depending on pageNo.
     */
    private List<ArtPlTwoBean.RsmBean.DataBean> data;

    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    /**
     * One-based page index. It goes up on each load-more and is reset to 1 after a refresh, a
     * successful post, a delete or a ban, so the list reloads from the start.
     */
    private int pageNo = 1;
    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;
    /**
     * Header-comment values, all kept as strings. isdeletes and forbit are compared with "1" in
     * initOneData, and uid is parsed as an int when the ban label is tapped.
     */
    private String id, uid, username, addtime, content, touxiang, isdeletes,forbit;
    private HeadView headView;
    private Dialog dialog;
    /**
     * Value from the latest delete click. The reused dialog's confirm listener reads this field
     * rather than a captured argument, so it always acts on the newest click.
     */
    private int delId;
    /**
     * Role from the last 999 result. A value of 1 shows delete and ban controls on the header.
     */
    private int articleRole;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Keyboard detection threshold: a rise in the root's bottom larger than this counts as the
     * keyboard closing.
     */
    int keyHeight = 0;

    @Override
    public void setMyContentView() {
        // Kept so the handler, inner listeners and HeadView can reach the activity as a Context.
        this.context = this;
        setContentView(R.layout.activity_art_pinlun_details);
        ButterKnife.bind(this);

        // Registers with AppManager; nothing in this class removes it again.
        AppManager.getAppManager().addActivity(this);
        initView();
        Display display = getWindowManager().getDefaultDisplay();
        // One third of the display height. For example, a 1920-pixel-tall display gives 640.
        keyHeight = display.getHeight() / 3;
        // Registered after keyHeight is set, because onLayoutChange compares against it.
        parentLl.addOnLayoutChangeListener(this);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Dispatches on msg.what, which matches the codes passed to requestPost below. "" +
        // msg.obj turns a null object into the text "null" instead of throwing.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String mData;
                switch (msg.what) {

                    // 获取二级评论
                    case 999:
                        try {
                            mData = "" + msg.obj;
                            // An empty parse result skips every update, so the list and header
                            // keep their previous contents.
                            String mContent2 = ParserNetsData.parser(context, mData);
                            if (!TextUtils.isEmpty(mContent2)) {
                                ArtPlTwoBean mPlTwoParser = ParserNetsData.fromJson(mContent2, ArtPlTwoBean.class);
                                data = mPlTwoParser.getRsm().getData();
                                uid = mPlTwoParser.getRsm().getOne_data().getUid();
                                username = mPlTwoParser.getRsm().getOne_data().getUser_name();
                                addtime = mPlTwoParser.getRsm().getOne_data().getAdd_time();
                                content = mPlTwoParser.getRsm().getOne_data().getContent();
                                touxiang = mPlTwoParser.getRsm().getOne_data().getAvatar_file();
                                isdeletes = mPlTwoParser.getRsm().getOne_data().getIs_delete() + "";
                                forbit  = mPlTwoParser.getRsm().getOne_data().getIs_banned()+"";
                                // The role is also stored under "article_Roles" in shared
                                // preferences; onDestroy resets it to 0.
                                articleRole = mPlTwoParser.getRsm().getRole();
                                SPUtils.putInt(context, "article_Roles", articleRole);
                                // The header is refilled from one_data on every page, including
                                // appended ones.
                                initOneData();
                                // For example, after a successful post pageNo is 1 and the list is
                                // replaced; on the third load-more pageNo is 3 and the replies are
                                // appended.
                                if (pageNo == 1) {
                                    mAdapter.setData(data);
                                } else {
                                    mAdapter.addAll(data);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as a missing rsm, only prints a stack trace,
                            // leaving the list unchanged.
                            e.printStackTrace();
                        }
                        break;
                    // 发表回复
                    case 998:
                        // Progress is dismissed and both send buttons re-enabled before parsing,
                        // so a failed parse still leaves them usable.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        send_reply.setClickable(true);
                        send_reply2.setClickable(true);
                        try {

                            mData = "" + msg.obj;
                            String mContent = ParserNetsData.parser(context, mData);
                            if (!TextUtils.isEmpty(mContent)) {
                                GrowthPinLunTieBean mBean = ParserNetsData.fromJson(mContent, GrowthPinLunTieBean.class);
                                // A status of 1 closes both keyboards and reloads page 1 so the
                                // new reply appears. Any other status shows the server's message.
                                if (mBean.getRsm().getStatus() == 1) {
                                    CommonUtil.closeKeybord(reply_content, ArtPinLunDetailsActivity.this);
                                    CommonUtil.closeKeybord(reply_content2, ArtPinLunDetailsActivity.this);
                                    pageNo = 1;
                                    getTwoComment();
                                } else {
                                    ToastUtil.show(context,mBean.getRsm().getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 删除二级评论
                    case 989:
                        mData = "" + msg.obj;
                        String mContentDel = ParserNetsData.parser(context, mData);
                        if (!TextUtils.isEmpty(mContentDel)) {
                            GrowthTwoPinLunBean mBean = ParserNetsData.fromJson(mContentDel, GrowthTwoPinLunBean.class);
                            // On success the list reloads from page 1 to drop the deleted reply.
                            // The progress dismissal below runs for either outcome.
                            if (mBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(ArtPinLunDetailsActivity.this, mBean.getRsm().getMsg());
                                pageNo = 1;
                                getTwoComment();
                            } else {
                                ToastUtil.show(ArtPinLunDetailsActivity.this, mBean.getRsm().getMsg());
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    // 删除一级评论
                    case 990:
                        mData = "" + msg.obj;
                        String mContentDelOne = ParserNetsData.parser(context, mData);
                        if (!TextUtils.isEmpty(mContentDelOne)) {
                            GrowthTwoPinLunBean mBean = ParserNetsData.fromJson(mContentDelOne, GrowthTwoPinLunBean.class);
                            if (mBean.getRsm().getStatus() == 1) {
                                // Deleting the top comment leaves nothing to show, so result code
                                // 19530 goes back to the starting activity and this screen closes.
                                setResult(19530);
                                finish();
                            } else {
                                ToastUtil.show(ArtPinLunDetailsActivity.this, mBean.getRsm().getMsg());
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    // 禁言/解禁
                    case 1000:
                        mData = "" + msg.obj;
                        String mContentJinyan = ParserNetsData.parser(context, mData);
                        if (!TextUtils.isEmpty(mContentJinyan)) {
                            GrowthTwoPinLunBean mBean = ParserNetsData.fromJson(mContentJinyan, GrowthTwoPinLunBean.class);
                            // A successful ban or unban reloads page 1, which refreshes forbit and
                            // with it the header's ban label.
                            if (mBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(ArtPinLunDetailsActivity.this, mBean.getRsm().getMsg());
                                pageNo = 1;
                                getTwoComment();
                            } else {
                                ToastUtil.show(ArtPinLunDetailsActivity.this, mBean.getRsm().getMsg());
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        // id is the top comment's id. It serves as parent_id when loading, the target of replies
        // from the first bar, the deletion id and, parsed as an int, the ban id.
        id = getIntent().getStringExtra("id");
        getTwoComment();
    }

    public void initView() {
        // A vertical, non-reversed layout, so replies run top to bottom beneath the header.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new ArtPinLunDetailsAdapter(context);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("评论详情");
        headView = new HeadView(this);
        // The header is registered on the adapter before the adapter is attached, and its fields
        // are filled later by initOneData.
        mAdapter.addHeader(headView);
        listView.setAdapter(mAdapter);
        listView.setRefreshListener(this);
        // Supplies the footer layouts for the loading and no-more states. mOnMoreListener is the
        // paging callback.
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
        // Both reply listeners route to goPinLun and ignore role and state.
        mAdapter.setRplistener(new ArtPinLunDetailsAdapter.replyListener() {
            @Override
            public void onClick(View view, int userID, String user_name, int uid, int iserjiDel, int role, int state) {
                goPinLun(userID, user_name, uid, iserjiDel);
            }
        });
        mAdapter.setreplyZJListener(new ArtPinLunDetailsAdapter.replyZJListener() {
            @Override
            public void onClick(View view, int userID, String user_name, int uid, int iserjiDel, int role, int state) {
                goPinLun(userID, user_name, uid, iserjiDel);
            }
        });
        // The value passed in is stored by showDelDialog and later sent as the id to delete.
        mAdapter.setDeltwolistener(new ArtPinLunDetailsAdapter.delTwoListener() {
            @Override
            public void onClick(View view, int position, int iserjiDel, int role, int state) {
                showDelDialog(position);
            }
        });
        // Ban from a reply row passes that row's uid and the value the adapter supplies as the id.
        mAdapter.setJinyankistener(new ArtPinLunDetailsAdapter.jinYanKistener() {
            @Override
            public void onClick(View view, int postion, int uid, int role, int state) {
                jinYanRole(uid, postion);
            }
        });
    }

    /**
     * Target of the second input bar, set by goPinLun. Only erjId is sent with the reply.
     */
    private int erjUid;
    private String erjUser_name;
    private int erjId;
    private int iserjiDel;

    public void goPinLun(int userId, String user_name, int uid, int isDel) {
        // When logged out, only the login screen opens and no reply target is stored.
        if (SPUtil.isLogin(context)) {
            iserjiDel = isDel;
            erjUser_name = user_name;
            erjUid = uid;
            erjId = userId;
            // Closes the first bar's keyboard before opening the second, so only one input is
            // active.
            CommonUtil.closeKeybord(reply_content, ArtPinLunDetailsActivity.this);
            input_layout2.setVisibility(View.VISIBLE);
            reply_content2.setHint(" 回复 @" + erjUser_name);
            reply_content2.setFocusable(true);
            reply_content2.setFocusableInTouchMode(true);
            reply_content2.requestFocus();
            reply_content2.performClick();
            CommonUtil.openKeybord(reply_content2, this);
            reply_content2.requestLayout();
        } else {
            unloginRemide();
        }
    }

    /**
     * Paging callback given to the adapter. It raises pageNo first, so the 999 handler sees a
     * value above 1 and appends.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo++;
            ArtPinLunDetailsActivity.this.getTwoComment();
        }
    };

    @Override
    protected void onResume() {
        // Each resume restores the first bar and its default hint, because a tap on the header's
        // reply tag may have changed the hint.
        super.onResume();
        input_layout.setVisibility(View.VISIBLE);
        reply_content.setHint("我来说几句...");
    }

    private void getTwoComment() {
        // Without a connection only a toast appears and no request is sent.
        if (NetsUtils.isNetWorkConnected(context)) {
            // LinkedHashMap keeps the parameters in insertion order. user_id is added only when
            // logged in.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("parent_id", id);
            if (SPUtil.isLogin(context)) {
                params.put("user_id", SPUtil.getUserId(context));
            }
            params.put("page", pageNo + "");
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/get_comment_two", handler, 999);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void getTwoCommentReply() {
        // Input must be non-empty after trimming and at least five characters long. For example, "
        // abcd " trims to four characters and is rejected.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        // Send stays disabled until the 998 handler re-enables it. The no-network branch
        // re-enables it at once.
        send_reply.setClickable(false);
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // This progress dialog is dismissed by the 998 handler.
            CustomProgress.show(context, "评论中...", true, null);
            params.put("content", reply_content.getText().toString().trim());
            params.put("id", id);
            params.put("user_id", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/comment_two_add", handler, 998);
        } else {
            send_reply.setClickable(true);
            ToastUtil.show(ArtPinLunDetailsActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Same checks as getTwoCommentReply, but reads the second bar and sends erjId as id. No
     * progress dialog is shown on this path.
     */
    private void getTwoCommentReplys() {
        if (TextUtils.isEmpty(reply_content2.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content2.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        // Re-enabled by the 998 handler, or right away when offline.
        send_reply2.setClickable(false);
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("content", reply_content2.getText().toString().trim());
            params.put("id", erjId + "");
            params.put("user_id", SPUtil.getUserId(context));
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/comment_two_add", handler, 998);
        } else {
            send_reply2.setClickable(true);
            ToastUtil.show(ArtPinLunDetailsActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Interface callback with an empty body. The adapter's paging goes through mOnMoreListener.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the 999 result replaces the list.
        pageNo = 1;
        getTwoComment();
    }

    /**
     * Header item for the adapter. It inflates its layout once and returns that same view from
     * onCreateView. onBindView does nothing, because initOneData sets the text directly through
     * these fields.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        View view;
        private CircleImageView ivIcon;
        private TextView tvUserName;
        private TextView tv_time;
        private TextView tv_content;
        private ImageView rl_tag;
        private TextView tvDelete;
        private TextView tvJinyan;

        public HeadView(Context context) {
            super(context);
            init();
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }

        @Override
        public void onBindView(View headerView) {
        }

        private void init() {
            // Inflated without attaching to HeadView, so the returned view can be handed to the
            // list as the header.
            view = LayoutInflater.from(context).inflate(R.layout.art_pl_reply_head, this, false);
            ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.content);
            rl_tag = (ImageView) view.findViewById(R.id.rl_tag);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
            tvJinyan = (TextView) view.findViewById(R.id.tv_jinyan);
        }
    }

    /**
     * Fills the header from the latest 999 result and sets which controls it shows. It runs after
     * every list response, so each call replaces the click listeners set by the call before.
     */
    private void initOneData() {
        WtxImageLoader.getInstance().displayImage(context, touxiang, headView.ivIcon, R.mipmap.home_head_icon);
        headView.tvUserName.setText(username);
        headView.tv_time.setText(addtime);
        headView.tv_content.setText(content);
        // Role 1 shows both delete and ban. Otherwise ban is hidden and delete appears only when
        // isdeletes is "1".
        if (1== articleRole){
            headView.tvDelete.setVisibility(View.VISIBLE);
            // A forbit of "1" gives the unban label; any other value, including "null", gives the
            // ban label.
            if("1".equals(forbit)){
                headView.tvJinyan.setText("解禁");
            }else{
                headView.tvJinyan.setText("禁言");
            }

            headView.tvJinyan.setVisibility(View.VISIBLE);
            headView.tvDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOnePinLunDelDialog();
                }
            });
            headView.tvJinyan.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both strings are parsed when the label is tapped; a non-numeric value throws
                    // NumberFormatException here.
                    jinYanRole(Integer.parseInt(uid),Integer.parseInt(id));
                }
            });


        }else{
            headView.tvJinyan.setVisibility(View.GONE);
            if("1".equals(isdeletes)){
                headView.tvDelete.setVisibility(View.VISIBLE);
                headView.tvDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOnePinLunDelDialog();
                    }
                });
            }else{
                headView.tvDelete.setVisibility(View.GONE);
            }
        }




        // Tapping the tag switches to the first bar. It hides the second bar and its keyboard
        // first, then focuses the first bar with a reply hint.
        headView.rl_tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                input_layout2.setVisibility(View.GONE);
                CommonUtil.closeKeybord(reply_content2, ArtPinLunDetailsActivity.this);
                if (SPUtil.isLogin(context)) {
                    input_layout.setVisibility(View.VISIBLE);
                    // Before any 999 result username is null, and the hint keeps its default text.
                    if (username != null) {
                        reply_content.setHint(" 回复 @" + username);
                    }
                    reply_content.setFocusable(true);
                    reply_content.setFocusableInTouchMode(true);
                    reply_content.requestFocus();
                    reply_content.performClick();
                    CommonUtil.openKeybord(reply_content, ArtPinLunDetailsActivity.this);
                    reply_content.requestLayout();
                } else {
                    unloginRemide();
                }
            }
        });
    }

    /**
     * The annotation lists the ids, but the click wiring itself is done in the generated view
     * binder.
     */
    @OnClick({R.id.send_reply, R.id.rl_back, R.id.reply_content, R.id.send_reply2, R.id.reply_content2})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.send_reply:
                if (SPUtil.isLogin(context)) {
                    // isDoubleClick filters rapid repeats. The text is cleared after the call,
                    // which has already read it; clearing first would send nothing.
                    if (!WTXUtils.isDoubleClick()) {
                        getTwoCommentReply();
                    }
                    reply_content.setText("");
                    reply_content.setHint("我来说几句...");
                    // Turned off after sending, so the field takes no focus until a tap reaches
                    // the reply_content case below.
                    reply_content.setFocusable(false);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.send_reply2:
                if (SPUtil.isLogin(context)) {
                    if (!WTXUtils.isDoubleClick()) {
                        getTwoCommentReplys();
                    }
                    reply_content2.setText("");
                    reply_content2.setFocusable(false);
                } else {
                    unloginRemide();
                }
                break;
            case R.id.reply_content:
                if (SPUtil.isLogin(context)) {
                    // Restores focusability removed after a send, then opens the keyboard.
                    reply_content.setFocusable(true);
                    reply_content.setFocusableInTouchMode(true);
                    reply_content.requestFocus();
                    reply_content.requestLayout();
                    CommonUtil.openKeybord(reply_content, this);
                } else {
                    unloginRemide();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard counts as closed when the root's bottom rises by more than keyHeight. Zero
     * bottoms are skipped, so the first layout is ignored. For example, with keyHeight 640, a
     * bottom going from 1100 to 1800 is a rise of 700, so the second bar hides.
     */
    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 软键盘收起时隐藏二级回复输入框
        if (0 != oldBottom && 0 != bottom && (bottom - oldBottom) > keyHeight) {
            input_layout2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after super.onDestroy.
        ButterKnife.unbind(this);
        // Resets the stored role so a later screen does not read this comment's role.
        SPUtils.putInt(context, "article_Roles", 0);
    }

    /**
     * A single Dialog is built on first use and reused afterwards. Its listeners read delId, so
     * every showing acts on the position passed most recently.
     */
    private void showDelDialog(final int position) {
        delId = position;
        // A showing dialog is cancelled first, so it is never shown twice at once.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
            View mTextPositive = view.findViewById(R.id.positiveButton);
            View mTextNagetive = view.findViewById(R.id.negativeButton);
            TextView content = (TextView) view.findViewById(R.id.content);
            content.setText("确认删除此评论吗？");
            // positiveButton only closes the dialog.
            mTextPositive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            // negativeButton closes the dialog and sends the delete for delId.
            mTextNagetive.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    delErJiRecord(delId);
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    private void showOnePinLunDelDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new dialog is built on each call, unlike showDelDialog.
        final MyCustorDialog mDialog = new MyCustorDialog(this, R.style.Dialog);
        // 自定义布局
        View view = inflater.inflate(R.layout.dialog_show_reminds, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_titles);
        final TextView service_msg = (TextView) view.findViewById(R.id.service_msg);
        TextView latter_return = (TextView) view.findViewById(R.id.latter_return);
        TextView has_return = (TextView) view.findViewById(R.id.has_return);
        tv_title.setText("删除");
        service_msg.setText("确定要删除评论么");
        mDialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // latter_return confirms the deletion, and has_return just closes the dialog.
        latter_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                delmyRecord();
            }
        });
        has_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mDialog.show();
    }

    /**
     * Deletes the top comment. The sign sent as "sing" is the MD5 of id, the current user id and a
     * constant suffix joined in that order. The 990 result closes the screen.
     */
    private void delmyRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // For example, id "12" and user "34" hash "1234" followed by the suffix.
            String mSing = Md5Utils.md5(id + SPUtil.getUserId(context) + "YOUR_SIGN_SALT");
            params.put("id", id);
            params.put("user_id", SPUtil.getUserId(context));
            params.put("sing", mSing);
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/del_comment", handler, 990);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Same endpoint as delmyRecord, but the given value is the deleted id and the sign starts from
     * it. The result comes back as 989 and reloads the list.
     */
    private void delErJiRecord(int userId) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            String mSing = Md5Utils.md5(userId + SPUtil.getUserId(context) + "YOUR_SIGN_SALT");
            params.put("id", userId + "");
            params.put("user_id", SPUtil.getUserId(context));
            params.put("sing", mSing);
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/del_comment", handler, 989);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    //禁言
    private void jinYanRole(int uid, int id) {
        // One endpoint serves both ban and unban. The server's reply message is shown either way,
        // and success reloads page 1.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The sign is built from the target uid rather than from the comment id.
            String mSing = Md5Utils.md5(uid + SPUtil.getUserId(context) + "YOUR_SIGN_SALT");
            params.put("user_id", SPUtil.getUserId(context));
            params.put("uid", uid + "");
            params.put("id", id + "");
            params.put("sing", mSing);
            NetsUtils.requestPost(context, params, Urls.ARTICLE_PINLUN + "/banned", handler, 1000);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Opens the login screen and leaves this activity in the back stack.
     */
    private void unloginRemide() {
        Intent mIntent = new Intent(context, LoginActivity.class);
        startActivity(mIntent);
    }

    /**
     * On a press, a touch that isShouldHideInput rejects for the focused view hides the keyboard
     * and clears focus from both inputs, then dispatch continues normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may be null here, and that case is left to isShouldHideInput.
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
        // Other actions go to the window first and fall back to onTouchEvent when it does not
        // consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
