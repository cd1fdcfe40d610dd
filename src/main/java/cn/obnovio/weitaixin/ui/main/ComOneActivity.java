/*
 * Shows the first-level comments for one item in a paged, pull-to-refresh list, where reply_id
 * from the intent identifies the item. The user can post a comment, reply to a comment, delete or
 * hide one, and open its full thread. Each server call goes through NetsUtils.requestPost with
 * mHandler and a what code, and the callback built in initHandlers parses each reply. mList
 * mirrors the adapter rows so entries can be found by id. parentId, comType and mPage are shared
 * by the listeners, the senders and the handler, so a request or response uses whatever they hold
 * at that moment.
 */
package cn.obnovio.weitaixin.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.ComOneAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ComOneListBean;
import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.DeleteDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 一级评论列表
 */
public class ComOneActivity extends BaseActivity {

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.input_layout)
    FrameLayout inputLayout;
    @Bind(R.id.root_view)
    View rootView;

    /**
     * Receives every network response; msg.what selects the case and msg.obj carries the raw
     * response text.
     */
    private Handler mHandler;
    private ComOneAdapter adapter;
    private Context mContext;
    /**
     * One-based page number. Load-more raises it before the request, and a failed or offline load
     * lowers it again.
     */
    private int mPage = 1;
    /**
     * The item whose comments are shown. It is 0 when no extra was passed, and onCreate then stops
     * before setting anything up.
     */
    private int replyId;
    /**
     * Local copy of the adapter rows, searched by comment id when one comment is refreshed,
     * deleted or hidden.
     */
    private List<CommentOneBean.DataBean> mList = new ArrayList<>();

    /**
     * parentId:当前操作的评论id
     * comType : 0代表点击一级评论回复，1代表二级评论的回复
     */
    private int parentId = 0, comType = 0;
    /**
     * Built on first use and then reused for every delete confirmation.
     */
    private Dialog dialog;
    // 删除对话框确认后要删除的评论id
    private int delCommentId;
    private int delTargetId; // id sent with the last delete request, matched by the 1005 handler
    private int hideTargetId; // id sent with the last hide request, matched by the 1012 handler

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_one);
        ButterKnife.bind(this);
        mContext = this;
        replyId = getIntent().getIntExtra("reply_id", 0);
        // With no id nothing is wired up: no adapter or listeners, no handler, and no request is
        // made.
        if (replyId == 0) return;

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(manager);
        adapter = new ComOneAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        // The load-more footer calls mOnMoreListener when the list reaches its end; view_nomore
        // appears once no further page comes.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);

        adapter.setComListener(new ComOneAdapter.ComListener() {
            @Override
            public void seeAll(CommentOneBean.DataBean bean) {
                // Stored so that getOneComData reloads exactly this comment when ComTwoActivity
                // returns with request code 103.
                parentId = bean.getId();
                Intent intent = new Intent(mContext, ComTwoActivity.class);
                intent.putExtra("CommentOneBean", bean);
                startActivityForResult(intent, 103);
            }

            @Override
            public void replyComOne(int parentId, String name) {
                // Sets the outer field, not the parameter with the same name. With comType set to
                // 1, the next submit posts a second-level reply under this comment.
                ComOneActivity.this.parentId = parentId;
                comType = 1;
                etReply.setHint(" 回复 @" + name);
                etReply.requestFocus();
                CommonUtil.openKeybord(etReply, mContext);
            }

            @Override
            public void deleteCom(final int id, final int type, final int position) {
                // The delete and hide responses match the id recorded when their request is sent.
                parentId = id;
                // DeleteDialog offers delete, which first asks for confirmation, and hide, which
                // sends its request at once.
                new DeleteDialog(mContext, type, position, new DeleteDialog.Listener() {
                    @Override
                    public void delete() {
                        showDelDialog(id);
                    }

                    @Override
                    public void hide() {
                        hideTargetId = id;
                        hideReply("" + id);
                    }
                }).show();
            }
        });
        //输入框获得焦点时显示遮罩，点击空白处隐藏键盘
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        // rootView works as a mask over the page while typing. Tapping it runs hideKeyBroad, which
        // clears focus, and this listener then hides the mask again.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rootView.setVisibility(View.VISIBLE);
                } else {
                    rootView.setVisibility(View.GONE);
                }
            }
        });
        //发表回复
        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action posts the same way the send button does.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    submit();
                    return true;
                }
                return false;
            }
        });

        // The handler must exist before initDatas sends the first request, because requestPost is
        // given mHandler.
        initHandlers();
        initDatas();
    }

    /**
     * 隐藏/显示
     *
     * @param id   评论的id
     */
    private void hideReply(String id) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("id", id);
            // The 1012 case reads only the reply's status and flips is_hide locally; it does not
            // read a new value back.
            map.put("hide_type", "3");
            // The sign is computed from the entries already in the map, so it is put last.
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/set_hide/", mHandler, 1012);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    //获取一级评论列表
                    case 1001:
                        // Stays false on an empty parse, an exception or a status other than 1.
                        boolean loaded = false;
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                ComOneListBean bean = ParserNetsData.fromJson(data, ComOneListBean.class);
                                if (bean != null && bean.getStatus() == 1) {
                                    loaded = true;
                                    // Page 1 (first load or refresh) replaces both mList and the
                                    // adapter data; later pages append to both.
                                    if (mPage == 1) {
                                        mList.clear();
                                        mList.addAll(bean.getData());
                                        adapter.setData(bean.getData());
                                    } else {
                                        mList.addAll(bean.getData());
                                        adapter.addAll(bean.getData());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page. For example, if page 3 fails, mPage returns to 2 and the next
                        // load-more requests 3 again. Page 1 is never lowered.
                        if (!loaded && mPage > 1) mPage--;
                        break;
                    //发表回复--一级评论
                    case 1002:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                PhpResultBean bean = ParserNetsData.fromJson(data, PhpResultBean.class);
                                // A post counts as successful only with status 1 and non-null
                                // data; otherwise the server's msg is shown.
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    //评论成功，刷新数据
                                    mPage = 1;
                                    getComOneListData();
                                    ToastUtil.show(mContext, bean.getMsg());
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                            // Re-enabled whatever the outcome, since submit disabled it before
                            // sending. The catch does the same when parsing throws.
                            tvSend.setClickable(true);
                        } catch (Exception e) {
                            tvSend.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    //发表回复--二级评论
                    case 1003:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                PhpResultBean bean = ParserNetsData.fromJson(data, PhpResultBean.class);
                                // A successful reply reloads only the parent comment held in
                                // parentId, not the whole list, so only that row changes.
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    ToastUtil.show(mContext, bean.getMsg());
                                    //获取某一条的数据
                                    getOneComData();
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                            tvSend.setClickable(true);
                        } catch (Exception e) {
                            tvSend.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    //获取指定的某一条评论
                    case 1004:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                CommentOneBean bean = ParserNetsData.fromJson(data, CommentOneBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    // On success, the row whose id equals parentId is replaced
                                    // with the fresh copy; any other reply removes that row from
                                    // mList instead.
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (parentId == mList.get(i).getId()) {
                                            mList.set(i, bean.getData());
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (parentId == mList.get(i).getId()) {
                                            mList.remove(i);
                                        }
                                    }
                                }
                                // Redraws the adapter from mList in both branches.
                                adapter.setData(mList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //删除评论
                    case 1005:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                PhpResultBean bean = ParserNetsData.fromJson(data, PhpResultBean.class);
                                if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        // delTargetId was set in deleteComment just before the
                                        // request, so a newer delete request changes which id this
                                        // removes.
                                        if (mList.get(i).getId() == delTargetId) {
                                            mList.remove(i);
                                        }
                                    }
                                    adapter.setData(mList);
                                    ToastUtil.show(mContext, bean.getMsg());
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                            tvSend.setClickable(true);
                        } catch (Exception e) {
                            tvSend.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    //隐藏评论
                    case 1012:
                        try {
                            String json = "" + msg.obj;
                            String data = ParserNetsData.parser(mContext, json);
                            if (!TextUtils.isEmpty(data)) {
                                PhpResultBean bean = ParserNetsData.fromJson(data, PhpResultBean.class);
                                // On success, is_hide flips on the matching row: 1 becomes 0 and
                                // any other value becomes 1.
                                if (bean != null && bean.getStatus() == 1) {
                                    // If no entry matches hideTargetId, position stays 0 and item 0
                                    // is the one refreshed.
                                    int position = 0;
                                    for (int i = 0; i < mList.size(); i++) {
                                        if (hideTargetId == mList.get(i).getId()) {
                                            position = i;
                                            if (mList.get(i).getIs_hide() == 1) {
                                                mList.get(i).setIs_hide(0);
                                            } else {
                                                mList.get(i).setIs_hide(1);
                                            }
                                        }
                                    }
                                    ToastUtil.show(mContext, bean.getMsg());
                                    // Only that one row is redrawn; the others keep their current
                                    // views.
                                    adapter.notifyItemChanged(position);
                                } else {
                                    ToastUtil.show(mContext, bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * Also called from onActivityResult after login to reload from page 1.
     */
    private void initDatas() {
        getComOneListData();
    }

    /**
     * 获取一级评论列表
     */
    private void getComOneListData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("reply_id", replyId + "");
            // Sends mPage as it stands, so callers set or change it before calling.
            map.put("page", mPage + "");
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/get_comment_one/", mHandler, 1001);
        } else {
            // No response will arrive to undo a load-more increment, so it is undone here. For
            // example, if load-more raised mPage from 1 to 2 while offline, it returns to 1.
            if (mPage > 1) mPage--;
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 加载一条一级评论的详细信息
     */
    private void getOneComData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            // parentId is whatever the last seeAll, replyComOne or deleteCom stored, so the
            // refreshed row is the one last acted on.
            map.put("comment_id", parentId + "");
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/get_comment_one_info/", mHandler, 1004);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void hideKeyBroad() {
        // Resetting comType makes a reply to a comment last for one send or one dismissal; the
        // next send is a first-level comment again.
        comType = 0;
        etReply.setHint("说说你的看法...");
        // Removing and restoring focusability while clearing focus takes focus away, which fires
        // the focus listener that hides rootView. The field stays tappable because
        // setFocusableInTouchMode(true) also makes the view focusable.
        etReply.setFocusable(false);
        etReply.setFocusableInTouchMode(true);
        etReply.clearFocus();
        CommonUtil.closeKeybord(etReply, mContext);
    }

    @OnClick({R.id.re_back, R.id.root_view, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                hideKeyBroad();
                // 102 is the result code the starting activity receives.
                setResult(102);
                finish();
                break;
            case R.id.root_view://隐藏键盘
                hideKeyBroad();
                break;
            case R.id.tv_send://提交评论
                submit();
                break;
        }
    }

    private void submit() {
        // A user with no stored id is sent to login; the 901 result then reloads the list.
        if (TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            goToLogin();
            return;
        }
        String content = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mContext, "发表的内容不能为空");
            return;
        }
        // Counts trimmed characters, so "abcd" is rejected and "abcde" passes.
        if (content.length() < 5) {
            ToastUtil.show(mContext, "发表的内容不能少于5个字");
            return;
        }
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            return;
        }
        // Stays disabled until the 1002 or 1003 response re-enables it, which blocks a second send
        // while one is pending.
        tvSend.setClickable(false);
        // content was read above, so clearing the field here does not change what is sent.
        etReply.setText("");
        // comType is 1 only after replyComOne, and hideKeyBroad below resets it to 0.
        if (comType == 0) {
            sendComOne(content);
        } else {
            sendComTwo(content);
        }
        hideKeyBroad();
    }

    /**
     * 发表一级评论
     */
    private void sendComOne(String content) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("reply_id", replyId + "");
            map.put("content", content);
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/send_comment_one/", mHandler, 1002);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 发表二级评论
     */
    private void sendComTwo(String content) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            // The reply goes under the comment held in parentId, and the 1003 case then reloads
            // that comment.
            map.put("parent_id", parentId + "");
            map.put("content", content);
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/send_comment_two/", mHandler, 1003);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 删除一级评论
     */
    private void deleteComment(int commentId) {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(mContext));
            map.put("comment_id", commentId + "");
            map.put("sign", WTXUtils.getSignUp(map));
            // Set only when a request is actually sent; while offline the previous value stays.
            delTargetId = commentId;
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/del_comment/", mHandler, 1005);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    private void showDelDialog(int id) {
        // The button listeners are created once, so they read delCommentId at click time rather
        // than the id given when the dialog was built.
        delCommentId = id;
        // A dialog already on screen is closed before it is shown again for the new id.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // This button closes the dialog and then sends the delete request; the other
                    // button only closes it.
                    dialog.cancel();
                    //删除评论
                    deleteComment(delCommentId);
                }
            });
            TextView content = (TextView) view.findViewById(R.id.content);
            content.setText("确认删除此评论吗？");
            // Only the buttons dismiss it; a touch outside does not.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh restarts at page 1, and the 1001 case then replaces the
                    // whole list.
                    mPage = 1;
                    getComOneListData();
                }
            };

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener =
            new RecyclerArrayAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Raised before the request; getComOneListData or the 1001 case lowers it
                    // again if that page cannot be loaded.
                    mPage++;
                    getComOneListData();
                }
            };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 901 returns from the login page, and the list reloads from page 1 whatever the result
        // code is.
        if (requestCode == 901) {
            mPage = 1;
            initDatas();
        } else if (requestCode == 103) {//从二级评论页面返回
            //缺点需要重新获取数据
            getOneComData();
        }
    }

    private void goToLogin() {
        // onActivityResult checks request code 901 to reload the list.
        startActivityForResult(new Intent(mContext, LoginActivity.class), 901);
    }

    /**
     * Empty; loading starts from initDatas, which onCreate calls.
     */
    @Override
    public void initData() {

    }

    /**
     * Empty; the response handler is built in initHandlers, which onCreate calls.
     */
    @Override
    public void initHandler() {

    }
}
