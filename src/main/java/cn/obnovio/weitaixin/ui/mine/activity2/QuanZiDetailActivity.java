/*
 * Shows one circle post with its comment section and lets the user comment, reply, like, favorite,
 * share and, as an admin, moderate the post. Every request goes through NetsUtils with the shared
 * handler and a numeric message code. handleMessage switches on that code, parses the reply with
 * ParserNetsData and usually refetches the post detail (code 980) with pageNo reset to 1, so that
 * setListData rebuilds the flat row list that QuanziDetailAdapter renders. The target of a reply,
 * delete or gag comes from the TieZiPinLunFragment callbacks and EventBus StatesBean events.
 * pinLunType decides whether Send posts a top-level comment or a reply. Keyboard show and hide are
 * inferred from layout changes of the root view, which switch the input bar between a compact form
 * and an expanded form.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.event.PageNumBean;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.ReplyListBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.EmojiAdapter;
import cn.obnovio.weitaixin.ui.main.adapter.ReplyListAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthPinLunDZBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.ui.mine.adapter.QuanziDetailAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.QuanTieStatusBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiCommentBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanZiZiDetailsBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.ui.quanzi.TieZiPinLunFragment;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.GifView;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.RoundImageView;
import cn.obnovio.weitaixin.widget.nestscrollview.NestedScrollingParent2LayoutImpl3;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class QuanZiDetailActivity extends BaseActivity implements View.OnLayoutChangeListener, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, TieZiPinLunFragment.CallBackValue {


    @Bind(R.id.rl_qzshouc)
    RelativeLayout rlQzshouc;
    @Bind(R.id.tv_close_fragment)
    TextView tvCloseFragment;

    @Bind(R.id.reply_content)
    EditText reply_content;

    @Bind(R.id.iv_user)
    RoundImageView ivUser;

    @Bind(R.id.add_emoji)
    ImageView addEmoji;

    /**
     * These three views are not bound by ButterKnife; onCreate looks them up by id. setListData
     * and the 986 branch write to them directly, so they must be assigned before the first detail
     * or comment reply is handled.
     */
    TextView tvChatNum;
    TextView tvZanNum;
    ImageView ivQzZan;

    @Bind(R.id.iv_qz_chat)
    ImageView ivQzChat;

    @Bind(R.id.la_focus)
    LinearLayout laFocus;

    @Bind(R.id.ll_parent)
    RelativeLayout parentLl;

    @Bind(R.id.tv_send)
    TextView tvSend;

    @Bind(R.id.la_emoji)
    LinearLayout laEmoji;
    @Bind(R.id.emoji_view)
    EasyRecyclerView emojiView;

    //弹出窗口回复整条列表数据
    @Bind(R.id.la_reply)
    LinearLayout laReply;

    @Bind(R.id.list_reply)
    EasyRecyclerView listReply;

    private ReplyListAdapter replyListAdapter;


    //适配器
    private QuanziDetailAdapter mAdapter;
    /**
     * Filled only by handler case 1, which also writes both values to SPUtils. Every request
     * builder in this class reads the session from SPUtils rather than from these two fields.
     */
    private String yme__user_login;
    private String yme__Session;
    /**
     * Send only tests for 2, so the initial value 0 behaves like 1 and posts a top-level comment.
     * The reply paths set it to 2, and every outcome of the 988 reply branch resets it to 1.
     */
    private int pinLunType;//1主评论  2回复
    /**
     * Index of the type-3 comment-section row. setListData overwrites the initial 50 on each full
     * rebuild, and tapping tv_plpage_num scrolls to this index.
     */
    int pinlunPos = 50;
    /**
     * File locations of the post's attachments with empty ones skipped, rebuilt on each 980 reply
     * before the rows are rebuilt. A picture click finds the first entry equal to the clicked URL
     * and opens the viewer at that index, so a duplicated URL always opens at its first
     * occurrence.
     */
    List<String> picList = new ArrayList<>();


    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.iv_qzshouc)
    ImageView ivQzshouc;
    private Context context;
    /**
     * Thread id from the launching intent. It is appended to most request URLs and parameter maps
     * in this class, and to the share link.
     */
    private String tiethreadid;
    private NestedScrollingParent2LayoutImpl3 nestedScrollingParent2Layout;
    /**
     * Null until the first 980 reply with status 1. The menu button and Send both check for null
     * before reading it.
     */
    private QuanZiZiDetailsBean.RsmBean.DataBean detailsbean;
    /**
     * Cleared when the user closes the ad row. After that, setListData stops adding the ad for the
     * rest of this screen's life, even if adData is still set.
     */
    private boolean adFlag = true;
    private QuanZiZiDetailsBean qzdelbean;
    /**
     * Mirrors is_favorite from the 980 reply and is updated by the 992 and 993 results. The
     * favorite button sends type "2" with code 992 when it is true, and type "1" with code 993
     * when it is false.
     */
    private boolean is_favorite = true;
    /**
     * glpljiny holds 803 or 804 for gagging a commenter; glTiezijy holds 801 or 805 for gagging
     * the post author. These values double as handler codes, and all four codes share one handler
     * branch.
     */
    private int glpljiny;
    private int glTiezijy;
    /**
     * Holds whichever comment-style reply was parsed last. Many handler branches overwrite it, so
     * its contents are only meaningful inside the branch that just assigned it.
     */
    private QuanziPinLunBean PinLunTieBean;
    /**
     * Set to 799 or 800 each time the admin menu opens, based on the post's is_show flag. It is
     * used as the request's handler code, so the reply lands in the branch with the matching
     * toast.
     */
    private int yincang;

    @Bind(R.id.iv_gif)
    GifView ivGif;
    @Bind(R.id.fl_chat)
    FrameLayout flChat;

    int pinlunPosition;
    /**
     * Minimum change in the root's bottom edge that counts as the keyboard opening or closing.
     * setMyContentView sets it to a quarter of the display height.
     */
    int keyHeight;
    @Bind(R.id.input_layout)
    RelativeLayout input_layout;
    /**
     * The click fields describe the comment last picked in the comment fragment and are filled by
     * SendMessageValue or SendMessageValue2. Reply, comment delete and commenter gag requests read
     * them. Only SendMessageValue2 sets clickistalk.
     */
    String clickId;
    String clickUid;
    String clickName;
    String clickgrowthid;
    String clickisdelete;
    String clickistalk;

    @Bind(R.id.exception_nodata_layout)
    RelativeLayout emptyLayout;

    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;

    @Bind(R.id.iv_personage)
    ImageView ivPersonage;

    private GrowthRecordInfoBean infoBean;

    private static int count;
    private static String mMessage;

    private static int index;


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.tv_plpage_num)
    TextView tvPlpageNum;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    /**
     * Toggled by each tap on the page indicator. The value decides whether the tap scrolls to the
     * comments and posts PageNumBean(-10), or posts PageNumBean(-11).
     */
    private boolean isShowPage = true;
    /**
     * Reset to 1 before every detail refetch in this class. setListData builds the full header
     * only when it equals 1, and nothing here increments it.
     */
    private int pageNo = 1;
    /**
     * Rows for QuanziDetailAdapter. setListData clears and refills this list and then calls
     * notifyDataSetChanged, and the ad close listener removes from it.
     */
    private List<QuanZiCommentBean> list = new ArrayList<>();
    private String urlTask = Urls.URL_NEW + "/v2/user/addUserPoints";
    /**
     * First banner entry from the 10002 reply, kept only when its isOther is not 1. setListData
     * turns it into a type-5 row while adFlag is true, and onDestroy drops it.
     */
    private ADBean.DataBean adData = null;


    @Override
    public void setMyContentView() {
        setContentView(R.layout.ac_quanzi_detail);
        context = this;
        ButterKnife.bind(this);
        // initView must run before the listener setup below, because it creates replyListAdapter.
        // That adapter has its click listener attached further down in this method.
        initView();
        // A quarter of the display height. For example, a 1920 px tall display gives 480, so the
        // root's bottom must move by more than 480 px to count as a keyboard change.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 4;
        parentLl.addOnLayoutChangeListener(this);
        // Needed for the two @Subscribe methods below. onDestroy unregisters, keeping registration
        // balanced across the activity's life.
        EventBus.getDefault().register(this);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        emojiView.setLayoutManager(manager);
        EmojiAdapter adapter = new EmojiAdapter(context);
        emojiView.setAdapter(adapter);
        adapter.setData(Constant.emojiList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // "emoji_delete" is the backspace cell. It sends a synthetic KEYCODE_DEL down/up
                // pair so the EditText deletes the same way a hardware backspace would, instead of
                // inserting text.
                if (!o.equals("emoji_delete")) {
                    addEmoji((String) o);
                } else {
                    KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    if (reply_content != null) {
                        reply_content.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
                        reply_content.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp);
                    }
                }
            }
        });
        // Toggles between the emoji grid and the keyboard. The keyboard is closed before the grid
        // is shown so the two do not stack. The preset reply list is always hidden, so only one
        // panel is open at a time.
        addEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (emojiView.getVisibility() == View.VISIBLE) {
                    emojiView.setVisibility(View.GONE);
                    addEmoji.setImageResource(R.mipmap.add_emoji);
                } else {
                    CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                    emojiView.setVisibility(View.VISIBLE);
                    addEmoji.setImageResource(R.mipmap.key_broad);
                }
                listReply.setVisibility(View.GONE);
            }
        });


        // Opening the preset reply list first closes the keyboard and the emoji grid, so the list
        // is the only panel under the input bar.
        laReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                emojiView.setVisibility(View.GONE);
                addEmoji.setImageResource(R.mipmap.add_emoji);
                if (listReply.getVisibility() == View.VISIBLE) {
                    listReply.setVisibility(View.GONE);
                } else {
                    listReply.setVisibility(View.VISIBLE);
                }

            }
        });


        replyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                // The cursor is read before setText, because setText moves the selection. For
                // example, with "abc" and the cursor at 1, inserting "xy" gives "axybc", and the
                // cursor lands at 1 + 2 = 3, just after the insert.
                int index = reply_content.getSelectionStart();
                ReplyListBean.RsmBean.DataBean emjoinBean = (ReplyListBean.RsmBean.DataBean) o;
                String content = reply_content.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    StringBuilder sb = new StringBuilder(content);
                    sb.insert(reply_content.getSelectionStart(), emjoinBean.getContent());
                    reply_content.setText(sb.toString());
                } else {
                    reply_content.setText(emjoinBean.getContent());
                }
                reply_content.setSelection(index + emjoinBean.getContent().length());
                listReply.setVisibility(View.GONE);
            }
        });

        reply_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The dim overlay is made visible by onLayoutChange when the keyboard opens. Tapping it
        // closes the keyboard and restores the compact 40 dp bar with avatar and favorite button,
        // using the same steps as the keyboard-hidden branch and the Send case. It then hides
        // itself and moves focus to laFocus.
        findViewById(R.id.view_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                tvCloseFragment.setVisibility(View.GONE);
                ivUser.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);
                rlQzshouc.setVisibility(View.VISIBLE);
                reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
                reply_content.requestLayout();
                input_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
                reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
                laEmoji.setVisibility(View.GONE);
                emojiView.setVisibility(View.GONE);
                listReply.setVisibility(View.GONE);
                reply_content.setGravity(Gravity.CENTER);
                view.setVisibility(View.GONE);
                laFocus.requestFocus();

            }
        });

        flChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumps to the comment-section row whose index setListData stored with
                // setChatPosition.
                linearLayoutManager.scrollToPosition(mAdapter.getChatPosition());
            }
        });
    }

    /**
     * Inserts the text mapped to the emoji key at the cursor, then places the cursor after it. For
     * example, with "ab" and the cursor at 2, a 4-character emoji string gives a length of 6 and a
     * cursor at 6. An empty box just takes the emoji text.
     */
    private void addEmoji(String key) {
        int index = reply_content.getSelectionStart();
        String emojiContent = Constant.eMojiMap.get(key);
        String content = reply_content.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            StringBuilder sb = new StringBuilder(content);
            sb.insert(reply_content.getSelectionStart(), emojiContent);
            reply_content.setText(sb.toString());
        } else {
            reply_content.setText(emojiContent);
        }
        reply_content.setSelection(index + emojiContent.length());
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Each case matches the code passed to NetsUtils by one request method in this class.
        // msg.obj is the raw reply; concatenating it with "" turns a null reply into the string
        // "null" rather than throwing.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Post-delete result. The reply must pass checkoutData before it is parsed.
                    // finish() only schedules teardown, so the two EventBus posts after it still
                    // run.
                    case 0://删除

                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        try {
                            String data = msg.obj + "";
                            boolean status = ParserNetsData.checkoutData(context, data);

                            if (status) {
                                String data1;

                                data1 = ParserNetsData.parser(context, data);

                                if (!TextUtils.isEmpty(data1)) {
                                    PhpResultBean resultBean = ParserNetsData.fromJson(data1, PhpResultBean.class);
                                    if (resultBean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(QuanZiDetailActivity.this, "删除成功");

                                        finish();

                                        EventBus.getDefault().post(new GrowthRecordEvent(2));
                                        EventBus.getDefault().post(new StatesBean(93737));

                                    } else {
                                        ToastUtil.show(QuanZiDetailActivity.this, "删除失败");
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast(QuanZiDetailActivity.this, getString(R.string.exception_txt));
                        }
                        break;
                    // Stores the session pair both as one Cookie string, for example
                    // "yme__user_login=L;yme__Session=S", and as two separate keys. Parse errors
                    // are only logged.
                    case 1:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }


                        try {
                            String data = msg.obj + "";
                            String data1;
                            data1 = ParserNetsData.parser(QuanZiDetailActivity.this, data);
                            if (!TextUtils.isEmpty(data1)) {
                                JSONObject jsonObject = new JSONObject(data1);
                                if (jsonObject.getInt("errno") == 1) {
                                    JSONObject end_data = jsonObject.getJSONObject("rsm");
                                    yme__Session = end_data.getString("yme__Session");
                                    yme__user_login = end_data.getString("yme__user_login");
                                    String cookieStr1 = "yme__user_login=" + yme__user_login;
                                    String cookieStr2 = ";yme__Session=" + yme__Session;
                                    SPUtils.putString(QuanZiDetailActivity.this, "Cookie", cookieStr1 + cookieStr2);
                                    SPUtils.putString(QuanZiDetailActivity.this, "yme__user_login", yme__user_login);
                                    SPUtils.putString(QuanZiDetailActivity.this, "yme__Session", yme__Session);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;


                    //圈子详情
                    case 980:
                        String data = msg.obj + "";
                        data = ParserNetsData.parser(QuanZiDetailActivity.this, data);

                        if (!TextUtils.isEmpty(data)) {


                            qzdelbean = ParserNetsData.fromJson(data, QuanZiZiDetailsBean.class);

                            if (qzdelbean.getRsm().getStatus() == 1) {

                                detailsbean = qzdelbean.getRsm().getData();
                                if (1 == detailsbean.getIs_favorite()) {
                                    is_favorite = true;
                                    if (ivQzshouc != null) {
                                        ivQzshouc.setImageResource(R.mipmap.qz_shouced);
                                    }
                                } else {
                                    is_favorite = false;
                                    if (ivQzshouc != null) {

                                        ivQzshouc.setImageResource(R.mipmap.qz_shouc);
                                    }
                                }

                                picList.clear();

                                for (int i = 0; i < detailsbean.getAttachs().size(); i++) {
                                    if (!TextUtils.isEmpty(detailsbean.getAttachs().get(i).getFile_location())) {
                                        picList.add(detailsbean.getAttachs().get(i).getFile_location());
                                    }
                                }
                                setListData(detailsbean);
                            }
                        }
                        break;

                    // Hide (799) and unhide (800) results differ only in their toasts. On success,
                    // both reset pageNo and refetch the detail so the admin menu reads the new
                    // is_show flag next time it opens.
                    case 799:
                        String data1 = msg.obj + "";
                        data1 = ParserNetsData.parser(QuanZiDetailActivity.this, data1);

                        if (!TextUtils.isEmpty(data1)) {

                            PinLunTieBean = ParserNetsData.fromJson(data1, QuanziPinLunBean.class);

                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiDetailActivity.this, "隐藏成功");
                                pageNo = 1;
                                getTieDetails();
                            } else {
                                ToastUtil.show(QuanZiDetailActivity.this, "隐藏失败");
                            }
                        }
                        break;

                    case 800:
                        String data2 = msg.obj + "";
                        data2 = ParserNetsData.parser(QuanZiDetailActivity.this, data2);

                        if (!TextUtils.isEmpty(data2)) {

                            PinLunTieBean = ParserNetsData.fromJson(data2, QuanziPinLunBean.class);

                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiDetailActivity.this, "取消隐藏成功");
                                pageNo = 1;
                                getTieDetails();
                            } else {
                                ToastUtil.show(QuanZiDetailActivity.this, "取消隐藏失败");
                            }
                        }
                        break;

                    // Results of gagging or ungagging the post author (801, 805) and a commenter
                    // (803, 804). The server's own msg is shown for success and failure alike, and
                    // success refetches the detail.
                    case 801:
                    case 803:
                    case 804:
                    case 805:
                        String data3 = msg.obj + "";
                        data3 = ParserNetsData.parser(QuanZiDetailActivity.this, data3);
                        if (!TextUtils.isEmpty(data3)) {
                            PinLunTieBean = ParserNetsData.fromJson(data3, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiDetailActivity.this, PinLunTieBean.getRsm().getMsg());
                                pageNo = 1;
                                getTieDetails();
                            } else {
                                ToastUtil.show(QuanZiDetailActivity.this, PinLunTieBean.getRsm().getMsg());
                            }
                        }
                        break;


                    // Sticky and essence requests both report here, so the toast is the same for
                    // either action.
                    case 802:
                        String data4 = msg.obj + "";
                        data4 = ParserNetsData.parser(QuanZiDetailActivity.this, data4);

                        if (!TextUtils.isEmpty(data4)) {

                            PinLunTieBean = ParserNetsData.fromJson(data4, QuanziPinLunBean.class);

                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiDetailActivity.this, "设置成功");
                                pageNo = 1;
                                getTieDetails();
                            } else {
                                ToastUtil.show(QuanZiDetailActivity.this, "设置失败");
                            }
                        }
                        break;

                    // Top-level comment posted. This branch clears the input, asks for the comment
                    // count (555) and bumps the visible count locally, for example from "12" to
                    // "13". It also calls the points task and flags the adapter to refresh. It
                    // does not refetch the detail itself. Exceptions, such as a non-numeric count
                    // text, are only logged.
                    case 986:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        try {
                            String data5 = msg.obj + "";
                            data5 = ParserNetsData.parser(QuanZiDetailActivity.this, data5);
                            if (!TextUtils.isEmpty(data5)) {

                                PinLunTieBean = ParserNetsData.fromJson(data5, QuanziPinLunBean.class);
                                if (PinLunTieBean.getRsm().getStatus() == 1) {
                                    CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                                    pageNo = 1;
                                    reply_content.setText("");
                                    reply_content.setHint("我来说几句...");
                                    getPLDZNum();
                                    tvChatNum.setText((Integer.valueOf(tvChatNum.getText().toString()) + 1) + "");
                                    getTaskData();
                                    mAdapter.isRefresh = true;
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;


                    // First comment page loaded. Only the page count is used: the indicator reads
                    // "1/N", and a count of 0 is shown as "1/1".
                    case 987:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        try {
                            String data7 = msg.obj + "";
                            data7 = ParserNetsData.parser(context, data7);
                            if (!TextUtils.isEmpty(data7)) {

                                PinLunTieBean = ParserNetsData.fromJson(data7, QuanziPinLunBean.class);
                                if (PinLunTieBean != null && PinLunTieBean.getRsm() != null) {
                                    int pageNum = PinLunTieBean.getRsm().getPage_num();
                                    if (pageNum == 0) pageNum = 1;
                                    tvPlpageNum.setText("1/" + pageNum + "");
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Comment delete result. On success, the detail is refetched from page 1 and
                    // the adapter is flagged to refresh.
                    case 989: {
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        String data8 = msg.obj + "";
                        data8 = ParserNetsData.parser(QuanZiDetailActivity.this, data8);
                        if (!TextUtils.isEmpty(data8)) {

                            PinLunTieBean = ParserNetsData.fromJson(data8, QuanziPinLunBean.class);
                            if (PinLunTieBean.getRsm().getStatus() == 1) {
                                ToastUtil.show(QuanZiDetailActivity.this, "删除成功");
                                pageNo = 1;
                                getTieDetails();
                                mAdapter.isRefresh = true;
                            } else {
                                ToastUtil.show(QuanZiDetailActivity.this, "删除失败");
                            }
                        }
                        break;
                    }
                    // Reply result. Success, server failure, empty reply and exception all reset
                    // pinLunType to 1, clear the input and restore the default hint, so the next
                    // Send posts a top-level comment. Only success refetches the detail and calls
                    // the points task.
                    case 988:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }

                        try {
                            String data9 = msg.obj + "";
                            data9 = ParserNetsData.parser(QuanZiDetailActivity.this, data9);
                            if (!TextUtils.isEmpty(data9)) {

                                PinLunTieBean = ParserNetsData.fromJson(data9, QuanziPinLunBean.class);
                                if (PinLunTieBean.getRsm().getStatus() == 1) {


                                    pinLunType = 1;
                                    input_layout.setVisibility(View.VISIBLE);
                                    reply_content.setText("");
                                    reply_content.setHint("我来说几句...");
                                    CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                                    pageNo = 1;
                                    getTieDetails();
                                    getTaskData();
                                    mAdapter.isRefresh = true;

                                } else {
                                    pinLunType = 1;
                                    input_layout.setVisibility(View.VISIBLE);
                                    reply_content.setText("");
                                    reply_content.setHint("我来说几句...");
                                    CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                                }
                            } else {
                                pinLunType = 1;
                                input_layout.setVisibility(View.VISIBLE);
                                reply_content.setText("");
                                reply_content.setHint("我来说几句...");
                                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            pinLunType = 1;
                            input_layout.setVisibility(View.VISIBLE);
                            reply_content.setText("");
                            reply_content.setHint("我来说几句...");
                            CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                        }
                        break;

                    // Like result. The parse runs only for its side effects and its return value
                    // is dropped; the count and icon were already updated when the like was
                    // tapped.
                    case 990: {
                        String data17 = msg.obj + "";
                        ParserNetsData.parser(QuanZiDetailActivity.this, data17);
                        break;
                    }

                    // Comment count reply. The count is stored under TziplNum and the list is
                    // redrawn; onDestroy blanks the same key.
                    case 555:
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        String data11 = msg.obj + "";
                        data11 = ParserNetsData.parser(QuanZiDetailActivity.this, data11);
                        if (!TextUtils.isEmpty(data11)) {

                            GrowthPinLunDZBean bean2 = ParserNetsData.fromJson(data11, GrowthPinLunDZBean.class);
                            if (bean2.getRsm().getStatus() == 1) {

                                String pl = bean2.getRsm().getPl();
                                SPUtils.putString(context, "TziplNum", pl);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        break;
                    // The favorite (993) and unfavorite (992) branches set the icon and
                    // is_favorite from the outcome. On failure, each restores the state it started
                    // from, so the icon does not drift from the server.
                    case 993: {
                        String data12 = msg.obj + "";
                        data12 = ParserNetsData.parser(QuanZiDetailActivity.this, data12);
                        if (!TextUtils.isEmpty(data12)) {

                            PhpResultBean bean = ParserNetsData.fromJson(data12, PhpResultBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                is_favorite = true;
                                ivQzshouc.setImageResource(R.mipmap.qz_shouced);
                                ToastUtil.show(QuanZiDetailActivity.this, "收藏成功");

                            } else {
                                is_favorite = false;
                                ivQzshouc.setImageResource(R.mipmap.qz_shouc);
                                ToastUtil.show(QuanZiDetailActivity.this, "收藏失败");
                            }
                        }

                        break;
                    }
                    case 992: {
                        String data10 = msg.obj + "";
                        data10 = ParserNetsData.parser(QuanZiDetailActivity.this, data10);
                        if (!TextUtils.isEmpty(data10)) {

                            PhpResultBean bean = ParserNetsData.fromJson(data10, PhpResultBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                ivQzshouc.setImageResource(R.mipmap.qz_shouc);
                                is_favorite = false;
                                ToastUtil.show(QuanZiDetailActivity.this, "取消收藏成功");
                            } else {
                                ivQzshouc.setImageResource(R.mipmap.qz_shouced);
                                is_favorite = true;
                                ToastUtil.show(QuanZiDetailActivity.this, "取消收藏失败");
                            }
                        }

                        break;
                    }
                    // Join-circle result. The reply must pass checkoutData first. Success posts a
                    // StatesBean and refetches the detail; other statuses show the server message.
                    case 101:
                        try {
                            String data13 = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, data13)) {
                                data13 = ParserNetsData.parser(context, data13);
                                if (!TextUtils.isEmpty(data13)) {

                                    QuanTieStatusBean bean = ParserNetsData.fromJson(data13, QuanTieStatusBean.class);
                                    if (bean != null && bean.getRsm() != null && bean.getRsm().getStatus() == 1) {
                                        ToastUtil.show(context, "成功加入圈子");
                                        EventBus.getDefault().post(new StatesBean(937));
                                        pageNo = 1;
                                        getTieDetails();
                                    } else {
                                        ToastUtil.show(context, bean.getRsm().getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Vote result. The body is ignored; the detail is refetched so the vote row
                    // shows the server's counts.
                    case 102:
                        getTieDetails();
                        break;
                    // Preset reply phrases are appended to the adapter's data list when the status
                    // is 1.
                    case 1001: {
                        String data14 = "" + msg.obj;
                        data14 = ParserNetsData.parser(context, data14);
                        if (!TextUtils.isEmpty(data14)) {
                            ReplyListBean bean = ParserNetsData.fromJson(ParserNetsData.parser(context, "" + msg.obj), ReplyListBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                replyListAdapter.getAllData().addAll(bean.getRsm().getData());
                            }
                        }
                        break;
                    }

                    // Ad reply. Only the first banner entry is considered, and it is kept only
                    // when its isOther is not 1; the detail is then fetched so the ad row can be
                    // placed. Every other outcome also fetches the detail, except a valid reply
                    // whose first entry has isOther equal to 1. In that case onResume's own fetch
                    // still loads the post.
                    case 10002: {
                        String data15 = "" + msg.obj;
                        data15 = ParserNetsData.parser(context, data15);
                        if (!TextUtils.isEmpty(data15)) {
                            ADBean bean = ParserNetsData.fromJson(data15, ADBean.class);
                            if (bean != null && 1 == bean.getStatus() && "0".equals(bean.getMsg()) && bean.getData() != null && bean.getData().size() > 0) {
                                if (1 != bean.getData().get(0).getIsOther()) {
                                    adData = bean.getData().get(0);
                                    getTieDetails();

                                }
                            } else {
                                getTieDetails();
                            }
                        } else {
                            getTieDetails();
                        }

                        break;
                    }


                }
            }
        };
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Wires the row adapter to the nested-scrolling parent and reads the thread id and optional
     * record from the intent. It also creates the preset reply adapter that setMyContentView later
     * uses.
     */
    public void initView() {

        linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        mAdapter = new QuanziDetailAdapter(this, list);

        nestedScrollingParent2Layout = (NestedScrollingParent2LayoutImpl3) findViewById(R.id.nested_scrolling_parent2_layout);

        mAdapter.setNestedParentLayout(nestedScrollingParent2Layout);

        tvTitle.setText("帖子详情");
        ivPersonage.setVisibility(View.VISIBLE);

        listView.setAdapter(mAdapter);


        infoBean = this.getIntent().getParcelableExtra("data");
        tiethreadid = this.getIntent().getStringExtra("tiethreadid");

        // plOrNo 110 asks to open at the comments; a missing extra defaults to 111. The jump is
        // taken only when the record has more than one picture; for example, 3 pictures scroll to
        // position 4 with the stack anchored at the end.
        if (110 == this.getIntent().getIntExtra("plOrNo", 111)) {

            if (this.infoBean != null && infoBean.getPictures().size() > 1) {
                linearLayoutManager.scrollToPositionWithOffset(this.infoBean.getPictures().size() + 1, 0);
                linearLayoutManager.setStackFromEnd(true);
            }
        }
        rlQzshouc.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);
        mAdapter.setPicClickListener(new QuanziDetailAdapter.PicClickListener() {
            @Override
            public void onClick(String url) {


                for (int i = 0; i < picList.size(); i++) {
                    if (picList.get(i).equals(url)) {
                        PicPopWindow.getInstance().showPopWindow(QuanZiDetailActivity.this, getWindow().getDecorView(), picList, i);
                        break;
                    }
                }

            }
        });
        mAdapter.setVoteListener(new QuanziDetailAdapter.VoteListener() {
            @Override
            public void vote(String thread_id, String vote_id) {
                postQzVote(thread_id, vote_id);
            }
        });
        replyListAdapter = new ReplyListAdapter(context);
        listReply.setLayoutManager(new LinearLayoutManager(context));
        listReply.setAdapter(replyListAdapter);
    }

    /**
     * Sends the chosen vote option with the session and app version. The reply comes back as code
     * 102, which only refetches the detail.
     */
    private void postQzVote(String thread_id, String vote_id) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            childMap.put("thread_id", thread_id);
            childMap.put("version", CommonUtil.getAppVersion(this));
            childMap.put("vote_id", vote_id);
            NetsUtils.requestPost(context, childMap, Urls.URL_QUANZI + "/?/api/article_news/user_vote/",
                    handler, 102);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The input bar is shown again on every resume. It stays hidden only when the list reports
        // a nonzero scroll offset.
        input_layout.setVisibility(View.VISIBLE);
        reply_content.setHint("我来说几句...");
        reply_content.setFocusable(true);
        if (listView.getScrollY() != 0) {
            input_layout.setVisibility(View.GONE);
        }
        // The post is refetched on every resume, so coming back from login or another screen shows
        // the current state.
        getTieDetails();
    }

    /**
     * Startup requests: the ad, whose reply triggers the detail fetch; page 1 of the comments,
     * used for the page count; and the preset replies. Each of these except the ad first checks
     * the network and shows a toast when it is offline.
     */
    @Override
    public void initData() {

        pageNo = 1;

        getADData();

        growthPingLun(pageNo);

        getReplyList();


        mAdapter.setCloseADListener(new QuanziDetailAdapter.closeADListener() {
            @Override
            public void onClick(int position) {
                // Removes only the first type-5 row. It also clears adFlag so that later rebuilds
                // from a 980 reply do not add the ad back.
                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getType() == 5) {
                        adFlag = false;
                        list.remove(i);

                        break;
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 当软键盘弹起或收起会触发此方法
     *
     * @param v
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param oldLeft
     * @param oldTop
     * @param oldRight
     * @param oldBottom
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Keyboard opened: the root's bottom moved up by more than keyHeight. The non-zero checks
        // skip the first layout pass, where oldBottom is 0. For example, a bottom going from 1800
        // to 1000 is an 800 px drop, more than 480. The bar then expands to 60 dp with Send and
        // the emoji toggle, and the overlay is shown.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            tvSend.setVisibility(View.VISIBLE);
            rlQzshouc.setVisibility(View.GONE);
            tvCloseFragment.setVisibility(View.GONE);
            ivUser.setVisibility(View.GONE);
            reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 60);
            reply_content.requestLayout();
            if (emojiView.getVisibility() == View.GONE) {
                addEmoji.setImageResource(R.mipmap.add_emoji);
            } else {
                addEmoji.setImageResource(R.mipmap.key_broad);
            }
            laEmoji.setVisibility(View.VISIBLE);

            input_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            reply_content.setGravity(Gravity.LEFT);
            findViewById(R.id.view_background).setVisibility(View.VISIBLE);
            reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_background_gray));

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            if (emojiView.getVisibility() == View.VISIBLE || listReply.getVisibility() == View.VISIBLE) {
                return;
            }
            tvCloseFragment.setVisibility(View.GONE);
            ivUser.setVisibility(View.VISIBLE);
            tvSend.setVisibility(View.GONE);
            rlQzshouc.setVisibility(View.VISIBLE);
            reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
            reply_content.requestLayout();
            input_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
            reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
            laEmoji.setVisibility(View.GONE);
            reply_content.setGravity(Gravity.CENTER);
            findViewById(R.id.view_background).setVisibility(View.GONE);
            laFocus.requestFocus();
        }

    }

    /**
     * Flattens the post into typed rows: 0 for the header, 1 for text or image segments of the
     * message, 4 for attachments, 2 for the vote and meta footer, 5 for the ad, and 3 for the
     * comment section. The full header is built only when pageNo is 1; otherwise the only row is a
     * type-3 row built from an empty bean.
     */
    private void setListData(final QuanZiZiDetailsBean.RsmBean.DataBean detailsbean) {
        list.clear();

        QuanZiCommentBean chatTitle = new QuanZiCommentBean();

        if (pageNo == 1) {
            chatTitle.setType(0);
            chatTitle.setAvatar_file(detailsbean.getAvatar_file());
            chatTitle.setUsername(detailsbean.getUsername());
            chatTitle.setUid(detailsbean.getUid());
            chatTitle.setYz(detailsbean.getYz());
            chatTitle.setTitle(detailsbean.getTitle());
            if (!TextUtils.isEmpty(detailsbean.getTopic_name())) {
                chatTitle.setMessage(detailsbean.getTopic_name() + detailsbean.getMessage());
            } else {
                chatTitle.setMessage(detailsbean.getMessage());
            }
            chatTitle.setIs_active(detailsbean.getIs_active());
            chatTitle.setRecommend(detailsbean.getRecommend());
            chatTitle.setForbid(detailsbean.getForbid());
            chatTitle.setTopic_name(detailsbean.getTopic_name());
            chatTitle.setTopic_id(detailsbean.getTopic_id());
            chatTitle.setIs_add(detailsbean.getIs_add());
            chatTitle.setG_is_add(detailsbean.getG_is_add());
            chatTitle.setThreadid(tiethreadid);
            chatTitle.setRole(detailsbean.getRole());
            list.add(chatTitle);


            //判断图片
            if (detailsbean.getMessage().contains("<img src=") ||
                    detailsbean.getMessage().contains("[") || detailsbean.getMessage().contains("]")) {
                // Splits on "<img" and then on "/>". For example, "hi<img src=\"a\"/>bye" becomes
                // "hi", " src=\"a\"" and "bye", giving three type-1 rows. A message that only
                // contains a bracket takes the same path and usually yields one row with the whole
                // text.
                String replace = detailsbean.getMessage();
                List<String> replaceList = new ArrayList<String>();
                String[] s1 = replace.split("<img");

                for (int i = 0; i < s1.length; i++) {
                    String[] s2 = s1[i].split("/>");
                    for (int j = 0; j < s2.length; j++) {
                        replaceList.add(s2[j]);
                    }
                }

                for (int i = 0; i < replaceList.size(); i++) {

                    QuanZiCommentBean imgTiezhi = new QuanZiCommentBean();

                    imgTiezhi.setType(1);
                    String comment = replaceList.get(i);
                    // Only the first segment gets the topic name prefixed, and only when it holds
                    // no image source, so the topic is not placed in front of an image.
                    if (!comment.contains("src=") && i == 0 && !TextUtils.isEmpty(detailsbean.getTopic_name())) {
                        imgTiezhi.setAttachsnew(detailsbean.getTopic_name() + comment);
                    } else {
                        imgTiezhi.setAttachsnew(comment);
                    }
                    if (!TextUtils.isEmpty(detailsbean.getTopic_name())) {
                        imgTiezhi.setTopic_name(detailsbean.getTopic_name());
                    }
                    imgTiezhi.setTopic_id(detailsbean.getTopic_id());
                    list.add(imgTiezhi);
                }

            } else {

                for (QuanZiZiDetailsBean.RsmBean.DataBean.AttachsBean attachsBean : detailsbean.getAttachs()) {
                    QuanZiCommentBean attachsTiezhi = new QuanZiCommentBean();
                    attachsTiezhi.setType(4);
                    attachsTiezhi.setAttachs(attachsBean.getFile_location());
                    list.add(attachsTiezhi);
                }


            }

            QuanZiCommentBean author = new QuanZiCommentBean();
            author.setType(2);
            author.setVotes(detailsbean.getVotes());
            author.setCommentnum(detailsbean.getCommentnum());
            author.setVote_options_num(detailsbean.getVote_options_num());
            author.setTime(detailsbean.getTime_date());
            author.setGroup_data(detailsbean.getGroup_data());
            author.setIs_vote(detailsbean.getIs_vote());
            author.setIs_add(detailsbean.getIs_add());
            author.setG_is_add(detailsbean.getG_is_add());
            author.setThreadid(detailsbean.getThreadid());
            author.setGroupid(detailsbean.getGroupid());
            author.setUser_is_vote(detailsbean.getUser_is_vote());
            author.setVote_options(detailsbean.getVote_options());
            author.setVote_title(detailsbean.getVote_title());
            author.setVote_id(detailsbean.getVote_id());
            list.add(author);

            if (adFlag == true) {
                if (adData != null) {

                    QuanZiCommentBean ad = new QuanZiCommentBean();
                    ad.setType(5);
                    ad.setAdDataBean(adData);
                    list.add(ad);

                }
            }


            // The comment-section row always follows the footer and the optional ad. For example,
            // a header, two segments, a footer and an ad put it at index 5, which is stored both
            // as pinlunPos and as the adapter's chat position.
            QuanZiCommentBean niSaidFrameLayout = new QuanZiCommentBean();
            niSaidFrameLayout.setType(3);
            //记录下显示条目位置
            pinlunPos = list.size();
            list.add(niSaidFrameLayout);

            //记录显示评论条目位置
            mAdapter.setChatPosition(list.size() - 1);
            // The user's avatar is loaded only when the user is logged in and has a non-empty
            // headpic; otherwise the view keeps what it had.
            if (SPUtil.isLogin(this) && SPUtil.getCurrentUserInfo(this) != null && !TextUtils.isEmpty(SPUtil.getCurrentUserInfo(this).headpic)) {
                WtxImageLoader.getInstance().displayImage(this, SPUtil.getCurrentUserInfo(this).headpic, ivUser, R.mipmap.home_head_icon);
            }
            if (detailsbean.getCommentnum() != null) {
                tvChatNum.setText(detailsbean.getCommentnum());
            }
            if (detailsbean.getVotes() != null) {
                tvZanNum.setText(detailsbean.getVotes());
            }
            if (1 == detailsbean.getIs_vote()) {
                ivQzZan.setImageResource(R.mipmap.ic_has_zan);
                tvZanNum.setTextColor(ContextCompat.getColor(context, R.color.button_red_white1));
            } else {
                ivQzZan.setImageResource(R.mipmap.ic_qz_zan);
                tvZanNum.setTextColor(ContextCompat.getColor(context, R.color.font_9b9b9b));
            }
            mAdapter.notifyDataSetChanged();

            // Replaced on every full rebuild and bound to that rebuild's bean. The update is
            // optimistic: the icon, color and count change at once, for example from "7" to "8".
            // The like request is sent with type "1" for like and "2" for unlike, and its 990
            // reply does not touch the display.
            ivQzZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (1 == detailsbean.getIs_vote()) {//已赞
                        tvZanNum.setTextColor(ContextCompat.getColor(context, R.color.font_9b9b9b));
                        getDZNum("2");
                        detailsbean.setIs_vote(0);
                        tvZanNum.setText((Integer.valueOf(tvZanNum.getText().toString()) - 1) + "");
                        ivQzZan.setImageResource(R.mipmap.ic_qz_zan);
                    } else {
                        tvZanNum.setTextColor(ContextCompat.getColor(context, R.color.button_red_white1));
                        detailsbean.setIs_vote(1);
                        tvZanNum.setText((Integer.valueOf(tvZanNum.getText().toString()) + 1) + "");
                        getDZNum("1");
                        ivQzZan.setImageResource(R.mipmap.ic_has_zan);
                        ivGif.setMovieResource(R.drawable.ic_zan_animation);

                    }
                }
            });

        } else {

            // A page other than 1 keeps only a type-3 row, with no header or footer rows.
            chatTitle.setType(3);
            list.add(chatTitle);
            mAdapter.notifyDataSetChanged();


        }
    }


    @OnClick({R.id.iv_personage, R.id.rl_back, R.id.tv_plpage_num,
            R.id.tv_send, R.id.iv_qzshouc, R.id.tv_close_fragment})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_fragment:
                tvCloseFragment.setVisibility(View.GONE);
                reply_content.setText("");
                reply_content.setHint("我来说几句...");

                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                break;
            case R.id.iv_personage:
                if (null == detailsbean) {
                    return;
                }
                // Role 1 opens the admin menu with moderation entries; any other role opens the
                // share menu.
                if (1 == detailsbean.getRole()) {//1是管理员
                    showGuanLiPopwindow();
                } else
                    showPopwindow();
                MobclickAgent.onEvent(this, "QuanZi_detail_moremenu_Click");
                break;

            case R.id.iv_qzshouc:
                if (SPUtil.isLogin(context)) {
                    MobclickAgent.onEvent(this, "QuanZi_detail_Click_choucang");
                    // The request type and its reply code are both picked from the current state,
                    // so the reply branch knows which toast and icon to apply.
                    if (is_favorite == true) {
                        getShouCang("2", 992);
                    } else {
                        getShouCang("1", 993);
                    }
                } else {
                    unloginRemide();
                }

                break;
            case R.id.rl_back:
                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);
                // Posts GrowthRecordEvent(1) before finishing, so subscribers get it while this
                // screen is still closing.
                EventBus.getDefault().post(new GrowthRecordEvent(1));
                finish();
                break;
            case R.id.tv_plpage_num:
                // The first tap scrolls to the comment-section row with zero offset and posts
                // PageNumBean(-10); the next tap posts PageNumBean(-11). The two alternate from
                // then on.
                if (isShowPage) {
                    isShowPage = false;
                    listView.scrollToPosition(pinlunPos);
                    linearLayoutManager.scrollToPositionWithOffset(pinlunPos, 0);

                    EventBus.getDefault().post(new PageNumBean(-10));
                } else {
                    isShowPage = true;
                    EventBus.getDefault().post(new PageNumBean(-11));
                }

                mAdapter.notifyDataSetChanged();
                MobclickAgent.onEvent(this, "QuanZi_detail_Click_pinl_fenye");
                break;

            case R.id.tv_send:

                // The bar is collapsed before validation, so it returns to compact form even when
                // the send is refused.
                tvCloseFragment.setVisibility(View.GONE);
                findViewById(R.id.view_background).setVisibility(View.GONE);


                ivUser.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.GONE);

                rlQzshouc.setVisibility(View.VISIBLE);
                reply_content.getLayoutParams().height = CommonUtil.dip2px(context, 40);
                reply_content.requestLayout();
                input_layout.setBackgroundColor(ContextCompat.getColor(context, R.color.article_divider));
                reply_content.setBackground(ContextCompat.getDrawable(context, R.drawable.corner_gray_white));
                laEmoji.setVisibility(View.GONE);
                reply_content.setGravity(Gravity.CENTER);
                emojiView.setVisibility(View.GONE);
                listReply.setVisibility(View.GONE);
                CommonUtil.closeKeybord(reply_content, QuanZiDetailActivity.this);


                if (SPUtil.isLogin(context)) {
                    if (detailsbean == null) {
                        ToastUtil.show(context, getString(R.string.net_excep_txt));
                    } else if ("0".equals(detailsbean.getForbid())) {
                        if (pinLunType == 2) {
                            if (!WTXUtils.isDoubleClick()) {
                                getTwoComment();
                            }
                        } else {
                            if (!WTXUtils.isDoubleClick()) {
                                getOneComment();
                            }
                        }
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }
                } else {
                    unloginRemide();
                }

                // Moves focus off the EditText so the next tap on it opens the keyboard again.
                laFocus.requestFocus();
                break;
        }
    }

    /**
     * 弹窗
     */
    private void showPopwindow() {


        // Share menu for non-admins. The window is dimmed to 0.5 on open and restored by the
        // cancel entry and by the dismiss listener. The delete entry is shown only when is_lz is
        // "1".
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sharemypopwindowlayout, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效

        //设置popupWindow弹出窗体的动画效果
        backgroundAlpha(QuanZiDetailActivity.this, 0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        popupWindow.showAtLocation((View) findViewById(R.id.iv_personage), Gravity.BOTTOM, 0, 0);
        final TextView textView1 = (TextView) view
                .findViewById(R.id.tv_cancelshare);

        textView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

        LinearLayout friends = (LinearLayout) view.findViewById(R.id.wchatfriends);

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_Friend");
                share(SHARE_MEDIA.WEIXIN);

            }
        });

        LinearLayout friend = (LinearLayout) view.findViewById(R.id.weichatfriend);

        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_WeiXin_FriendCircle");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_XinLang");
                share(SHARE_MEDIA.SINA);
            }
        });


        RelativeLayout delete_layout = (RelativeLayout) view.findViewById(R.id.delete_layout);
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelDialog();
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_delete");
            }
        });
        if ("1".equals(detailsbean.getIs_lz())) {
            delete_layout.setVisibility(View.VISIBLE);
        } else {
            delete_layout.setVisibility(View.GONE);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

    }

    private void showGuanLiPopwindow() {


        // Admin menu. The hide, sticky, essence and gag labels are chosen from the post's current
        // flags when the menu opens. Each action dismisses the menu and restores the window
        // brightness.
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sharepopwindowlayout, null);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效

        //设置popupWindow弹出窗体的动画效果
        backgroundAlpha(QuanZiDetailActivity.this, 0.5f);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

        popupWindow.showAtLocation((View) findViewById(R.id.iv_personage), Gravity.BOTTOM, 0, 0);
        final TextView textView1 = (TextView) view
                .findViewById(R.id.tv_cancelshare);

        textView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

        LinearLayout friends = (LinearLayout) view.findViewById(R.id.wchatfriends);

        friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_Friend");
                share(SHARE_MEDIA.WEIXIN);
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

        LinearLayout friend = (LinearLayout) view.findViewById(R.id.weichatfriend);

        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_WeiXin_FriendCircle");
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);

        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_Share_XinLang");
                share(SHARE_MEDIA.SINA);
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });


        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.ll_delete);
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelDialog();
            }
        });


        LinearLayout ycTie = (LinearLayout) view.findViewById(R.id.ll_yingctie);

        final TextView yincang_text = (TextView) view.findViewById(R.id.yincang_text);
        // yincang is fixed when the menu opens. Tapping sends 800 to unhide a hidden post ("2"),
        // or 799 to hide it.
        if ("2".equals(detailsbean.getIs_show())) {//隐藏
            yincang_text.setText("取消隐藏");
            yincang = 800;
        } else {
            yincang_text.setText("隐藏帖子");
            yincang = 799;
        }
        ycTie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yinCang(yincang);
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);
            }
        });

        LinearLayout lv_zhiding_layout = (LinearLayout) view.findViewById(R.id.ll_zhiding_layout);
        final TextView zhiding_text = (TextView) view.findViewById(R.id.tv_zhid_text);
        if ("1".equals(detailsbean.getIs_stick())) {//已经置顶，再调取置顶接口 就是取消置顶
            zhiding_text.setText("取消置顶");

        } else {
            zhiding_text.setText("置顶帖子");
        }
        lv_zhiding_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // "2" toggles sticky and "1" toggles essence on the server; both report through
                // code 802 and then refetch the detail.
                zhiDingOrJing("2");
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);
            }
        });

        LinearLayout lv_jhtie_layout = (LinearLayout) view.findViewById(R.id.ll_jhtie_layout);
        final TextView tvjinghua = (TextView) view.findViewById(R.id.tv_jinh_text);
        if ("1".equals(detailsbean.getRecommend())) {
            tvjinghua.setText("取消精华");

        } else {
            tvjinghua.setText("精华帖子");
        }
        lv_jhtie_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the label before the request is sent; the menu is dismissed right after,
                // and the next opening reads the refetched flag.
                if ("1".equals(detailsbean.getRecommend())) {
                    tvjinghua.setText("精华帖子");
                } else {
                    tvjinghua.setText("取消精华");
                }
                zhiDingOrJing("1");
                popupWindow.dismiss();

                backgroundAlpha(QuanZiDetailActivity.this, 1f);
            }
        });

        LinearLayout lv_jiny_layout = (LinearLayout) view.findViewById(R.id.ll_jiny_layout);
        final TextView tvjinyan = (TextView) view.findViewById(R.id.tv_jiny_text);
        if ("1".equals(detailsbean.getIs_talk())) {
            tvjinyan.setText("取消禁言");

        } else {
            tvjinyan.setText("禁言帖子");
        }
        lv_jiny_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gags the post author. When is_talk is "1", type "0" is sent with code 801;
                // otherwise type "1" is sent with code 805. Both codes share one handler branch.
                if ("1".equals(detailsbean.getIs_talk())) {
                    tvjinyan.setText("取消禁言");
                    glTiezijy = 801;
                    jinYan("0", glTiezijy);
                } else {
                    tvjinyan.setText("禁言帖子");
                    glTiezijy = 805;
                    jinYan("1", glTiezijy);
                }
                popupWindow.dismiss();
                backgroundAlpha(QuanZiDetailActivity.this, 1f);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                backgroundAlpha(QuanZiDetailActivity.this, 1f);

            }
        });

    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Dims the activity window behind a popup. An alpha of exactly 1 clears FLAG_DIM_BEHIND
        // and any other value sets it. For example, 0.5 dims, and 1f restores the window when a
        // menu closes.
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
     * 分享
     */
    private void share(SHARE_MEDIA platfrom) {

        // The share link is the web share base, plus the post-details path, plus the thread id.
        // The title falls back to a fixed string when empty. The thumbnail is the first
        // attachment, or a bundled image when there are no attachments.
        UMWeb web = new UMWeb(Urls.URL_WEB_SHARE + Urls.URL_WEB_SHARE_QZDETAILS + tiethreadid);

        if (TextUtils.isEmpty(detailsbean.getTitle())) {
            web.setTitle("微胎心分享");
        } else {
            web.setTitle(detailsbean.getTitle());
        }

        web.setDescription(detailsbean.getContent());

        if (detailsbean.getAttachs() != null && detailsbean.getAttachs().size() > 0) {
            web.setThumb(new UMImage(context, detailsbean.getAttachs().get(0).getFile_location()));
        } else {
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
        }

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(platfrom)
                .setCallback(umShareListener)
                .share();
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The WEIXIN_FAVORITE platform is matched by enum name to show a favorite message
            // instead of a share message.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(QuanZiDetailActivity.this, "收藏成功啦");
            } else {
                ToastUtil.show(QuanZiDetailActivity.this, "分享成功啦");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(QuanZiDetailActivity.this, "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(QuanZiDetailActivity.this, "分享取消了");
        }
    };


    @Subscribe
    public void onEventMainThread(StatesBean event) {
        int state = event.getState();
        // 990 enters reply mode for the comment picked last. The hint names the target user, and
        // the keyboard opens after 500 ms so the focus request can settle first. 991 closes the
        // keyboard and shows the comment action dialog.
        if (state == 990) {
            if (SPUtil.isLogin(context)) {
                if ("0".equals(detailsbean.getForbid())) {
                    pinLunType = 2;
                    input_layout.setVisibility(View.VISIBLE);
                    reply_content.setHint(" 回复 @" + clickName);
                    reply_content.requestFocus();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CommonUtil.openKeybord(reply_content, QuanZiDetailActivity.this);
                        }
                    }, 500);
                } else {
                    ToastUtil.show(context, "您已经被禁言，无权限操作");
                }
            } else {
                unloginRemide();
            }
        } else if (state == 991) {
            CommonUtil.closeKeybord(reply_content, this);
            showReplyDialog();
            MobclickAgent.onEvent(this, "QuanZi_detail_Click_pinl_moreimg");
        }
    }

    @Subscribe
    public void onEventMainThread(PageNumBean event) {
        if (event == null) return;
        // Only id 123 is handled; it shows "current/total", for example "2/5".
        switch (event.getId()) {
            case 123:
                tvPlpageNum.setText(event.getCurPage() + "/" + event.getPagNum());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Blanks the comment count cached by the 555 branch, unbinds views, unregisters from
        // EventBus and drops the ad.
        super.onDestroy();
        SPUtils.putString(context, "TziplNum", "");
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        adData = null;
    }

    /**
     * Action sheet at the bottom for the comment picked last. Reply needs login and a forbid value
     * of "0". Delete is shown only when clickisdelete is "1". For admins, the gag or ungag entry
     * is chosen by whether clickistalk is "0".
     */
    private void showReplyDialog() {


        LayoutInflater inflater = (LayoutInflater) context

                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

        final MyCustorDialog dialog = new MyCustorDialog(this,

                R.style.Dialog);

        final View layout = inflater.inflate(R.layout.reply_record_edit2, null);

        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        layout.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.isLogin(context)) {
                    if ("0".equals(detailsbean.getForbid())) {
                        pinLunType = 2;
                        dialog.dismiss();
                        MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_pinl_huifu");
                        input_layout.setVisibility(View.VISIBLE);
                        reply_content.setHint(" 回复 @" + clickName);
                        reply_content.requestFocus();
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                CommonUtil.openKeybord(reply_content, QuanZiDetailActivity.this);
                            }
                        }, 500);
                    } else {
                        ToastUtil.show(context, "您已经被禁言，无权限操作");
                    }
                } else {
                    unloginRemide();
                }
            }
        });
        if ("1".equals(clickisdelete)) {
            layout.findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else {
            layout.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        layout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SPUtil.isLogin(context)) {
                    showPinLunDelDialog();
                    dialog.dismiss();
                    MobclickAgent.onEvent(QuanZiDetailActivity.this, "QuanZi_detail_Click_pinl_delete");
                } else {
                    unloginRemide();
                }
            }
        });

        //1是管理员
        if (1 == detailsbean.getRole()) {
            if ("0".equals(clickistalk)) {
                layout.findViewById(R.id.tv_jinyan).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.tv_jinyan_jiechu).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.tv_jinyan).setVisibility(View.GONE);
                layout.findViewById(R.id.tv_jinyan_jiechu).setVisibility(View.VISIBLE);
            }
        } else {
            layout.findViewById(R.id.tv_jinyan).setVisibility(View.GONE);
        }

        layout.findViewById(R.id.tv_jinyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gags the picked commenter (type "1", code 803); the ungag entry below sends type
                // "0" with code 804. Both use popjinYan, which targets clickUid.
                glpljiny = 803;
                popjinYan("1", glpljiny);
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.tv_jinyan_jiechu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                glpljiny = 804;
                popjinYan("0", glpljiny);
                dialog.dismiss();
            }
        });

        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);

    }


    /**
     * 删除帖子确认弹窗
     */
    Dialog dialog;

    /**
     * Built once and reused on later calls; a dialog already showing is cancelled before show. The
     * view with id negativeButton runs the post delete, and positiveButton only closes.
     */
    private void showDelDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        if (dialog == null) {

            dialog = new Dialog(this, R.style.Dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_record_delete2, null);

            dialogView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            dialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    delRecord();
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    Dialog mdialog;

    /**
     * Same lazy reuse as the post delete dialog. Here negativeButton deletes the comment picked
     * last, and positiveButton only closes.
     */
    private void showPinLunDelDialog() {
        if (mdialog != null && mdialog.isShowing()) {
            mdialog.cancel();
        }
        if (mdialog == null) {

            mdialog = new Dialog(this, R.style.Dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.growth_dialog_record_delete2, null);

            dialogView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdialog.cancel();
                }
            });
            dialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mdialog.cancel();
                    delmyRecord();
                }
            });
            mdialog.setCanceledOnTouchOutside(false);
            mdialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mdialog.show();
    }

    /**
     * 删除帖子
     */
    private void delRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // The thread id goes in the query string and the session in the body. The reply is
            // code 0, which finishes the screen on success.
            NetsUtils.requestPost(this, childMap, Urls.DELETE_QUANZI + "?" + "threadid" + "=" + tiethreadid, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 请求数据  回复 总内容列表
     */
    private void getReplyList() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Preset reply phrases come back as code 1001.
            NetsUtils.requestPost(this, childMap, Urls.URL_QUANZI + "/?/api/article_news/get_reply_words/", handler, 1001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 删除评论
     */
    private void delmyRecord() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Deletes by clickId from the comment picked last; the reply is code 989.
            NetsUtils.requestPost(context, childMap, Urls.DELETE_COMMENT_QUANZI + "?" + "commentid" + "=" + clickId, handler, 989);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 隐藏帖子
     */
    private void yinCang(int yincang) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            childMap.put("threadid", tiethreadid);
            // The caller's hide or unhide code is passed as the handler code, so the same request
            // URL reports to 799 or 800.
            NetsUtils.requestPost(this, childMap, Urls.YINCANG_QUANZI, handler, yincang);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 禁言
     */
    private void jinYan(String type, int guanli) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Targets the post author's uid; popjinYan targets the picked commenter instead.
            childMap.put("user_id", detailsbean.getUid());
            childMap.put("type", type);
            NetsUtils.requestPost(this, childMap, Urls.GAG_USER_ID_QUANZI, handler, guanli);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 置顶或者精华
     */
    private void zhiDingOrJing(String type) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            NetsUtils.requestPost(this, childMap, Urls.ZHIDING_QUANZI + "?" + "type" + "=" + type + "&" + "threadid" + "=" + tiethreadid, handler, 802);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 取得帖子详情
     */
    private void getTieDetails() {
        // Page 1 flags the adapter to refresh before the request is sent, even when the device is
        // offline and no request goes out.
        if (pageNo == 1) {
            mAdapter.isRefresh = true;
        }

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Sends the numeric version code; postQzVote sends getAppVersion instead.
            map.put("version", CommonUtil.getAppVersionCode(context) + "");
            NetsUtils.requestPost(context, map, Urls.ARTICLE_DETAIL_QUANZI + "?" + "threadid" + "=" + tiethreadid, handler, 980);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 文章评论列表
     */
    private void growthPingLun(int pageNum) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            map.put("threadid", tiethreadid);
            map.put("page", pageNum + "");
            // Requests one comment page. The 987 branch reads only the page count from it.
            NetsUtils.requestPost(context, map, Urls.COMMENT_LIST_ONE_QUANZI, handler, 987);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 发表文章一级评论
     */
    private void getOneComment() {
        // Whitespace-only input is rejected. The five-character minimum counts the trimmed text,
        // which is what gets sent.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }

        if (NetsUtils.isNetWorkConnected(context)) {

            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (tiethreadid != null)
                map.put("threadid", tiethreadid);
            map.put("comment", reply_content.getText().toString().trim());
            // The trimmed text is sent; a reply with status 1 comes back as code 986.
            NetsUtils.requestPost(context, map, Urls.PUBLISH_COMMENT_QUANZI, handler, 986);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }


    }

    /**
     * 获取评论数
     */
    private void getPLDZNum() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            // Sends only the thread id, without session parameters; the count comes back as code
            // 555.
            map.put("id", tiethreadid);
            NetsUtils.requestPost(context, map, Urls.GRWOTH_GET_ONE_PINGLUNDZ, handler, 555);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 回复一级评论
     */
    private void getTwoComment() {
        // Same validation as a top-level comment: trimmed text that is non-empty and at least 5
        // characters long.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入评论内容");
            return;
        }
        if (reply_content.getText().toString().trim().length() < 5) {
            ToastUtil.showShortToast(context, "评论内容不能少于5个字");
            return;
        }

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (tiethreadid != null)
                map.put("threadid", tiethreadid);
            map.put("comment", reply_content.getText().toString().trim());
            // The target comment's id, uid and username come from the click fields filled by the
            // fragment callbacks; the reply is code 988.
            map.put("id", clickId);
            map.put("uid", clickUid);
            map.put("username", clickName);
            NetsUtils.requestPost(context, map, Urls.REPLY_COMMENT_QUANZI, handler, 988);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 给文章点赞
     *
     * @param message
     */
    private void getDZNum(String message) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (tiethreadid != null)
                map.put("item_id", tiethreadid);
            // Callers pass "1" to like and "2" to unlike; the 990 reply is only run through the
            // parser.
            map.put("type", message);
            NetsUtils.requestPost(context, map, Urls.E_VOTE_QUANZI, handler, 990);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    /**
     * 取消或者收藏
     *
     * @param message
     */
    private void getShouCang(String message, int code) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            if (tiethreadid != null)
                map.put("item_id", tiethreadid);
            map.put("type", message);
            // The caller's code, 992 or 993, routes the reply to the matching favorite branch.
            NetsUtils.requestPost(context, map, Urls.E_FAVORITE_QUANZI, handler, code);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 评论禁言
     */
    private void popjinYan(String type, int guanli) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> childMap = new LinkedHashMap<String, String>();
            childMap.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            childMap.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            childMap.put("user_id", clickUid);
            childMap.put("type", type);
            NetsUtils.requestPost(this, childMap, Urls.GAG_USER_ID_QUANZI, handler, guanli);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 添加圈子
     */
    private void addQuanZi() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
            map.put("yme_user_login", SPUtils.getString(context, "yme__user_login", ""));
            map.put("yme_Session", SPUtils.getString(context, "yme__Session", ""));
            // Joins the post's circle by groupid; the 101 branch refetches the detail on success.
            NetsUtils.requestPost(context, map, Urls.ADD_QUANZI + "?groupid=" + detailsbean.getGroupid(), handler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail from page 1.
        pageNo = 1;
        getTieDetails();
        mAdapter.isRefresh = true;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {

    }

    private void unloginRemide() {
        // Opens login. When the user comes back, onResume refetches the post.
        startActivity(new Intent(context, LoginActivity.class));
    }


    Dialog dialogadd;


    /**
     * Built once and reused. positiveButton sends the join request through addQuanZi, and
     * negativeButton only closes.
     */
    private void addQuanZiDialog() {
        if (dialogadd != null && dialogadd.isShowing()) {
            dialogadd.cancel();
        }
        if (dialogadd == null) {

            dialogadd = new Dialog(this, R.style.Dialog);
            View dialogView = getLayoutInflater().inflate(R.layout.add_quanzi_dialogpl, null);

            dialogView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogadd.cancel();
                    addQuanZi();
                }
            });
            dialogView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogadd.cancel();
                }
            });
            dialogadd.setCanceledOnTouchOutside(false);
            dialogadd.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialogadd.show();
    }

    @Override
    public void SendMessageValue(String strValue, String uid, String clickName, String clickisdelete, int oridinPosition, String groupid) {
        // Unlike SendMessageValue2, this callback leaves clickistalk unchanged, so the value from
        // an earlier callback stays in place.
        this.clickId = strValue;
        this.clickUid = uid;
        this.clickName = clickName;
        this.clickisdelete = clickisdelete;
        this.pinlunPosition = oridinPosition;
        this.clickgrowthid = groupid;
    }

    @Override
    public void SendMessageValue2(View view, String strValue, String uid, String clickName, String clickisdelete, String groupid, String clickistalk, int oridinPosition) {
        this.clickId = strValue;
        this.clickUid = uid;
        this.clickName = clickName;
        this.pinlunPosition = oridinPosition;
        this.clickisdelete = clickisdelete;
        this.clickgrowthid = groupid;
        this.clickistalk = clickistalk;
    }

    private void getTaskData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();

            // Sent as a GET with the user id and task id. The handler has no case for code 123, so
            // this class does not read the reply.
            map.put("userId", SPUtil.getUserId(context));
            map.put("taskId", "7");
            NetsUtils.requestGet(context, map, urlTask, handler, 123);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 取得广告数据
     */
    private void getADData() {
        String url = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // userId is sent only when logged in. personStatus is "0" when CURRENT_STAGE is 0 or
        // unset, and "1" otherwise. The request is AES-encrypted, with no network check first, and
        // its reply (10002) decides when the detail is first fetched.
        if (SPUtil.isLogin(context))
            params.put("userId", SPUtil.getUserId(context));
        if (SPUtils.getInt(context, SPUtils.CURRENT_STAGE, 0) == 0) {
            params.put("personStatus", "0");
        } else {
            params.put("personStatus", "1");
        }
        params.put("siteId", "8");
        NetsUtils.requestPostAES(context, params, url, handler, 10002);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These three views are looked up by id here instead of being bound; setListData and the
        // 986 branch use them.
        tvChatNum = (TextView) findViewById(R.id.tv_chat_num);
        tvZanNum = (TextView) findViewById(R.id.tv_zan_num);
        ivQzZan = (ImageView) findViewById(R.id.iv_qz_zan);
        ButterKnife.bind(this);
        // Set here, because a screen that finishes sends its result before onStop.
        setResult(102);
    }
}
