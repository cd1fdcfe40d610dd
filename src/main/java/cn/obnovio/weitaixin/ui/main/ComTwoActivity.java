/*
 * Shows one top-level comment as a header and pages through its replies. It also posts replies,
 * either to the comment or to one of its replies, and offers delete and hide when a reply is
 * long-pressed. Each network call sends its result to mHandler under a code: 1001 for the list,
 * 1002 for send, 1005 for delete and 1012 for hide. mPage, mList and the target ids are shared
 * between the request methods and those handler cases, so each request records its page or id
 * before the response arrives. comType and parentId decide which id a new reply is attached to.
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
import android.view.LayoutInflater;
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
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.adapter.ComTwoAdapter;
import cn.obnovio.weitaixin.ui.main.bean.ComTwoListBean;
import cn.obnovio.weitaixin.ui.main.bean.CommentOneBean;
import cn.obnovio.weitaixin.ui.main.bean.PhpResultBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CircleImageView;
import cn.obnovio.weitaixin.widget.DeleteDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * setMyContentView, initHandler and initData are left empty; all setup runs from onCreate.
 */
public class ComTwoActivity extends BaseActivity {
    /**
     * Created in onCreate and read by initHeader, so initHeader has to run after it exists.
     */
    private HeadView headView;


    @Override
    public void setMyContentView() {

    }

    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.input_layout)
    FrameLayout inputLayout;

    private Context mContext;
    /**
     * Read from the launching intent's CommentOneBean extra. Its id is the comment_id for list
     * requests and the parent_id for sends when comType is 0.
     */
    private CommentOneBean.DataBean bean; //评论实体


    /**
     * 1-based page of replies to request. Refresh resets it to 1 and load-more increments it. A
     * failed or offline load-more steps it back, so a retry asks for the same page again.
     */
    private int mPage = 1;

    private ComTwoAdapter adapter;
    /**
     * Local copy of every loaded reply, kept in step with the adapter so the delete and hide
     * handlers can find rows by id and resubmit the whole list.
     */
    private List<CommentOneBean.DataBean.CommentTwoBean> mList = new ArrayList<>();

    /**
     * Set by initHandlers, which is why onCreate calls initHandlers before initDatas sends the
     * first request.
     */
    private Handler mHandler;
    /**
     * Sent as parent_id when comType is 1. After a long press it holds that reply's id.
     */
    private int parentId = 0;
    private int comType = 0;//0：回复一级评论，1：回复评论下的二级评论
    /**
     * Delete confirmation, built on first use and then reused; delCommentId tells it which reply
     * to delete.
     */
    private Dialog dialog;
    private int delCommentId; //待删除评论的id
    private int delTargetId; // id sent with the last delete request, matched by the 1005 handler
    private int hideTargetId; // id sent with the last hide request, matched by the 1012 handler

    /**
     * Stops right after binding when the intent carries no comment or one with id 0, leaving the
     * list unset and sending no request. Otherwise it sets up the list, footers and listeners,
     * fills the header and loads page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_two);
        ButterKnife.bind(this);
        mContext = this;
        bean = getIntent().getParcelableExtra("CommentOneBean");
        if (bean == null || bean.getId() ==0)
            return;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new ComTwoAdapter(mContext);
        headView = new HeadView(mContext);
        // Added before setAdapter, so the parent comment is the first row, above every reply.
        adapter.addHeader(headView);
        listView.setAdapter(adapter);
        //设置监听
        listView.setRefreshListener(mRefreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setComListener(new ComTwoAdapter.ComListener() {
            @Override
            public void replyComOne(int parentId, String userName) {
                ComTwoActivity.this.parentId = parentId;
                comType = 1; //回复二级评论，的二级评论
                etReply.setHint(" 回复 @" + userName);
                etReply.requestFocus();
                CommonUtil.openKeybord(etReply, mContext);
            }
            @Override
            public void deleteCom(final int id, int x, int y) {
                //长按弹出删除/屏蔽选项
                ComTwoActivity.this.parentId = id;
                // The long-pressed id was just stored in parentId. The 1005 and 1012 responses use
                // the id recorded when their request is sent.
                DeleteDialog dialog = new DeleteDialog(mContext, x, y, new DeleteDialog.Listener() {
                    @Override
                    public void delete() {

                        //点击删除
                        showDelDialog(id);
                    }

                    @Override
                    public void hide() {
                        //点击屏蔽
                        hideTargetId = id;
                        hideReply(id+"");
                    }
                });
                // This local DeleteDialog hides the dialog field; that field only ever holds the
                // delete confirmation built by showDelDialog.
                dialog.show();
            }
        });


        // Restores focusability, because hideKeyBroad turns plain focusability off when it closes
        // the keyboard.
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        //输入框获得焦点时显示遮罩层
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The overlay is visible only while the input has focus. Tapping it reaches
                // hideKeyBroad, which clears focus and so hides the overlay again.
                if (b) {
                    rootView.setVisibility(View.VISIBLE);
                } else {
                    rootView.setVisibility(View.GONE);
                }
            }
        });

        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action posts the reply the same way the send button does.
                // Returning false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComTwo();
                    return true;
                }
                return false;
            }
        });

        // initHeader reads headView and bean, so it must follow their setup. initHandlers must
        // come before initDatas so the first 1001 response has a handler.
        initHeader();

        initHandlers();
        initDatas();
    }



    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Starting again from page 1 makes the 1001 handler replace the list instead of
            // appending to it.
            mPage = 1;
            getTwoComData();
        }
    };
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Incremented before the request so it asks for the next page; if that request fails,
            // mPage is stepped back.
            mPage++;
            getTwoComData();
        }
    };

    @OnClick({R.id.re_back, R.id.root_view, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_back:
                hideKeyBroad();
                // The caller receives result code 102 when the user leaves through the back
                // button.
                setResult(102);
                finish();
                break;
            case R.id.tv_send:
                sendComTwo();
                break;
            case R.id.root_view:
                hideKeyBroad();
                break;
        }
    }

    /**
     * Checks run in order, and each failure returns before anything changes: no user id opens
     * login, empty text shows a toast, no network shows a toast. After that the button is disabled
     * until the 1002 response, the input is cleared, and the reply goes to the comment (comType 0)
     * or to parentId (comType 1). hideKeyBroad runs after the send because it resets comType to 0.
     */
    private void sendComTwo() {
        if (TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            goToLogin();
            return;
        }
        String str = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            ToastUtil.show(mContext, "发表的内容不能为空");
            return;
        }
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            return;
        }
        tvSend.setClickable(false);
        etReply.setText("");
        if (comType == 0){
            sendComTwo(bean.getId(),str);
        }else {
            sendComTwo(parentId,str);
        }
        hideKeyBroad();
    }
    /**
     * sign is put last because getSignUp receives the map that already holds user_id, parent_id
     * and content. The response arrives as 1002.
     */
    private void sendComTwo(int parentId , String content) {

        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("parent_id", parentId + "");
            params.put("content", content);
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/send_comment_two/", mHandler, 1002);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }
    /**
     * Hides a reply with hide_type 3. The 1012 response toggles is_hide on the row whose id equals
     * hideTargetId.
     */
    private void hideReply(String commentId) {

        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("id", commentId);
            params.put("hide_type", 3+"");
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/set_hide/", mHandler, 1012);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Returns the input to its default state. comType goes back to 0, so the next send replies to
     * the top-level comment. Clearing focus also hides the overlay through the focus listener.
     */
    private void hideKeyBroad() {
        comType = 0;
        etReply.setHint("说说你的看法...");
        etReply.setFocusable(false);
        etReply.setFocusableInTouchMode(true);
        etReply.clearFocus();
        CommonUtil.closeKeybord(etReply, mContext);
    }

    /**
     * Inflates head_comment_two once and returns that same view from onCreateView. onBindView does
     * nothing, so the fields are filled only by initHeader.
     */
    class HeadView extends FrameLayout implements RecyclerArrayAdapter.ItemView {
        @Bind(R.id.head_img)
        CircleImageView headImg;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.tv_date)
        TextView tvDate;

        @Bind(R.id.content)
        TextView content;
        View view;
        private Context mContext;
        public HeadView(Context context) {
            super(context);
            mContext = context;
            init();
        }
        private void init(){
            view = LayoutInflater.from(mContext).inflate(R.layout.head_comment_two, this, false);
            ButterKnife.bind(this, view);
        }
        @Override
        public View onCreateView(ViewGroup parent) {
            return view;
        }
        @Override
        public void onBindView(View headerView) {
        }
    }

    /**
     * Copies the parent comment's avatar, nickname, time and content into the header, passing
     * R.mipmap.baby_girl as the avatar's default image.
     */
    private void initHeader() {
        // 用户头像
        WtxImageLoader.getInstance().displayImage(mContext,bean.getAvatar_file(), headView.headImg, R.mipmap.baby_girl);
        //用户昵称
        headView.name.setText(bean.getNick_name());
        headView.tvDate.setText(bean.getAdd_time());
        headView.content.setText(bean.getContent());
    }

    private void initHandlers() {
        // Every case returns false, so under Android's Handler dispatch the Handler's own
        // handleMessage still runs afterwards.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001://评论列表请求
                        // Records success so a failed load-more can be undone. Example: a
                        // load-more sets mPage to 3 and the response has status 0, so mPage drops
                        // back to 2 and the next load-more asks for page 3 again.
                        boolean loaded = false;
                        try {
                            String strJson = msg.obj + "";
                            strJson = ParserNetsData.parser(mContext, strJson);
                            if (!TextUtils.isEmpty(strJson)) {
                                ComTwoListBean commentListBean = ParserNetsData.fromJson(strJson, ComTwoListBean.class);
                                if (commentListBean != null && commentListBean.getStatus() == 1 && commentListBean.getData() != null) {
                                    loaded = true;
                                    // Page 1 replaces both mList and the adapter data; later pages
                                    // append to both.
                                    if (mPage == 1) {
                                        mList.clear();
                                        mList.addAll(commentListBean.getData());
                                        adapter.setData(commentListBean.getData());
                                    } else {
                                        mList.addAll(commentListBean.getData());
                                        adapter.addAll(commentListBean.getData());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!loaded && mPage > 1) mPage--;
                        break;

                    case 1002://发送二级评论
                        try {
                            String strJson = msg.obj + "";
                            strJson = ParserNetsData.parser(mContext, strJson);
                            if (!TextUtils.isEmpty(strJson)) {
                                PhpResultBean commentSendBean = ParserNetsData.fromJson(strJson, PhpResultBean.class);
                                if (commentSendBean != null && commentSendBean.getStatus() == 1 && commentSendBean.getData() != null) {
                                    ToastUtil.show(mContext,commentSendBean.getMsg());
                                    //刷新界面
                                    mPage = 1;
                                    getTwoComData();
                                } else {
                                    ToastUtil.show(mContext,commentSendBean.getMsg());
                                }
                            }
                            // The send button is re-enabled whatever the outcome, including in the
                            // catch block.
                            tvSend.setClickable(true);
                        } catch (Exception e) {
                            tvSend.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    case 1005://删除
                        try {
                            String strJson = msg.obj + "";
                            strJson = ParserNetsData.parser(mContext, strJson);
                            if (!TextUtils.isEmpty(strJson)) {
                                PhpResultBean resultBean = ParserNetsData.fromJson(strJson, PhpResultBean.class);
                                // A delete counts only when data is non-null as well as status
                                // being 1. Matching rows are then dropped from mList, and the list
                                // is resubmitted.
                                if (resultBean != null && resultBean.getStatus() == 1 && resultBean.getData() != null) {
                                   //刷新界面
                                    for (int i = 0; i < mList.size(); i++) {
                                        if(mList.get(i).getIdX() == delTargetId){
                                            mList.remove(i);
                                        }
                                    }
                                    adapter.setData(mList);
                                    ToastUtil.show(mContext,resultBean.getMsg());
                                } else {
                                    ToastUtil.show(mContext,resultBean.getMsg());
                                }
                            }
                            tvSend.setClickable(true);
                        } catch (Exception e) {
                            tvSend.setClickable(true);
                            e.printStackTrace();
                        }
                        break;
                    case 1012: //屏蔽别人的评论
                        try {
                            String strJson = msg.obj + "";
                            strJson = ParserNetsData.parser(mContext, strJson);
                            if (!TextUtils.isEmpty(strJson)) {
                                PhpResultBean resultBean = ParserNetsData.fromJson(strJson, PhpResultBean.class);
                                // Unlike delete, hide needs only status 1, with no check on data.
                                if (resultBean != null && resultBean.getStatus() == 1) {
                                    for (int i = 0; i < mList.size(); i++) {
                                        if(hideTargetId == mList.get(i).getIdX()){
                                            // is_hide flips between 1 and 0, so the same response
                                            // both hides and unhides: a row at 0 becomes 1, and a
                                            // row at 1 becomes 0.
                                            if (mList.get(i).getIs_hide() == 1){
                                                mList.get(i).setIs_hide(0);
                                            }else {
                                                mList.get(i).setIs_hide(1);
                                            }
                                        }
                                    }
                                    ToastUtil.show(mContext,resultBean.getMsg());
                                    adapter.setData(mList);
                                } else {
                                    ToastUtil.show(mContext,resultBean.getMsg());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
                return false;
            }
        });
    }

    /**
     * Always loads the first page, so the initial response replaces the list.
     */
    private void initDatas() {
        mPage = 1;
        getTwoComData();
    }

    /**
     * 获取二级评论
     */
    private void getTwoComData() {
        // Unlike send, delete and hide, this request carries no sign. When offline, mPage steps
        // back only if it is above 1, so page 1 stays at 1.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("comment_id", bean.getId() + "");
            params.put("page", mPage + "");
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/get_comment_two/", mHandler, 1001);
        } else {
            if (mPage > 1) mPage--;
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }





    /**
     * delTargetId is recorded only when the request is actually sent, so the 1005 handler matches
     * the id of this request.
     */
    private void deleteComment(int commentId) {

        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("comment_id", commentId+"");
            params.put("sign", WTXUtils.getSignUp(params));
            delTargetId = commentId;
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/del_comment/", mHandler, 1005);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }


    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }


    /**
     * 删除评论提示框
     */
    private void showDelDialog(final int id) {
        // Updated on every call because the confirm listener is built only once and reads
        // delCommentId when tapped.
        delCommentId = id;
        // A dialog that is already showing is cancelled and then shown again below.
        if (dialog!=null&& dialog.isShowing()){
            dialog.cancel();
        }
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog);
            View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
            // As the listeners show, positiveButton only cancels, while negativeButton cancels and
            // then deletes.
            view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {  // 取消
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

            view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   // 确认删除
                    dialog.cancel();
                    deleteComment(delCommentId);
                }
            });
            TextView tv = (TextView) view.findViewById(R.id.content);
            tv.setText("确认删除此评论吗？");

            // Outside touches don't dismiss it, so the user has to pick one of the two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.show();
    }

    /**
     * 转到登录界面
     */
    private void goToLogin() {
        // Starts LoginActivity for a result with request code 901; sendComTwo calls this when
        // there is no stored user id.
        Intent goLoginIntent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(goLoginIntent, 901);
    }

}
