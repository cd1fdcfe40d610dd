/*
 * Shows one top-level comment as a list header with its replies paged below it, lets the user
 * reply to that comment or to one of the replies, and lets them delete either one. The intent
 * extras read in initData fix the top-level comment. getTwoComment posts a request for page
 * pageNo, and the shared handler parses each answer by message code, replacing the list for page
 * one and appending later pages. Posting or deleting a reply resets pageNo to 1 and reloads, while
 * deleting the top-level comment closes the screen. Two input bars share the screen: input_layout
 * answers the top-level comment, and input_layout2 answers a reply chosen in the list, whose
 * target is kept in the erj fields between the tap and the send.
 */
package cn.obnovio.weitaixin.ui.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthPinLunReplyDetailsAdapter;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthTwoPinLunBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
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
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二级评论列表
 */
public class GrowthPinLunReplyDetailsActivity extends BaseActivity implements View.OnLayoutChangeListener,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Filled by ButterKnife.bind in setMyContentView and set back to null by ButterKnife.unbind in
     * onDestroy.
     */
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
    RelativeLayout offlineLayout;//网络异常布局
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;//空白数据布局
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;

    /**
     * Set to this in setMyContentView. It is used for network checks, stored login values, toasts
     * and the adapter.
     */
    private Context context;
    /**
     * Id of the top-level comment, taken from the intent. It is sent as id when loading replies
     * and replying, and as commentid when deleting the comment.
     */
    private String id;
    private String threadid;
    private String uid;
    private String username;
    private String touxiang;
    private String addtime;
    private String content;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The intent value isdelete, or -1 when it is absent. Only the value 1 shows the delete entry
     * in the top-level menu.
     */
    private int isdeletes;

    /**
     * Page of replies last requested, starting at 1. The load-more listener increments it before
     * the request. A later page that fails, comes back empty or has no network steps it back, so
     * the next load asks for that page again.
     */
    private int pageNo = 1;
    /**
     * Holds the most recent page parsed by the handler, not the whole list shown.
     */
    private List<GrowthTwoPinLunBean.RsmBean.DataBean> data;
    private GrowthPinLunReplyDetailsAdapter mAdapter;
    /**
     * One third of the display height, set in setMyContentView. A change in the root layout's
     * bottom edge larger than this is treated as the keyboard opening or closing.
     */
    int keyHeight;
    /**
     * Shared by both action menus. Each show method returns early while a menu is already showing.
     */
    private PopupWindow popupWindow;
    private HeadView headView;
    /**
     * Built once and then reused: dialog confirms deleting a reply, and mdialog confirms deleting
     * the top-level comment.
     */
    Dialog dialog;
    Dialog mdialog;
    //二级评论相关
    private String erjId;
    /**
     * The id, user id and user name of the reply last picked in the list. The adapter listeners
     * fill them, and getTwoCommentReplys and delErJiRecord read them.
     */
    private String erjUid;
    private String erjUser_name;
    /**
     * Delete flag of the reply last picked. The value 1 shows the delete entry in
     * showReplyPopupWindow.
     */
    private int iserjiDel;
    int pinlunPosition = 0;
    //任务
    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.act_growth_comment_detail);
        // Must follow setContentView so the ids can be found, and must come before initView, which
        // uses the bound list view and title.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        // Example: a display 1920 pixels tall gives keyHeight 640.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Registering on parentLl is what drives onLayoutChange, which hides the reply bar when
        // the keyboard closes.
        parentLl.addOnLayoutChangeListener(this);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Message codes: 999 is a first comment page, 997 is a later comment page, 998 is a posted
        // reply, 990 is a top-level delete
        // and 989 is a reply delete. The points-task request uses 123, which has no case and falls
        // to default, so its response is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 997:
                    case 999:
                        try {
                            // Concatenating with an empty string turns a null obj into the text
                            // "null" instead of throwing.
                            String responseData = msg.obj + "";
                            // parser returns the payload string to convert into a bean. An empty
                            // result skips the list update.
                            String data = ParserNetsData.parser(GrowthPinLunReplyDetailsActivity.this, responseData);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthTwoPinLunBean twoPinLun = ParserNetsData.fromJson(data, GrowthTwoPinLunBean.class);
                                // An answer without rsm throws here, and the catch below handles
                                // it the same way as an empty page.
                                GrowthPinLunReplyDetailsActivity.this.data = twoPinLun.getRsm().getData();

                                // The message code tells which page was requested. Page 1 (first
                                // load, refresh, or after a post or delete) replaces the list, and
                                // any later page is appended unless a reload of page 1 has begun.
                                if (msg.what == 999) {
                                    mAdapter.setData(GrowthPinLunReplyDetailsActivity.this.data);
                                } else if (pageNo > 1) {
                                    // Example: with pageNo 3, a 997 answer appends page 3 under
                                    // pages 1 and 2. If a refresh has already set pageNo back to
                                    // 1, the late page is dropped.
                                    mAdapter.addAll(GrowthPinLunReplyDetailsActivity.this.data);
                                }
                            } else if (msg.what == 997 && pageNo > 1) {
                                // Example: an empty page 4 sets pageNo back to 3, so the next
                                // load-more asks for page 4 again.
                                pageNo = pageNo - 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (msg.what == 997 && pageNo > 1) {
                                pageNo = pageNo - 1;
                            }
                        }
                        // Runs on every path of these two cases, including after an exception.
                        CustomProgress.dismissDia();
                        break;
                    case 998://回复评论
                        // Both send buttons are re-enabled whatever the outcome, since both send
                        // paths wait on code 998.
                        send_reply.setClickable(true);
                        send_reply2.setClickable(true);
                        try {
                            String responseData = msg.obj + "";
                            String data = ParserNetsData.parser(GrowthPinLunReplyDetailsActivity.this, responseData);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthPinLunTieBean pinLunTieBean = ParserNetsData.fromJson(data, GrowthPinLunTieBean.class);
                                // Only status 1 counts as posted. The list then reloads from page
                                // 1 so the new reply shows, and the points task is reported.
                                if (pinLunTieBean.getRsm().getStatus() == 1) {
                                    CommonUtil.closeKeybord(reply_content, GrowthPinLunReplyDetailsActivity.this);
                                    pageNo = 1;
                                    getTwoComment();
                                    getTaskData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    case 990: //删除一级评论
                        {
                            String responseData = msg.obj + "";
                            String data = ParserNetsData.parser(GrowthPinLunReplyDetailsActivity.this, responseData);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthTwoPinLunBean twoPinLun = ParserNetsData.fromJson(data, GrowthTwoPinLunBean.class);
                                // Status 1 closes the screen, since the comment shown in the
                                // header no longer exists.
                                if (twoPinLun.getRsm().getStatus() == 1) {
                                    finish();
                                } else {
                                    ToastUtil.show(GrowthPinLunReplyDetailsActivity.this, "删除失败");
                                }
                            }
                            CustomProgress.dismissDia();
                            break;
                        }
                    case 989: //删除二级评论
                        {
                            String responseData = msg.obj + "";
                            String data = ParserNetsData.parser(GrowthPinLunReplyDetailsActivity.this, responseData);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthTwoPinLunBean twoPinLun = ParserNetsData.fromJson(data, GrowthTwoPinLunBean.class);
                                if (twoPinLun.getRsm().getStatus() == 1) {
                                    // Reloads from page 1 so the deleted reply leaves the list,
                                    // then confirms with a toast.
                                    pageNo = 1;
                                    getTwoComment();
                                    ToastUtil.show(GrowthPinLunReplyDetailsActivity.this, "删除成功");
                                } else {
                                    ToastUtil.show(GrowthPinLunReplyDetailsActivity.this, "删除失败");
                                }
                            }
                            CustomProgress.dismissDia();
                            break;
                        }
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        // These extras describe the top-level comment drawn in the header, and they are reused as
        // the target of top-level replies.
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        threadid = getIntent().getStringExtra("threadid");
        addtime = getIntent().getStringExtra("addtime");
        content = getIntent().getStringExtra("content");
        touxiang = getIntent().getStringExtra("touxiang");
        isdeletes = getIntent().getIntExtra("isdelete", -1);
        // pageNo is still 1 at this point, so this request uses code 999 and replaces the list.
        getTwoComment();
    }

    public void initView() {
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new GrowthPinLunReplyDetailsAdapter(context);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("回复");
        // HeadView draws the top-level comment from the intent fields as a header row above the
        // replies.
        headView = new HeadView(this);
        mAdapter.addHeader(headView);
        listView.setAdapter(mAdapter);
        // Pull-to-refresh calls onRefresh, which reloads page 1.
        listView.setRefreshListener(this);
        // Reaching the more footer calls mOnMoreListener, which requests the next page.
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
        // Tapping a reply row stores that reply's id, user and delete flag, closes the first
        // keyboard, then opens the action menu for that reply.
        mAdapter.setRplistener(new GrowthPinLunReplyDetailsAdapter.replyListener() {
            @Override
            public void onClick(View view, String id, String username, String uid, int iserjiDel, int position) {
                GrowthPinLunReplyDetailsActivity.this.iserjiDel = iserjiDel;
                erjUser_name = username;
                erjUid = uid;
                erjId = id;
                CommonUtil.closeKeybord(reply_content, GrowthPinLunReplyDetailsActivity.this);
                showReplyPopupWindow();
            }
        });
        // This listener stores the same reply fields but skips the menu. It opens input_layout2
        // with a reply-to hint and the keyboard straight away.
        mAdapter.setreplyZJListener(new GrowthPinLunReplyDetailsAdapter.replyZJListener() {
            @Override
            public void onClick(View view, String id, String username, String uid, int iserjiDel, int position) {
                GrowthPinLunReplyDetailsActivity.this.iserjiDel = iserjiDel;
                erjUser_name = username;
                erjUid = uid;
                erjId = id;
                CommonUtil.closeKeybord(reply_content, GrowthPinLunReplyDetailsActivity.this);
                input_layout2.setVisibility(View.VISIBLE);
                reply_content2.setHint(" 回复 @" + erjUser_name);
                reply_content2.setFocusable(true);
                reply_content2.setFocusableInTouchMode(true);
                reply_content2.requestFocus();
                reply_content2.performClick();
                CommonUtil.openKeybord(reply_content2, GrowthPinLunReplyDetailsActivity.this);
                reply_content2.requestLayout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the front, the top-level bar and its default hint are
        // restored, replacing any reply-to hint set from the menu.
        input_layout.setVisibility(View.VISIBLE);
        reply_content.setHint("我来说几句...");
    }

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo is advanced before the request, so getTwoComment sends code 997. The failure
            // paths step it back.
            pageNo = pageNo + 1;
            getTwoComment();
        }
    };

    private void getTwoComment() {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params1 = new LinkedHashMap<String, String>();
            // The stored login and session values are sent with every request, or an empty string
            // when none is saved.
            params1.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params1.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            params1.put("id", id);
            params1.put("page", pageNo + "");
            // The message code tells the handler which page kind this is: 999 for page 1 and 997
            // for any other. Example: pageNo 2 gives 997, and that answer is appended.
            NetsUtils.requestPost(context, params1, Urls.GRWOTH_GET_TWO_PINGLUN, handler, pageNo == 1 ? 999 : 997);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            // Without network a load-more is undone: for example, pageNo 3 goes back to 2. Page 1
            // stays at 1.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }
    }

    private void getTwoCommentReply() {
        // Whitespace-only input is rejected. The length check below counts the trimmed text, which
        // is what gets sent.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        // Example: "  hi there " trims to "hi there", which has 8 characters and passes. "hey" has
        // 3 and is rejected.
        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        // Disabled here. A 998 response, or having no network, makes it clickable again.
        send_reply.setClickable(false);
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params1 = new LinkedHashMap<String, String>();
            params1.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params1.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // A top-level reply targets the comment id, uid and username taken from the intent.
            params1.put("threadid", threadid);
            params1.put("comment", reply_content.getText().toString().trim());
            params1.put("id", id);
            params1.put("uid", uid);
            params1.put("username", username);
            NetsUtils.requestPost(context, params1, Urls.GRWOTH_TWO_PINGLUN, handler, 998);
            // The field is cleared as soon as the request is handed off, before the answer is
            // known.
            reply_content.setText("");
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            send_reply.setClickable(true);
        }
    }

    //回复2级评论
    private void getTwoCommentReplys() {
        // Applies the same empty and five-character checks as getTwoCommentReply, on the second
        // input.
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
            Map<String, String> params1 = new LinkedHashMap<String, String>();
            params1.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params1.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            params1.put("threadid", threadid);
            params1.put("comment", reply_content2.getText().toString().trim());
            // Targets the reply last picked in the list, through the erj fields, instead of the
            // top-level comment. Both kinds of reply post to the same URL with code 998.
            params1.put("id", erjId);
            params1.put("uid", erjUid);
            params1.put("username", erjUser_name);
            NetsUtils.requestPost(context, params1, Urls.GRWOTH_TWO_PINGLUN, handler, 998);
            reply_content2.setText("");
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            send_reply2.setClickable(true);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Restarts at page 1, and the 999 answer replaces the whole list.
        pageNo = 1;
        getTwoComment();
    }

    @OnClick({R.id.rl_back, R.id.send_reply, R.id.reply_content, R.id.send_reply2, R.id.reply_content2})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.reply_content:
                // Makes the first input focusable again, since a send turns that off, and then
                // opens the keyboard.
                reply_content.setFocusable(true);
                reply_content.setFocusableInTouchMode(true);
                reply_content.requestFocus();
                reply_content.requestLayout();
                CommonUtil.openKeybord(reply_content, this);
                break;
            case R.id.send_reply: //回复一级评论
                // The send call clears the field once it has built the request, so text that
                // was not sent is kept.
                if (!WTXUtils.isDoubleClick()) {
                    getTwoCommentReply();
                }
                // Runs even when the send was rejected or skipped as a double tap: the hint is
                // reset and the field stops taking focus until it is tapped again.
                reply_content.setHint("我来说几句...");
                reply_content.setFocusable(false);

                break;
            case R.id.send_reply2:
                if (!WTXUtils.isDoubleClick()) {
                    getTwoCommentReplys();
                }
                // The second input stops taking focus until a menu action or list tap makes it
                // focusable again.
                reply_content2.setFocusable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the old and new bottom edge of parentLl with keyHeight. A zero bottom, as on
        // the first layout pass, is ignored. Example: with keyHeight 640, a bottom going from 1000
        // to 1800 rises by 800, which is read as the keyboard closing, so the reply bar is hidden.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // 软键盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // 软键盘收起
            input_layout2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that ButterKnife.bind set in setMyContentView.
        ButterKnife.unbind(this);
    }

    /**
     * Bottom action menu for the top-level comment, with reply, cancel, and delete only when
     * isdeletes is 1. Nothing happens while the shared popup is already showing.
     */
    private void showOneReplyPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.reply_record_edit, null);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //回复一级评论
                input_layout.setVisibility(View.VISIBLE);
                if (username != null) {
                    // Without a username from the intent, the hint keeps whatever text it had
                    // before.
                    reply_content.setHint(" 回复 @" + username);
                }
                reply_content.setFocusable(true);
                reply_content.setFocusableInTouchMode(true);
                reply_content.requestFocus();
                reply_content.performClick();
                reply_content.requestLayout();
                // Shows the keyboard for reply_content after 500 ms. A new Timer is created on
                // each tap.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) reply_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(reply_content, 0);
                    }
                }, 500);
            }
        });

        if (1 == isdeletes) {
            view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除一级评论
                    popupWindow.dismiss();
                    showOnePinLunDelDialog();
                }
            });
        } else {
            view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Since the popup is focusable and outside-touchable with a transparent background, a tap
        // outside it closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the activity before showing the menu. The dismiss listener restores full alpha, so
        // every way of closing the menu undoes the dim.
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(parentLl, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void showFinishDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(context, R.style.Dialog);
        View view = inflater.inflate(R.layout.dialog_show_content, null);
        TextView posButton;
        posButton = (TextView) view.findViewById(R.id.posButton);

        dialog.addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                input_layout2.setVisibility(View.VISIBLE);
                reply_content2.setHint(" 回复 @" + erjUser_name);
                reply_content2.setFocusable(true);
                reply_content2.setFocusableInTouchMode(true);
                reply_content2.requestFocus();
                reply_content2.performClick();
                CommonUtil.openKeybord(reply_content2, GrowthPinLunReplyDetailsActivity.this);
                reply_content2.requestLayout();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Same menu as showOneReplyPopupWindow, but it acts on the reply held in the erj fields. Reply
     * opens input_layout2, and delete appears only when iserjiDel is 1.
     */
    private void showReplyPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.reply_record_edit, null);
        view.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //回复二级评论
                input_layout2.setVisibility(View.VISIBLE);
                reply_content2.setHint(" 回复 @" + erjUser_name);
                reply_content2.setFocusable(true);
                reply_content2.setFocusableInTouchMode(true);
                reply_content2.requestFocus();
                reply_content2.performClick();
                reply_content2.requestLayout();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) reply_content2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(reply_content2, 0);
                    }
                }, 500);
            }
        });

        if (1 == iserjiDel) {
            view.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除子评论
                    popupWindow.dismiss();
                    showPinLunDelDialog();
                }
            });
        } else {
            view.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }


        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        // 设置好参数之后再show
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // alpha applies to the whole activity window. Exactly 1 clears FLAG_DIM_BEHIND and any
        // other value sets it. Example: the menus pass 0.5f while they are open.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    private void showPinLunDelDialog() {
        // The dialog is built on first use and only shown on later calls. A dialog that is already
        // showing is cancelled first.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.growth_dialog_record_delete, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            // In this layout negativeButton confirms the delete, while positiveButton only closes
            // the dialog.
            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    delErJiRecord();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    /**
     * Same pattern as showPinLunDelDialog, using mdialog and its own layout. The confirm button
     * calls delmyRecord.
     */
    private void showOnePinLunDelDialog() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.cancel();
        }
        if (mdialog == null) {
            mdialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.growth_dialog_record_delete2, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdialog.cancel();
                }
            });

            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mdialog.cancel();
                    delmyRecord();
                }
            });
            mdialog.setCanceledOnTouchOutside(false);
            mdialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mdialog.show();
    }

    /**
     * 删除 一级评论
     */
    private void delmyRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params1 = new LinkedHashMap<String, String>();
            params1.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params1.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // The comment id goes in the URL query as commentid, while the login and session
            // values go in the post body. A successful 990 answer closes the screen.
            NetsUtils.requestPost(context, params1, Urls.DEL_GRWOTH_PINGLUN + "?commentid=" + id, handler, 990);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 删除2级评论
     */
    private void delErJiRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params1 = new LinkedHashMap<String, String>();
            params1.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            params1.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Same request, made for the reply in erjId. A successful 989 answer reloads page 1.
            NetsUtils.requestPost(context, params1, Urls.DEL_GRWOTH_PINGLUN + "?commentid=" + erjId, handler, 989);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * List header that draws the top-level comment from the intent fields. onCreateView inflates
     * growth_reply_head, and onBindView fills it and wires its two buttons.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private CircleImageView ivIcon;
        private TextView tvUserName, tv_content, tv_time, tv_chak_yuanwen;
        private ImageView iv_guanli;

        public HeadView(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflates with the activity's context field rather than the FrameLayout's own
            // context.
            return LayoutInflater.from(context).inflate(R.layout.growth_reply_head, parent, false);
        }

        @Override
        public void onBindView(View view) {
            ivIcon = (CircleImageView) view.findViewById(R.id.iv_icon);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.content);
            tv_chak_yuanwen = (TextView) view.findViewById(R.id.tv_chak_yuanwen);
            iv_guanli = (ImageView) view.findViewById(R.id.iv_guanli);


            // Loads the avatar from touxiang, using home_head_icon when no image is available.
            WtxImageLoader.getInstance().displayImage(context, touxiang, ivIcon, R.mipmap.home_head_icon);
            tvUserName.setText(username);
            tv_time.setText(addtime);
            tv_content.setText(content);

            // The view-original link just closes this screen.
            tv_chak_yuanwen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            iv_guanli.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //一级评论操作菜单
                    input_layout2.setVisibility(View.GONE);
                    CommonUtil.closeKeybord(reply_content2, GrowthPinLunReplyDetailsActivity.this);
                    showOneReplyPopupWindow();
                }
            });
        }
    }


    /**
     * 屏幕点击事件处理
     *
     * @param ev 触摸事件
     * @return 是否消费
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, when WTXUtils.isShouldHideInput returns true for the focused view
        // and the touch, the keyboard is hidden and both inputs lose focus. The event is then
        // dispatched normally.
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

    /**
     * ====完成评论任务   加分 ====
     */
    private void getTaskData() {
        // Reports task 7 for the current user with a GET request. Only the 998 case calls it,
        // after a reply posts with status 1.
        if (NetsUtils.isNetWorkConnected(context)) {
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("taskId", "7");
            NetsUtils.requestGet(context, params, urlTask, handler, 123);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

}
