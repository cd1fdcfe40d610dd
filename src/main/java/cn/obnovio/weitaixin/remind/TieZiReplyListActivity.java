/*
 * Shows the replies of one circle thread, named by the threadid intent extra, and lets the user
 * answer a chosen reply. If no Cookie is stored, register first posts the user's profile to the
 * circle login endpoint; handler branch 0 saves the returned session as a cookie and then calls
 * getReplyListInfo. With a cookie, the list is fetched directly. Branch 1 fills dataList for the
 * adapter, and branch 2 reports the outcome of ReplyInfo. Tapping reply on a row records curPos
 * and opens the input box, which hides again when the list is dragged or when the root layout
 * grows back as the keyboard closes.
 */
package cn.obnovio.weitaixin.remind;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.mine.adapter.ReplyListAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.TieZiRspBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.baidu.mobstat.StatService;
import com.jimmy.common.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Registered as a layout-change listener on rootLayout in setMyContentView, so it can notice the
 * soft keyboard closing.
 */
public class TieZiReplyListActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tiezi_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.exception_net_layout)
    RelativeLayout exception_net_layout;
    @Bind(R.id.exception_nodata_layout)
    RelativeLayout exception_nodata_layout;
    @Bind(R.id.input_layout)
    FrameLayout input_layout;
    @Bind(R.id.reply_content)
    EditText reply_content;
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;
    ReplyListAdapter replyListAdapter;
    int keyHeight;// 判定软键盘弹起/关闭的高度阈值
    /**
     * Index in dataList of the reply being answered, -1 until OnClick2Reply sets it; ReplyInfo
     * reads the parent comment from this row.
     */
    int curPos = -1;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_tie_zi_reply_list_activity);
        ButterKnife.bind(this);
        tv_title.setText("消息详情");
        // One third of the display height, e.g. 640 px on a 1920 px screen; onLayoutChange
        // compares layout height changes against it.
        keyHeight = getWindowManager().getDefaultDisplay().getHeight() / 3;
        rootLayout.addOnLayoutChangeListener(this);
    }

    @Override
    public void initHandler() {
        // msg.what matches the request codes: 0 for the login in register, 1 for getReplyListInfo
        // and 2 for ReplyInfo.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            String newData = msg.obj + "";
                            String result = ParserNetsData.parser(TieZiReplyListActivity.this, newData);
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int errno = jsonObject.getInt("errno");
                                if (errno == 1) {
                                    JSONObject rsm = jsonObject.getJSONObject("rsm");
                                    // The two session values are stored separately and also joined
                                    // into one Cookie string of the form
                                    // yme__user_login=<login>;yme__Session=<session>. A non-empty
                                    // Cookie makes later visits skip register.
                                    String yme_session = rsm.getString("yme__Session");
                                    String yme_user_login = rsm.getString("yme__user_login");
                                    String cookie = "yme__user_login=" + yme_user_login;
                                    String yme_session1 = ";yme__Session=" + yme_session;
                                    SPUtils.putString(context, "Cookie", cookie + yme_session1);
                                    SPUtils.putString(context, "yme__user_login", yme_user_login);
                                    SPUtils.putString(context, "yme__Session", yme_session);
                                    // The list is requested only after a login with errno 1; any
                                    // other errno leaves the screen without data.
                                    getReplyListInfo();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        try {
                            String newData = msg.obj + "";
                            String result = ParserNetsData.parser(TieZiReplyListActivity.this, newData);
                            if (!TextUtils.isEmpty(result)) {
                                TieZiRspBean tieZiRspBean = ParserNetsData.fromJson(result, TieZiRspBean.class);
                                if (tieZiRspBean != null) {
                                    if (tieZiRspBean.getErrno() == 1) {
                                        if (tieZiRspBean.getRsm().getData() != null && tieZiRspBean.getRsm().getData().size() > 0) {
                                            // Rows are appended to dataList, the list passed to
                                            // the adapter in initData, and the adapter is notified
                                            // below.
                                            dataList.addAll(tieZiRspBean.getRsm().getData());
                                        } else {
                                            // A successful response with no rows hides the list
                                            // and shows the no-data layout.
                                            recyclerView.setVisibility(View.GONE);
                                            exception_nodata_layout.setVisibility(View.VISIBLE);
                                        }
                                        if (replyListAdapter != null) {
                                            replyListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // Reached only when fromJson yields null for a non-empty
                                    // result.
                                    ToastUtils.showShortToast(TieZiReplyListActivity.this, "返回失败");
                                }
                            }
                            // Closes the dialog opened by getReplyListInfo, both here on success
                            // and in the catch on failure.
                            CustomProgress.dismissDia();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 2:
                        try {
                            String newData = msg.obj + "";
                            String result = ParserNetsData.parser(TieZiReplyListActivity.this, newData);
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                int errno = jsonObject.getInt("errno");
                                if (errno == 1) {
                                    // errno 1 means the reply was accepted: the input box closes,
                                    // but the list is not reloaded. Any other errno is reported as
                                    // the thread having been deleted.
                                    input_layout.setVisibility(View.GONE);
                                    ToastUtils.showShortToast(TieZiReplyListActivity.this, "回复成功");
                                } else {
                                    ToastUtils.showShortToast(TieZiReplyListActivity.this, "该帖子已被删除!");
                                }
                            }
                            CustomProgress.dismissDia();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomProgress.dismissDia();
                        }
                        break;

                }
            }
        };
    }

    /**
     * Filled from the threadid intent extra; while it is null or empty, getReplyListInfo sends
     * nothing.
     */
    String threadid = null;
    private int PAGE_INDEX = 1;
    private int PAGE_SIZE = 20;

    @Override
    public void initData() {
        threadid = getIntent().getStringExtra("threadid");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter is built on dataList before any response arrives; handler branch 1 later
        // adds rows to that list.
        replyListAdapter = new ReplyListAdapter(this, dataList, new ReplyListAdapter.ReplyListener() {
            @Override
            public void OnClick2Reply(int pos, TieZiRspBean.RsmBean.DataBean data) {
                // Records which row is being answered, so ReplyInfo can take the parent fields
                // from it.
                curPos = pos;
                input_layout.setVisibility(View.VISIBLE);
                // Only the hint shows "@" and the author's name; the text the user types carries
                // no such prefix.
                reply_content.setHint(" @" + data.getUser_name());
                // Focus is forced onto the EditText and the keyboard opened, so the user can type
                // at once.
                reply_content.setFocusable(true);
                reply_content.setFocusableInTouchMode(true);
                reply_content.requestFocus();
                reply_content.performClick();
                reply_content.requestLayout();
                CommonUtil.openKeybord(reply_content, TieZiReplyListActivity.this);
                // 百度统计
                StatService.onEvent(TieZiReplyListActivity.this, "帖子回复", "帖子回复", 1);
                // 友盟统计
                MobclickAgent.onEvent(TieZiReplyListActivity.this, "TieZi_reply");
            }
        });
        recyclerView.setAdapter(replyListAdapter);
        // Any drag on the list hides the input box and the keyboard. Returning false leaves the
        // event to the RecyclerView, so scrolling still works.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    input_layout.setVisibility(View.GONE);
                    CommonUtil.closeKeybord(reply_content, TieZiReplyListActivity.this);
                }
                return false;
            }
        });
        String cookie = SPUtils.getString(context, "Cookie", "");
        // No stored cookie means there is no circle session yet, so the user is logged in first
        // and branch 0 fetches the list afterwards.
        if (TextUtils.isEmpty(cookie)) {
            register();
        } else {
            getReplyListInfo();
        }
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // The bottom grew by more than keyHeight, which is taken as the keyboard closing. With
            // keyHeight 640, a bottom moving from 1000 to 1920 rises by 920, so the input box
            // hides and its draft is cleared. Zero bounds, as on the first layout pass, are
            // ignored.
            input_layout.setVisibility(View.GONE);
            reply_content.setText("");
        }
    }

    /**
     * Posts the stored user profile to the circle login endpoint, with numeric ids turned into
     * strings; the answer goes to handler branch 0.
     */
    void register() {
        if (NetsUtils.isNetWorkConnected(this)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            UserInfo userInfo = SPUtil.getCurrentUserInfo(this);
            String headpic = userInfo.headpic;
            params.put("uid", "" + userInfo.id);
            params.put("hospitalid", "" + userInfo.hospitalId);
            params.put("avatar_file", headpic);
            params.put("birthday", userInfo.birthday);
            params.put("user_name", userInfo.username);
            params.put("nick_name", userInfo.nickName);
            params.put("mobile", userInfo.tel);
            params.put("yuchanqi", userInfo.yuchanqi);
            // mobile_sign is the MD5 of a fixed string and is sent as a query parameter on the
            // login URL.
            String mobile_sign = Md5Utils.MD5("YOUR_MOBILE_SIGN_SECRET");
            String mRequstUrl = Urls.URL_QUANZI + "/?/api/account/login_process/?mobile_sign=" + mobile_sign;
            NetsUtils.requestPost(this, params, mRequstUrl, handler, 0);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    // 回复列表
    void getReplyListInfo() {
        // Returns before the network check, so without a thread id no dialog or error layout
        // appears.
        if (TextUtils.isEmpty(threadid)) return;
        if (NetsUtils.isNetWorkConnected(this)) {
            exception_net_layout.setVisibility(View.GONE);
            CustomProgress.show(this, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("threadid", String.valueOf(threadid));
            NetsUtils.requestQuanziPost(this, params, Urls.MSG_REPLY_LIST, handler, 1);
        } else {
            // When offline, the network error layout is shown instead of a toast.
            exception_net_layout.setVisibility(View.VISIBLE);
        }
    }

    void ReplyInfo() {
        // Whitespace-only input counts as empty, and the trimmed text is what gets sent.
        if (TextUtils.isEmpty(reply_content.getText().toString().trim())) {
            ToastUtil.showShortToast(context, "请输入内容");
            return;
        }
        if (NetsUtils.isNetWorkConnected(this)) {
            CustomProgress.show(this, "发送中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            // All four parent fields come from the row at curPos, so this relies on OnClick2Reply
            // having set curPos to a valid row.
            params.put("threadid", dataList.get(curPos).getThreadid());
            params.put("parent_id", dataList.get(curPos).getComment_id());
            params.put("parent_uid", dataList.get(curPos).getUid());
            params.put("parent_username", dataList.get(curPos).getUser_name());
            params.put("content", reply_content.getText().toString().trim());
            params.put("type", "1");
            NetsUtils.requestQuanziPost(this, params, Urls.MSG_REPLY, handler, 2);
        } else {
            ToastUtils.showShortToast(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * The click reaches this method through the debounced listener that the ViewBinder sets on
     * R.id.send_reply.
     */
    @OnClick(R.id.send_reply)
    void send_reply() {
        ReplyInfo();
    }


    /**
     * Initialised when the instance is created, before any lifecycle callback, so initData can
     * hand it to the adapter even though it is declared last.
     */
    private List<TieZiRspBean.RsmBean.DataBean> dataList = new ArrayList<>();


}
