/*
 * Shows one group comment as a list header, built from intent extras, above pages of its replies.
 * It lets the user reply to that comment or to one reply, and delete either one. initData reads
 * the extras and asks for page 1. Every network call reports to the single handler built in
 * initHandler, which parses the JSON and then refreshes the adapter, reloads page 1 or finishes
 * the screen. The fields pageNo, pinLunType and the erj* target fields are shared state across the
 * click handlers, the popups and that handler. onLayoutChange watches the root's height to switch
 * the input bar between a compact and an expanded form as the keyboard shows and hides.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Constant;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.EmojiAdapter;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunTieBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthTwoPinLunBean;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanZiPinLunReplyDetailsAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiTwoReplysBean;
import cn.obnovio.weitaixin.utils.AppManager;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 圈子详情回复
 */
public class QuanZiPinLunReplyDetailsActivity extends BaseActivity
        implements View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Set to the activity itself in setMyContentView before initView runs, because the adapter,
     * HeadView and the request helpers all use it.
     */
    private Context context;
    /**
     * Holds HeadView as its header row, followed by reply rows; the handler replaces its rows for
     * page 1 and appends them for later pages.
     */
    private QuanZiPinLunReplyDetailsAdapter mAdapter;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.tv_Tips)
    TextView tvTips;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout exceptionNetLayout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout exceptionNodataLayout;
    @Bind(R.id.reply_content)
    EditText reply_content;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.rl_use)
    RelativeLayout rlUse;
    @Bind(R.id.add_emoji)
    ImageView addEmoji;//添加添加表情
    @Bind(R.id.la_reply)
    LinearLayout laReply;
    @Bind(R.id.la_emoji)
    LinearLayout laEmoji;
    @Bind(R.id.emoji_view)
    EasyRecyclerView emojiView;
    @Bind(R.id.input_layout)
    RelativeLayout inputLayout;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.view_background)
    View viewBackground;
    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;

    //当前页码
    private int pageNo = 1;

    /**
     * Id of the head comment, used to list its replies, to delete it, and as the reply target when
     * pinLunType is not 2.
     */
    private String id;
    /**
     * Author of the head comment; used as the reply target together with id, and passed as user_id
     * when the avatar is tapped.
     */
    private String uid;
    private String username;
    /**
     * Sent with every reply, whether it is addressed to the head comment or to a single reply.
     */
    private String threadid;
    private String addtime;
    private String content;
    private String touxiang;
    private String group_ids;//加入圈子ID
    /**
     * Only the value "1" shows the delete entry in the head comment's popup.
     */
    private String isdeletes;//判断是否删除
    private String islz;//判断是否楼主
    private String isyz;
    private String loucengnum;//楼层数
    /**
     * Only the value "0" allows replying; any other value, including null, shows the muted toast
     * instead.
     */
    private String forbit;//判断是否被禁言
    /**
     * Read from the intent with default 0 and set to 1 after a successful join response.
     */
    private int is_add;//是否加入圈子
    private String isHasAD;//是否有广告

    private PopupWindow popupWindow;

    private LinearLayoutManager linearLayoutManager;
    private List<QuanZiTwoReplysBean.RsmBean.DataBean> data;

    /**
     * The erj* fields describe the reply chosen in the list and are the target of a send only
     * while pinLunType is 2.
     */
    private String erjId;//二级评论列表ID
    private String erjUid;
    private String erjUser_name;//二级评论列表用户名
    /**
     * Starts at the field default 0; at send time any value other than 2 goes to
     * getTwoCommentReply, so 0 behaves like 1.
     */
    private int pinLunType; //一级评论为1 二级评论为2
    /**
     * Filled from the position argument of the adapter's replyListener; showReplyPopupWindow
     * offers delete only when it equals 1.
     */
    private int iserjiDel;
    private String erislz;//判断是否楼主

    Dialog dialogadd;
    int pinlunPosition;

    @Override
    public void setMyContentView() {
        // Must come before initView, which builds the adapter and header with this context.
        context = this;
        setContentView(R.layout.activity_growth_pin_lun_reply_details);
        // Binding has to happen before initView, because initView uses listView and tvTitle
        // straight away.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the registration would outlive the
        // activity.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        // The keyboard threshold is a third of the display height, for example 1920 px gives 640
        // px. onLayoutChange counts only larger jumps in the root's bottom edge as the keyboard
        // opening or closing.
        keyHeight = this.getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Added after keyHeight is set, so the first layout callback already has a real threshold
        // to compare against.
        parentLl.addOnLayoutChangeListener(this);

    }

    /**
     * The handler is stored in the inherited handler field, which every request method passes to
     * NetsUtils.requestPost with its message code.
     */
    @Override
    public void initHandler() {
        // One handler serves every request on this screen, keyed by message code. 990 deletes the
        // head comment, 989 deletes a reply, 101 joins the group, 998 sends a reply, 999 loads
        // the first page of replies and 997 a later page.
        handler = new Handler() {
            // Each case turns msg.obj into a string and hands it to ParserNetsData; an empty parse
            // result skips the bean handling.
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String json;
                String result;
                switch (msg.what) {

                    // Deleting the head comment removes the thing this screen shows, so success
                    // closes the screen instead of reloading it.
                    case 990:
                        // 删除评论
                        json = msg.obj + "";
                        result = ParserNetsData.parser(QuanZiPinLunReplyDetailsActivity.this, json);
                        if (!TextUtils.isEmpty(result)) {
                            GrowthTwoPinLunBean growthHomeDetailsBean = ParserNetsData.fromJson(result, GrowthTwoPinLunBean.class);
                            if (growthHomeDetailsBean.getRsm().getStatus() == 1) {
                                finish();
                            } else {
                                ToastUtil.show(QuanZiPinLunReplyDetailsActivity.this, "删除失败");
                            }
                        }
                        // The progress dialog is dismissed whatever the outcome, including an
                        // empty parse result.
                        CustomProgress.dismissDia();
                        break;
                    case 989:
                        // 删除二级评论
                        json = msg.obj + "";
                        result = ParserNetsData.parser(QuanZiPinLunReplyDetailsActivity.this, json);
                        if (!TextUtils.isEmpty(result)) {
                            GrowthTwoPinLunBean growthHomeDetailsBean = ParserNetsData.fromJson(result, GrowthTwoPinLunBean.class);
                            if (growthHomeDetailsBean.getRsm().getStatus() == 1) {
                                // Resetting to page 1 before reloading makes getTwoComment use
                                // code 999, so the list is replaced and the deleted reply
                                // disappears.
                                pageNo = 1;
                                getTwoComment();
                                ToastUtil.show(QuanZiPinLunReplyDetailsActivity.this, "删除成功");
                            } else {
                                ToastUtil.show(QuanZiPinLunReplyDetailsActivity.this, "删除失败");
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    case 101:
                        //加入圈子回调
                        try {
                            json = msg.obj + "";
                            // Only this case runs checkoutData before parsing; when it fails,
                            // nothing is shown and the join state stays as it was.
                            if (ParserNetsData.checkoutData(context, json)) {
                                result = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(result)) {
                                    QuanTieStatusBean bean = ParserNetsData.fromJson(result, QuanTieStatusBean.class);
                                    if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(context, "成功加入圈子");
                                        // Marks the user as a member, then reloads page 1 and
                                        // posts a StatesBean event with code 937 on EventBus.
                                        is_add = 1;
                                        pageNo = 1;
                                        getTwoComment();
                                        EventBus.getDefault().post(new StatesBean(937));
                                    } else {
                                        ToastUtil.show(context, bean.getRsm().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 998://二级评论回复
                        // Re-enabled before any parsing, so the send button works again even if
                        // the response cannot be read.
                        tvSend.setClickable(true);
                        try {
                            json = msg.obj + "";
                            result = ParserNetsData.parser(QuanZiPinLunReplyDetailsActivity.this, json);
                            if (!TextUtils.isEmpty(result)) {
                                GrowthPinLunTieBean growthPinLunTieBean = ParserNetsData.fromJson(result, GrowthPinLunTieBean.class);
                                if (growthPinLunTieBean.getRsm().getStatus() == 1) {
                                    // On success the keyboard is closed and page 1 is reloaded, so
                                    // the new reply shows in the list.
                                    CommonUtil.closeKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                                    pageNo = 1;
                                    getTwoComment();
                                }
                                // Any parsed response, success or not, returns the send target to
                                // the head comment until a reply is picked again.
                                pinLunType = 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    case 997:
                    case 999:
                        //根据ID获取评论
                        try {
                            // Codes 997 and 999 share the parsing; msg.what decides whether the
                            // rows replace the list or are appended to it.
                            json = msg.obj + "";
                            result = ParserNetsData.parser(QuanZiPinLunReplyDetailsActivity.this, json);
                            if (!TextUtils.isEmpty(result)) {
                                QuanZiTwoReplysBean twoReplysBean = ParserNetsData.fromJson(result, QuanZiTwoReplysBean.class);
                                // The page's rows are kept in the data field as well as being
                                // handed to the adapter.
                                data = twoReplysBean.getRsm().getData();
                                // Page 1 replaces the list (refresh, or reload after a delete or
                                // reply). Any later page is appended unless a reload of page 1
                                // has begun.
                                if (msg.what == 999) {
                                    mAdapter.setData(data);
                                } else if (pageNo > 1) {
                                    mAdapter.addAll(data);
                                }
                            } else if (msg.what == 997 && pageNo > 1) {
                                // A later page that came back empty is undone, so the next
                                // load-more asks for the same page again; for example a failed
                                // page 3 sets pageNo back to 2, and the next scroll requests 3.
                                pageNo = pageNo - 1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The same rollback happens when parsing throws, so a broken page is
                            // never skipped.
                            if (msg.what == 997 && pageNo > 1) {
                                pageNo = pageNo - 1;
                            }
                        }

                        CustomProgress.dismissDia();
                        break;
                }
            }
        };
    }

    public void initView() {
        // Replies are shown in a vertical, non-reversed list.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new QuanZiPinLunReplyDetailsAdapter(context);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("回复详情");

        // The header is added before the adapter is attached, so the head comment is always the
        // first row, above every page of replies.
        headView = new HeadView(this);
        mAdapter.addHeader(headView);
        listView.setAdapter(mAdapter);
        // Pull-to-refresh calls onRefresh, which reloads page 1.
        listView.setRefreshListener(this);
        //设置listView加载更多事件
        mAdapter.setMore(R.layout.view_more, mOnMoreListener);

        // Footer layout the adapter shows once it has no more pages to load.
        mAdapter.setNoMore(R.layout.view_nomore);
        // Tapping a reply's more control records that reply as the send target and opens its
        // popup; logged-out users are sent to the login screen instead.
        mAdapter.setRplistener(new QuanZiPinLunReplyDetailsAdapter.replyListener() {
            @Override
            public void onClick(View view, String id, String username, String uid, int posotion, String isLz, int isdelete) {
                if (SPUtil.isLogin(context)) {
                    pinLunType = 2;

                    iserjiDel = posotion;
                    erjUser_name = username;
                    erjUid = uid;
                    erjId = id;
                    erislz = isLz;
                    // The keyboard is closed first, so the popup is not shown on top of it.
                    CommonUtil.closeKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                    showReplyPopupWindow();
                    MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_more");
                } else {
                    unloginRemide();
                }

            }
        });
        // A direct reply to a reply skips the popup: it sets the target, puts the name in the hint
        // and focuses the input, but only when forbit is "0".
        mAdapter.setreplyZJListener(new QuanZiPinLunReplyDetailsAdapter.replyZJListener() {
            @Override
            public void onClick(View view, String id, String username, String uid, int posotion, int isdelete) {
                if (SPUtil.isLogin(context)) {

                    if ("0".equals(forbit)) {
                        pinLunType = 2;
                        iserjiDel = posotion;
                        erjUser_name = username;
                        erjUid = uid;
                        erjId = id;
                        inputLayout.setVisibility(View.VISIBLE);
                        reply_content.setHint(" 回复 @" + erjUser_name);
                        reply_content.requestFocus();
                        // The keyboard is opened on a new Handler 500 ms after focus is requested,
                        // not straight away.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CommonUtil.openKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                            }

                        }, 500L);
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }

                } else {
                    unloginRemide();
                }

            }
        });

    }

    /**
     * On every return to the screen the input bar is shown and the hint goes back to the default;
     * pinLunType and the erj* fields are not reset, so a reply chosen earlier is still the target.
     */
    @Override
    protected void onResume() {
        super.onResume();
        inputLayout.setVisibility(View.VISIBLE);
        reply_content.setHint("我来说几句...");
    }

    /**
     * 获取根据评论 Id获取二级评论
     */
    private void getTwoComment() {
        // Requests page pageNo of replies under the head comment id. The result arrives as message
        // 999 for page 1 and 997 for a later page.
        if (NetsUtils.isNetWorkConnected(context)) {
            // The login name and session come from shared preferences and default to empty text
            // when they are not stored.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            map.put("id", id);
            map.put("page", pageNo + "");
            // The message code follows pageNo, and the handler uses it to decide between replacing
            // the list and appending to it.
            NetsUtils.requestPost(context, map, Urls.COMMENT_LIST_TWOS_QUANZI, handler, pageNo == 1 ? 999 : 997);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            // Offline, a load-more is undone so the same page is requested next time; page 1 stays
            // at 1.
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
        }

    }

    /**
     * 评论 二级回复
     */
    private void getTwoCommentReply() {
        // Emptiness and the 5-character minimum are both judged on the trimmed text, which is what
        // gets sent.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            // Example: "  ab c " trims to "ab c", which has 4 characters, so it is rejected even
            // though it is not empty.
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        } else if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        // Stays unclickable until the 998 response, or having no network, re-enables it.
        tvSend.setClickable(false);
        // When the network check passes, the button stays disabled until the 998 message
        // re-enables it.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Addressed to the head comment: its id, uid and username are sent as the reply
            // target.
            map.put("threadid", threadid);
            map.put("comment", reply_content.getText().toString().trim());
            map.put("id", id);
            map.put("uid", uid);
            map.put("username", username);
            NetsUtils.requestPost(context, map, Urls.GRWOTH_TWO_PINGLUN, handler, 998);
            // The input is cleared as soon as the request is issued, before any response arrives.
            reply_content.setText("");
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            tvSend.setClickable(true);
        }
    }


    /**
     * Starts paging again from 1, so the 999 response replaces every row, not just the first page.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getTwoComment();
    }

    private HeadView headView;

    /**
     * Header row that renders the head comment from the activity's fields; onBindView reads them
     * again on every bind, so changes to those fields show up on the next rebind.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        private CircleImageView ivIcon;
        private TextView tvUserName;
        private TextView tv_time;
        private TextView tv_content;
        private TextView tv_times;//二级的评论时间
        private TextView loceng;
        private ImageView ivLouZhuTag;//楼主
        private View v_us;
        ImageView rlTag;

        /**
         * Only passes the context on; the real row view comes from onCreateView.
         */
        public HeadView(Context context) {
            super(context);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflated with the activity context into the list parent, without attaching it; the
            // adapter does the attaching.
            return LayoutInflater.from(context).inflate(R.layout.quanzi_reply_head, parent, false);
        }

        @Override
        public void onBindView(View headerView) {
            // View lookups are repeated on every bind, because the header view handed in may be a
            // new one.
            ivIcon = (CircleImageView) headerView.findViewById(R.id.iv_icon);
            tvUserName = (TextView) headerView.findViewById(R.id.tv_user_name);
            tv_time = (TextView) headerView.findViewById(R.id.tv_time);
            tv_content = (TextView) headerView.findViewById(R.id.content);
            ivLouZhuTag = (ImageView) headerView.findViewById(R.id.iv_louzhu_tag);
            tv_times = (TextView) headerView.findViewById(R.id.tv_times);
            loceng = (TextView) headerView.findViewById(R.id.tv_louceng);
            v_us = headerView.findViewById(R.id.v_us);
            rlTag = (ImageView) headerView.findViewById(R.id.rl_tag);

            // The floor-owner tag is shown only when islz is "1"; null or any other value hides
            // it.
            if ("1".equals(islz)) {
                ivLouZhuTag.setVisibility(View.VISIBLE);
            } else {
                ivLouZhuTag.setVisibility(View.GONE);
            }

            // With no floor number, INVISIBLE is used instead of GONE, so the separator and label
            // keep their space in the layout.
            if (!TextUtils.isEmpty(loucengnum)) {
                loceng.setText(loucengnum);
                v_us.setVisibility(View.VISIBLE);
                loceng.setVisibility(View.VISIBLE);
            } else {
                v_us.setVisibility(View.INVISIBLE);
                loceng.setVisibility(View.INVISIBLE);
            }

            // The avatar falls back to the default head icon while loading or when touxiang cannot
            // be loaded.
            WtxImageLoader.getInstance().displayImage(context, touxiang, ivIcon, R.mipmap.home_head_icon);
            ivIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonActivity.class);
                    intent.putExtra("user_id", uid + "");
                    context.startActivity(intent);
                }
            });

            tvUserName.setText(username);
            // tv_time shows the isyz extra and tv_times shows addtime, both as plain text.
            tv_time.setText(isyz);
            tv_times.setText(addtime);
            //防止复用发生内容重复，在重用时先清除原内容
            tv_content.setText("");
            //重新加载表情
            if (content.contains("[") && content.contains("]")) {
                // Example: "hi[smile]yo" splits on "[" into "hi" and "smile]yo", then on "]" into
                // "hi", "smile" and "yo". Each piece that is a key in eMojiKeyMap becomes an image
                // and the rest stays text. The brackets never reach the screen, so a non-emoji
                // "[x]" shows as "x".
                ArrayList<String> conArrayList = new ArrayList<>();
                //先通过“[”来截取字符串
                String[] split1 = content.split("\\[");
                //分别遍历split1通过]将图片分加出来
                for (int i = 0; i < split1.length; i++) {
                    String[] split2 = split1[i].split("\\]");
                    for (int j = 0; j < split2.length; j++) {
                        conArrayList.add(split2[j]);
                    }
                }

                //拆分完成后转化SpannableString并显示
                for (String conS : conArrayList) {
                    if (Constant.eMojiKeyMap.containsKey(conS)) {
                        // The image is looked up by resource name in mipmap through getResource,
                        // then scaled to exactly 60 x 60 px.
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), this.getResource(context, Constant.eMojiKeyMap.get(conS)));
                        //得到bitmap的宽和高
                        int bitmapW = bitmap.getWidth();
                        int bitmapH = bitmap.getHeight();
                        //设置想要的大小
                        float newWH = 60;
                        //计算压缩的比率
                        float scaleW = newWH / bitmapW;
                        // The two axes are scaled separately, so the aspect ratio is not kept; for
                        // example a 120 x 90 image gets 0.5 and about 0.667 and ends up 60 x 60.
                        float scaleH = newWH / bitmapH;
                        //获取想要缩放的matrix
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleW, scaleH);
                        //获取新的bitmap
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapW, bitmapH, matrix, true);

                        // The span covers the whole key text, so the image takes the place of the
                        // emoji name in the view.
                        SpannableString spannableString = new SpannableString(conS);
                        int length = conS.length();
                        ImageSpan imageSpan = new ImageSpan(context, bitmap);
                        int start = 0;
                        int end = length;
                        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;//设置规则
                        spannableString.setSpan(imageSpan, start, end, flag);
                        tv_content.append(spannableString);
                    } else {
                        tv_content.append(conS);
                    }
                }
            } else {
                // Plain text without both brackets is shown as it is; empty content leaves the
                // view with the cleared text.
                if (!TextUtils.isEmpty(content)) {
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(content);
                }
            }

            // The tag opens the head comment's popup, which offers reply, delete when allowed, and
            // cancel.
            rlTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil.closeKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                    showOneReplyPopupWindow();
                    MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_more");
                }
            });
        }

        /**
         * getIdentifier gives 0 when no mipmap of that name exists in the app package.
         */
        public int getResource(Context context, String imageName) {
            Resources resources = context.getResources();
            int resId = resources.getIdentifier(imageName, "mipmap",
                    context.getPackageName());
            return resId;
        }
    }

    /**
     * One handler serves all three bound views and tells them apart by id.
     */
    @OnClick({R.id.rl_back, R.id.reply_content, R.id.tv_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.reply_content:
                // Tapping the input only takes focus and opens the keyboard for a logged-in user
                // whose forbit is "0".
                if (SPUtil.isLogin(context)) {

                    if ("0".equals(forbit)) {
                        reply_content.setFocusable(true);
                        reply_content.setFocusableInTouchMode(true);
                        reply_content.requestFocus();
                        reply_content.requestLayout();
                        CommonUtil.openKeybord(reply_content, this);
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }

                } else {
                    unloginRemide();
                }

                break;
            case R.id.tv_send:
                // The input bar is collapsed first, with the same steps as tapping the dim
                // background, whether or not the send goes ahead.
                findViewById(R.id.view_background).setVisibility(View.GONE);
                reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
                reply_content.requestLayout();
                inputLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
                reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
                laEmoji.setVisibility(View.GONE);
                reply_content.setGravity(Gravity.CENTER);
                emojiView.setVisibility(View.GONE);
                CommonUtil.closeKeybord(reply_content, this);

                if (SPUtil.isLogin(context)) {

                    if ("0".equals(forbit)) {
                        // pinLunType 2 sends to the chosen reply; any other value sends to the
                        // head comment.
                        if (pinLunType == 2) {
                            // The send is skipped when WTXUtils.isDoubleClick reports a repeated
                            // tap.
                            if (!WTXUtils.isDoubleClick()) {
                                getTwoCommentReplys();
                            }
                        } else {
                            if (!WTXUtils.isDoubleClick()) {
                                getTwoCommentReply();
                            }

                        }

                        // The send methods clear the text once they have built the request, so
                        // text that was not sent is kept.
                        reply_content.setHint("我来说几句...");
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }
                } else {
                    unloginRemide();
                }

                break;
        }
    }

    /**
     * 评论 二级回复
     */
    private void getTwoCommentReplys() {
        // Same checks and flow as getTwoCommentReply, but the reply is addressed to the chosen
        // reply through erjId, erjUid and erjUser_name, at the same endpoint and with the same
        // code 998.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        } else if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }
        tvSend.setClickable(false);
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            map.put("threadid", threadid);
            map.put("comment", reply_content.getText().toString().trim());
            map.put("id", erjId);
            map.put("uid", erjUid);
            map.put("username", erjUser_name);
            NetsUtils.requestPost(context, map, Urls.GRWOTH_TWO_PINGLUN, handler, 998);
            // The text is cleared once the request is issued, just as in the head-comment version.
            reply_content.setText("");
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
            tvSend.setClickable(true);
        }
    }

    /**
     * Pixel threshold set in setMyContentView and read by onLayoutChange.
     */
    int keyHeight;

    @Override
    public void initData() {

        // Each extra that is missing stays null, except is_add, which defaults to 0.
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        threadid = getIntent().getStringExtra("threadid");
        addtime = getIntent().getStringExtra("addtime");
        content = getIntent().getStringExtra("content");
        touxiang = getIntent().getStringExtra("touxiang");
        isdeletes = getIntent().getStringExtra("isdelete");
        islz = getIntent().getStringExtra("islz");
        isyz = getIntent().getStringExtra("isyz");
        loucengnum = getIntent().getStringExtra("loucengnum");
        forbit = getIntent().getStringExtra("forbit");
        is_add = getIntent().getIntExtra("is_add", 0);
        group_ids = getIntent().getStringExtra("group_ids");
        isHasAD = getIntent().getStringExtra("isHasAD");
        // pageNo is still 1 here, so the first request uses code 999 and fills the list.
        getTwoComment();

        // The emoji picker is a grid with 7 columns, fed from Constant.emojiList.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 7);
        emojiView.setLayoutManager(gridLayoutManager);
        final EmojiAdapter emojiAdapter = new EmojiAdapter(context);
        emojiView.setAdapter(emojiAdapter);

        emojiAdapter.setData(Constant.emojiList);
        emojiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                // Choosing the delete item inserts nothing; any other item is cast to its name and
                // inserted at the cursor.
                if (obj.equals("emoji_delete")) { //如果最后一个为删除按钮就不显示表情

                } else {
                    String emojiName = (String) obj;
                    addEmoji(emojiName);
                }
            }
        });
        // Toggles the emoji grid and swaps the icon to match; opening the grid closes the
        // keyboard, so the two never show together.
        addEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                    addEmoji.setImageResource(R.mipmap.add_emoji);
                } else {
                    CommonUtil.closeKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                    emojiView.setVisibility(View.VISIBLE);
                    addEmoji.setImageResource(R.mipmap.key_broad);
                }
            }
        });
        // Tapping the dim background closes the keyboard and puts the input bar back in its
        // compact form, then hides the background itself.
        findViewById(R.id.view_background).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.closeKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);

                reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
                reply_content.requestLayout();
                inputLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
                reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
                laEmoji.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                reply_content.setGravity(Gravity.CENTER);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Example with keyHeight 640: a bottom edge that drops from 1800 to 1000 moves by 800, which
     * counts as the keyboard opening. A rise of the same size counts as it closing. Callbacks
     * where either bottom is 0 are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) { //键盘弹起
            // On opening, the input grows to 60 dp, aligns left, shows the emoji row and turns on
            // the dim background.
            reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 60);
            reply_content.requestLayout();
            addEmoji.setImageResource(R.mipmap.add_emoji);
            laEmoji.setVisibility(View.VISIBLE);
            inputLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            reply_content.setGravity(Gravity.LEFT);
            findViewById(R.id.view_background).setVisibility(View.VISIBLE);
            reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_background_gray));


        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) { //键盘收起
            // On closing, the bar stays expanded while the emoji grid is visible, so switching
            // from the keyboard to the grid keeps the panel open.
            if (emojiView.getVisibility() == View.VISIBLE) {
                return;
            }
            reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
            reply_content.requestLayout();
            inputLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
            reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
            laEmoji.setVisibility(View.GONE);
            reply_content.setGravity(Gravity.CENTER);
            findViewById(R.id.view_background).setVisibility(View.GONE);
        }
    }

    /**
     * Inserts the emoji's text code, taken from eMojiMap, at the cursor. The input gets plain
     * text, so it shows the code and not an image.
     */
    private void addEmoji(String emojiName) {
        // The cursor is read before setText, because setText resets the selection; it is then put
        // back just after the inserted code.
        int index = reply_content.getSelectionStart(); //获取光标所在位置
        String emoji = Constant.eMojiMap.get(emojiName);

        String oldText = reply_content.getText().toString();
        if (!TextUtils.isEmpty(oldText)) {
            StringBuilder builder = new StringBuilder(oldText);
            builder.insert(reply_content.getSelectionStart(), emoji);
            reply_content.setText(builder.toString());

        } else {
            reply_content.setText(emoji);
        }

        CharSequence info = reply_content.getText();
        if (info instanceof Spannable) {
            Spannable spanText = (Spannable) info;
            // Example: text "abc" with the cursor at 1 and a 4-character code gives "a" followed
            // by the code and "bc", with the cursor at 5.
            Selection.setSelection(spanText, index + emoji.length());
        }
    }


    /**
     * Unbinding clears the view fields, and the unregister matches the register in
     * setMyContentView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEventMainThread(StatesBean bean) {

    }

    Dialog dialog;

    /**
     * 显示编辑或者删除或者回复弹窗
     */
    private void showOneReplyPopupWindow() {
        // 如果window不为空，并且已经显示
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        // Shares the popupWindow field with showReplyPopupWindow, so the early return keeps either
        // popup from opening while the other is shown.
        View popupView = getLayoutInflater().inflate(R.layout.reply_record_edit, null);

        popupView.findViewById(R.id.tv_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_huifu");
                if (SPUtil.isLogin(context)) {
                    if ("0".equals(forbit)) {
                        popupWindow.dismiss();
                        // Choosing reply here sets the target back to the head comment and puts
                        // its author's name in the hint.
                        pinLunType = 1;
                        inputLayout.setVisibility(View.VISIBLE);

                        //圈子
                        if (username != null) {
                            reply_content.setHint(" 回复 @" + username);
                        }

                        reply_content.requestFocus();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CommonUtil.openKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                            }

                        }, 500L);
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }
                } else {
                    unloginRemide();
                }
            }
        });

        // The delete entry exists only when the isdelete extra is "1"; it opens the confirmation
        // dialog for the head comment.
        if ("1".equals(isdeletes)) {

            popupView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SPUtil.isLogin(context)) {
                        popupWindow.dismiss();
                        showOnePinLunDelDialog();
                    } else {
                        unloginRemide();
                    }
                    MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_delete");
                }
            });
        } else {
            popupView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }

        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // 设置点击window外部是否可以消失
        popupWindow.setOutsideTouchable(true);
        // 设置get焦点
        popupWindow.setFocusable(true);

        // The window behind is dimmed to 0.5 while the popup is open, and the dismiss listener
        // puts it back to 1.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        // This later call replaces the animation style set just after construction, so it is the
        // one used when the popup is shown.
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在底部显示
        popupWindow.showAtLocation(parentLl,
                Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 显示编辑或者删除二级评论弹窗
     */
    private void showReplyPopupWindow() {
        // 如果window不为空，并且已经显示
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        // Used for a chosen reply; its reply entry leaves pinLunType at the 2 set by
        // replyListener, so the send goes to erjId.
        log("----------showReplyPopupWindow1");
        View popupView = getLayoutInflater().inflate(R.layout.reply_record_edit, null);

        popupView.findViewById(R.id.tv_edit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_huifu");
                if (SPUtil.isLogin(context)) {
                    if ("0".equals(forbit)) {
                        popupWindow.dismiss();
                        inputLayout.setVisibility(View.VISIBLE);

                        reply_content.setHint(" 回复 @" + erjUser_name);
                        reply_content.requestFocus();

                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CommonUtil.openKeybord(reply_content, QuanZiPinLunReplyDetailsActivity.this);
                            }

                        }, 500L);
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }

                } else {
                    unloginRemide();
                }
            }
        });

        // Delete is offered only when iserjiDel is 1 and leads to the reply's confirmation dialog.
        if (1 == iserjiDel) {

            popupView.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (SPUtil.isLogin(context)) {
                        popupWindow.dismiss();
                        showPinLunDelDialog();

                    } else {
                        unloginRemide();
                    }
                    MobclickAgent.onEvent(QuanZiPinLunReplyDetailsActivity.this, "tiezi_erji_Click_delete");
                }
            });
        } else {
            popupView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }

        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.anim_popowin_dir);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // 设置点击window外部是否可以消失
        popupWindow.setOutsideTouchable(true);
        // 设置get焦点
        popupWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 在底部显示
        popupWindow.showAtLocation(parentLl,
                Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // A value of exactly 1 clears the dim-behind flag; any other value turns it on. The
        // changed attributes take effect through setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        getWindow().setAttributes(lp);
    }

    /**
     * 弹窗删除
     */
    private void showPinLunDelDialog() {

        // The dialog is built once and reused, and its click listeners read erjId only when
        // tapped, so they always delete the reply chosen most recently.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.growth_dialog_record_delete, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            // In this layout the negative button is the one that deletes; the positive button only
            // closes the dialog.
            view.findViewById(R.id.negativeButton).setOnClickListener(new OnClickListener() {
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

    Dialog mdialog;

    /**
     * 弹窗删除一级评论
     */
    private void showOnePinLunDelDialog() {

        // Built once like dialog, but its buttons dismiss it, and the delete button starts
        // delmyRecord before dismissing.
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.cancel();
        }
        if (mdialog == null) {
            mdialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.growth_dialog_record_delete2, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mdialog.dismiss();
                }
            });
            view.findViewById(R.id.negativeButton).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    delmyRecord();
                    mdialog.dismiss();
                }
            });
            mdialog.setCanceledOnTouchOutside(false);
            mdialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mdialog.show();
    }

    /**
     * 删除内容 一级评论
     */
    private void delmyRecord() {
        // The comment id goes in the URL query and the credentials in the posted map; a success
        // reply on code 990 closes the screen.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPost(context, map, Urls.DELETE_COMMENT_QUANZI + "?commentid=" + id, handler, 990);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 删除内容 二级评论
     */
    private void delErJiRecord() {
        // Uses the same endpoint as the head-comment delete, but with erjId; a success reply on
        // code 989 reloads page 1.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPost(context, map, Urls.DELETE_COMMENT_QUANZI + "?commentid=" + erjId, handler, 989);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 加入圈子
     */
    private void addQuanZi() {
        // The group id goes in the URL query; the reply on code 101 marks the user as a member and
        // reloads the replies.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPost(context, map, Urls.ADD_QUANZI + "?groupid=" + group_ids, handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Only opens the login screen; this screen stays on the stack under it.
     */
    private void unloginRemide() {
        startActivity(new Intent(context, LoginActivity.class));

    }


    /**
     * Created when the field is initialised, before setMyContentView runs, so it is ready when
     * initView passes it to setMore.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page number is increased before the request, so the reply arrives as 997 and is
            // appended.
            pageNo += 1;
            getTwoComment();
        }
    };

    /**
     * initView passes mOnMoreListener to the adapter, so paging runs through that field and not
     * through this method.
     */
    @Override
    public void onLoadMore() {

    }


}
