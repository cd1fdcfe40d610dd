/*
 * Shows an article's first-level comments in a paged list, with an input box for posting comments
 * and replies, deleting comments and banning users. Every network call passes mHandler and a what
 * code to NetsUtils, and mHandler parses each response and either updates the list or reloads page
 * 1. Loading page 1 first requests the comment list (985) and, on success, an ad config (10002).
 * The 10002 branch then fills the list and may insert an ad row at index 1, while later pages are
 * appended at once. pageNo and mPLType are shared state: pageNo decides between replacing and
 * appending, and mPLType picks which add request the send button issues.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.KeyboardVisibleEvent;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.adapter.ArtPinLunOneAdapter;
import cn.obnovio.weitaixin.ui.classroom.bean.ArtPLOneBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.bean.ADBean;
import cn.obnovio.weitaixin.ui.mine.bean.QuanziPinLunBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.Md5Utils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopFragment extends Fragment {
    /**
     * Argument keys: param1 carries the article id and param2 the ad type, both read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "ADMobGen_Log";
    /**
     * These fields are filled by the generated ViewBinder when onCreateView calls
     * ButterKnife.bind, and are nulled again by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.news_num)
    TextView newsNum;
    @Bind(R.id.rl_msg)
    RelativeLayout rlMsg;
    @Bind(R.id.rl_see_more)
    RelativeLayout rlSeeMore;
    @Bind(R.id.reply_content)
    EditText replyContent;
    @Bind(R.id.pl_recycle_view)
    EasyRecyclerView plRecycleView;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.tv_send)
    TextView tvSend;
    // 1.一级评论  2.二级评论
    private int mPLType = 1;
    /**
     * Page requested next. It is reset to 1 before every full reload and incremented only by the
     * load-more listener.
     */
    private int pageNo = 1;
    private String articleId;
    /**
     * Value of param2. "7" and "8" select comment_type 1 and 2 and siteId 10 and 9; any other
     * value, including null, gives comment_type 0 and siteId 11.
     */
    private String adType;
    /**
     * Last parsed comment-list response, kept so the 10002 ad branch can build page 1 after the ad
     * request returns.
     */
    private ArtPLOneBean resultBean;
    /**
     * Rows for page 1, including an optional ad row; later pages go to the adapter through addAll
     * instead of this list.
     */
    private List<ArtPLOneBean.RsmBean.DataBean> mList = new ArrayList<>();
    private ArtPinLunOneAdapter adapter;
    private Dialog dialog;
    /**
     * Role returned with the comment list, also saved to preferences under Article_role.
     */
    private int role;
    /**
     * Id sent as "id" in the second-level add request, taken from the uid of the comment tapped in
     * goTwoPinLun.
     */
    private int mUid;
    /**
     * Ad entries from the last ad response; only the first entry is read.
     */
    private List<ADBean.DataBean> dataBeans;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                // On status 1 the list response stores the role. Page 1 then waits for the ad
                // response before building the list, while later pages are appended at once.
                case 985://一级评论列表
                    try {
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String result = "" + msg.obj;
                        String json = ParserNetsData.parser(getActivity(), result);
                        // When the parser returns an empty string, the branch does nothing.
                        if (!TextUtils.isEmpty(json)) {
                            resultBean = ParserNetsData.fromJson(json, ArtPLOneBean.class);
                            if (resultBean != null && resultBean.getRsm() != null
                                    && resultBean.getRsm().getStatus() == 1) {
                                role = resultBean.getRsm().getRole();
                                SPUtils.putInt(getActivity(), "Article_role", role);
                                // 获取广告是否显示
                                if (pageNo == 1) {
                                    getADData();
                                } else {
                                    setListData(resultBean);
                                }
                            } else {
                                ToastUtil.show(getActivity(), resultBean.getRsm().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // On success this posts a pinlun_refresh event, clears the input and restores its
                // hint, hides the keyboard, scrolls to the top and reloads page 1 so the new
                // comment appears first.
                case 986://文章添加一级评论
                    try {
                        String result1 = "" + msg.obj;
                        String json1 = ParserNetsData.parser(getActivity(), result1);
                        if (!TextUtils.isEmpty(json1)) {
                            QuanziPinLunBean bean = ParserNetsData.fromJson(json1, QuanziPinLunBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new MessageEvent("pinlun_refresh", 111));
                                replyContent.setText("");
                                replyContent.setHint("我来说几句...");
                                replyContent.setFocusable(true);
                                replyContent.setFocusableInTouchMode(true);
                                replyContent.requestFocus();
                                replyContent.performClick();
                                CommonUtil.closeKeybord(replyContent, getActivity());
                                replyContent.requestLayout();
                                plRecycleView.scrollToPosition(0);
                                pageNo = 1;

                                getOneAllComment(pageNo);
                            } else {
                                ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                // Delete result: success posts the refresh event and reloads page 1. The server
                // message is shown in both outcomes.
                case 990://文章删除评论
                    try {
                        String result2 = "" + msg.obj;
                        String json2 = ParserNetsData.parser(getActivity(), result2);
                        if (!TextUtils.isEmpty(json2)) {
                            QuanziPinLunBean bean = ParserNetsData.fromJson(json2, QuanziPinLunBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new MessageEvent("pinlun_refresh", 111));
                                pageNo = 1;
                                getOneAllComment(pageNo);
                                ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                            } else {
                                ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Same input reset as 986 but without scrolling. Whenever a response body parses,
                // mPLType returns to 1 whether the reply succeeded or not.
                case 998://文章添加二级评论
                    try {
                        String result3 = "" + msg.obj;
                        String json3 = ParserNetsData.parser(getActivity(), result3);
                        if (!TextUtils.isEmpty(json3)) {
                            QuanziPinLunBean bean = ParserNetsData.fromJson(json3, QuanziPinLunBean.class);
                            if (bean.getRsm().getStatus() == 1) {
                                EventBus.getDefault().post(new MessageEvent("pinlun_refresh", 111));
                                replyContent.setText("");
                                replyContent.setHint("我来说几句...");
                                replyContent.setFocusable(true);
                                replyContent.setFocusableInTouchMode(true);
                                replyContent.requestFocus();
                                replyContent.performClick();
                                CommonUtil.closeKeybord(replyContent, getActivity());
                                replyContent.requestLayout();
                                pageNo = 1;

                                getOneAllComment(pageNo);
                            } else {
                                ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                            }
                            mPLType = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Ban result: shows the server message and reloads page 1 on success. It then
                // dismisses the CustomProgress dialog in every case.
                case 1000: {
                    String result3 = "" + msg.obj;
                    String json3 = ParserNetsData.parser(getActivity(), result3);
                    if (!TextUtils.isEmpty(json3)) {
                        QuanziPinLunBean bean = ParserNetsData.fromJson(json3, QuanziPinLunBean.class);
                        if (bean.getRsm().getStatus() == 1) {
                            ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                            pageNo = 1;
                            getOneAllComment(pageNo);
                        } else {
                            ToastUtil.show(getActivity(), bean.getRsm().getMsg());
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                }
                // Ad response: every path ends in setListData(resultBean) for page 1. An ad row is
                // added only when status is 1, msg is "0", data is non-empty and the first entry's
                // isOther is not 1.
                case 10002: {
                    String result = "" + msg.obj;
                    String json = ParserNetsData.parser(getActivity(), result);
                    if (!TextUtils.isEmpty(json)) {
                        ADBean adBean = ParserNetsData.fromJson(json, ADBean.class);
                        if (adBean != null && 1 == adBean.getStatus()) {
                            if ("0".equals(adBean.getMsg())) {
                                // 添加广告数据
                                if (adBean != null && adBean.getData() != null && adBean.getData().size() > 0) {

                                    dataBeans = adBean.getData();
                                    // isOther 1 stores isShowAD as "1" and shows comments only.
                                    // Any other value stores "2" and builds a type-2 row from the
                                    // first ad entry.
                                    if (1 == adBean.getData().get(0).getIsOther()) {
                                        SPUtils.putString(getActivity(), "isShowAD", "1");
                                        setListData(resultBean);
                                    } else {
                                        setListData(resultBean);
                                        SPUtils.putString(getActivity(), "isShowAD", "2");
                                        // The size check keeps add(1) in bounds. For example, with
                                        // one comment mList has size 1, so the ad becomes the
                                        // second and last row.
                                        if (mList.size() > 0) {
                                            ArtPLOneBean.RsmBean.DataBean info = new ArtPLOneBean.RsmBean.DataBean();
                                            info.setDialogUrl(dataBeans.get(0).getDialogUrl());
                                            info.setAddress(dataBeans.get(0).getAddress());
                                            info.setIsShare(dataBeans.get(0).getIsShare());
                                            info.setDialogId(dataBeans.get(0).getDialogId());
                                            info.setType(2);
                                            mList.add(1, info);
                                        }
                                        // The list is handed to the adapter again so the inserted
                                        // row is displayed.
                                        adapter.setData(mList);
                                    }


                                } else {
                                    setListData(resultBean);
                                }
                            } else {
                                setListData(resultBean);
                            }
                        } else {
                            setListData(resultBean);
                        }
                    } else {
                        setListData(resultBean);
                    }
                    break;
                }
            }
        }
    };
    /**
     * Called by the adapter's load-more footer. It advances pageNo before requesting, so the 985
     * response appends rows instead of replacing them.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            pageNo = pageNo + 1;
            getOneAllComment(pageNo);
        }
    };

    /**
     * Stores the article id as param1 and the ad type as param2; onCreate reads them back.
     */
    public static PopFragment newInstance(String param1, String param2) {
        PopFragment fragment = new PopFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleId = getArguments().getString(ARG_PARAM1);
            adType = getArguments().getString(ARG_PARAM2);
        }
        // Registration here is paired with unregister in onDestroy, so keyboard events reach the
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume refreshes the list after returning from another screen,
        // such as the login screen opened by unloginRemide.
        pageNo = 1;
        getOneAllComment(pageNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pop, container, false);
        // Fills the @Bind fields; the views used below are null before this call.
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        plRecycleView.setLayoutManager(linearLayoutManager);

        adapter = new ArtPinLunOneAdapter(getActivity());
        plRecycleView.setAdapter(adapter);
        // Registers the load-more footer layout with its listener, and the layout used when there
        // is nothing more to load.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        rlSeeMore.setVisibility(View.GONE);
        tvSend.setVisibility(View.VISIBLE);
        // Both reply callbacks enter reply mode for the tapped user. Their position, type and
        // parent arguments are not used here.
        adapter.setTwoReplyListener(new ArtPinLunOneAdapter.twoReplyListener() {
            @Override
            public void onClick(View view, int uid, int position, String userName, int type, int parentId, int
                    subPosition) {
                goTwoPinLun(uid, userName);
            }
        });
        adapter.setTwoZJReplyListener(new ArtPinLunOneAdapter.TwoZJReplyListener() {
            @Override
            public void onClick(View view, int uid, int position, String userName, int type, int parentId, int
                    subPosition) {
                goTwoPinLun(uid, userName);
            }
        });
        adapter.setDeltwolistener(new ArtPinLunOneAdapter.delTwoListener() {
            @Override
            public void onClick(View view, int id, int type, int childCount, int position) {
                // Deleting always goes through the confirmation dialog first.
                showDelDialog(id);
            }
        });
        // 是否禁言回调
        adapter.setJinyankistener(new ArtPinLunOneAdapter.jinYanKistener() {

            @Override
            public void onClick(View view, int id, int uid, int type, int subPosition) {
                // The user's uid is signed and sent as uid, and the comment id is sent as id.
                jinYanRole(uid, id);
            }
        });

        return view;
    }

    /**
     * On page 1 this rebuilds mList from the response and switches between the list and the empty
     * view. On later pages it copies the rows into a fresh list and appends them. Each row is
     * copied field by field with type 0, distinct from the type 2 used for the ad row.
     */
    private void setListData(ArtPLOneBean resultBean) {
        if (pageNo == 1) {
            mList.clear();
            // A null or empty data list hides the list and shows rl_nodata instead.
            if (resultBean.getRsm().getData() != null && resultBean.getRsm().getData().size() > 0) {
                // The null checks cover responses that arrive after the views were unbound.
                if (rlNodata != null) {
                    rlNodata.setVisibility(View.GONE);
                }
                if (plRecycleView != null) {
                    plRecycleView.setVisibility(View.VISIBLE);
                }

                for (ArtPLOneBean.RsmBean.DataBean info : resultBean.getRsm().getData()) {
                    ArtPLOneBean.RsmBean.DataBean dataBean = new ArtPLOneBean.RsmBean.DataBean();
                    dataBean.setType(0);
                    dataBean.setAvatar_file(info.getAvatar_file());
                    dataBean.setUser_name(info.getUser_name());
                    dataBean.setAdd_time(info.getAdd_time());
                    dataBean.setContent(info.getContent());
                    dataBean.setId(info.getId());
                    dataBean.setUid(info.getUid());
                    dataBean.setIs_delete(info.getIs_delete());
                    dataBean.setTwo_count(info.getTwo_count());
                    dataBean.setIs_banned(info.getIs_banned());
                    dataBean.setTwo_data(info.getTwo_data());
                    mList.add(dataBean);
                }
                adapter.setData(mList);
            } else {
                if (plRecycleView != null) {
                    plRecycleView.setVisibility(View.GONE);
                }
                if (rlNodata != null) {
                    rlNodata.setVisibility(View.VISIBLE);
                }

            }

        } else {

            // Any later page forces the list visible, even if its data is empty.
            if (rlNodata != null) {
                rlNodata.setVisibility(View.GONE);
            }
            if (plRecycleView != null) {
                plRecycleView.setVisibility(View.VISIBLE);
            }

            List<ArtPLOneBean.RsmBean.DataBean> list = new ArrayList<>();
            for (ArtPLOneBean.RsmBean.DataBean info : resultBean.getRsm().getData()) {
                ArtPLOneBean.RsmBean.DataBean dataBean = new ArtPLOneBean.RsmBean.DataBean();
                dataBean.setType(0);
                dataBean.setAvatar_file(info.getAvatar_file());
                dataBean.setUser_name(info.getUser_name());
                dataBean.setAdd_time(info.getAdd_time());
                dataBean.setContent(info.getContent());
                dataBean.setId(info.getId());
                dataBean.setUid(info.getUid());
                dataBean.setIs_delete(info.getIs_delete());
                dataBean.setTwo_count(info.getTwo_count());
                dataBean.setIs_banned(info.getIs_banned());
                dataBean.setTwo_data(info.getTwo_data());
                list.add(dataBean);
            }
            adapter.addAll(list);
        }
    }

    private void showDelDialog(final int id) {
        // Returns early while a previous dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
        }
        dialog = new Dialog(getContext(), R.style.Dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_delete, null);
        TextView text = (TextView) view.findViewById(R.id.content);
        text.setText("确认删除此评论吗？");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // positiveButton only closes the dialog. negativeButton sends the delete request, then
        // closes it.
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delmyRecord(id);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Sends article_id, user_id when logged in, comment_type derived from adType, and page. The
     * response arrives as what 985. The parameter shadows the field, and callers pass the field's
     * current value.
     */
    private void getOneAllComment(int pageNo) {
        LinkedHashMap<String, String> map;
        if (NetsUtils.isNetWorkConnected(getActivity())) {
            map = new LinkedHashMap<>();
            map.put("article_id", articleId);
            if (SPUtil.isLogin(getActivity())) {
                map.put("user_id", SPUtil.getUserId(getActivity()));
            }
            if ("7".equals(adType)) {
                map.put("comment_type", "1");
            } else if ("8".equals(adType)) {
                map.put("comment_type", "2");
            } else {
                map.put("comment_type", "0");
            }
            map.put("page", pageNo + "");
            NetsUtils.requestPost(getActivity(), map, Urls.ARTICLE_PINLUN + "/get_comment_one", mHandler, 985);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    // 一级评论--添加评论
    private void getOneComment() {
        LinkedHashMap<String, String> map;
        // Validation runs before the network check. Empty text, or fewer than 5 characters after
        // trimming (for example "  abc " counts 3), stops with a toast.
        if (TextUtils.isEmpty(replyContent.getText().toString().trim())) {

            ToastUtil.showShortToast(getActivity(), "请输入评论内容");
            return;
        }
        if (replyContent.getText().toString().trim().length() < 5) {

            ToastUtil.showShortToast(getActivity(), "评论内容不能少于5个字");
            return;
        }
        if (NetsUtils.isNetWorkConnected(getActivity())) {


            map = new LinkedHashMap<>();
            map.put("article_id", articleId);
            if ("7".equals(adType)) {
                map.put("comment_type", "1");
            } else if ("8".equals(adType)) {
                map.put("comment_type", "2");
            } else {
                map.put("comment_type", "0");
            }
            // user_id is sent without a login check here, because onViewClicked only calls this
            // when logged in.
            map.put("user_id", SPUtil.getUserId(getActivity()));
            map.put("content", replyContent.getText().toString().trim());

            NetsUtils.requestPost(getActivity(), map, Urls.ARTICLE_PINLUN + "/comment_one_add", mHandler, 986);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    // 二级评论--添加评论
    private void getTwoComment() {
        LinkedHashMap<String, String> map;
        if (TextUtils.isEmpty(replyContent.getText().toString().trim())) {

            ToastUtil.showShortToast(getActivity(), "请输入评论内容");
            return;
        }
        if (replyContent.getText().toString().trim().length() < 5) {

            ToastUtil.showShortToast(getActivity(), "评论内容不能少于5个字");
            return;
        }
        // Unlike the first-level add, no article_id or comment_type is sent; the reply is
        // addressed only by mUid.
        if (NetsUtils.isNetWorkConnected(getActivity())) {
            map = new LinkedHashMap<>();
            map.put("id", mUid + "");
            map.put("user_id", SPUtil.getUserId(getActivity()));
            map.put("content", replyContent.getText().toString().trim());

            // The response returns as what 998, which also resets mPLType to 1.
            NetsUtils.requestPost(getActivity(), map, Urls.ARTICLE_PINLUN + "/comment_two_add", mHandler, 998);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    private void delmyRecord(final int id) {
        if (NetsUtils.isNetWorkConnected(getActivity())) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The sign is the MD5 of the comment id, the current user id and a fixed suffix joined
            // in that order, sent under the key "sing". For example, id 12 and user "34" hash
            // "1234" followed by the suffix.
            String sign = Md5Utils.md5(id + SPUtil.getUserId(getActivity()) + "SIGN_SALT_PLACEHOLDER");
            map.put("id", id + "");
            map.put("user_id", SPUtil.getUserId(getActivity()));
            map.put("sing", sign);
            NetsUtils.requestPost(getActivity(), map, Urls.ARTICLE_PINLUN + "/del_comment", mHandler, 990);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    private void jinYanRole(int uid, int parentId) {
        if (NetsUtils.isNetWorkConnected(getActivity())) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // Same signing scheme as delmyRecord, but keyed on the target user's uid instead of
            // the comment id.
            String sign = Md5Utils.md5(uid + SPUtil.getUserId(getActivity()) + "SIGN_SALT_PLACEHOLDER");
            map.put("user_id", SPUtil.getUserId(getActivity()));
            map.put("uid", uid + "");
            map.put("id", parentId + "");
            map.put("sing", sign);
            // The response returns as what 1000, whose branch also dismisses the CustomProgress
            // dialog.
            NetsUtils.requestPost(getActivity(), map, Urls.ARTICLE_PINLUN + "/banned", mHandler, 1000);
        } else {
            ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
        }
    }

    // 二级评论
    public void goTwoPinLun(int uid, String userName) {
        // Enters reply mode: mPLType 2 makes the next send call getTwoComment with mUid as target,
        // and the hint names the user. Without login it opens the login screen instead.
        if (SPUtil.isLogin(getActivity())) {
            mPLType = 2;
            mUid = uid;
            replyContent.setHint(" 回复 @" + userName);
            replyContent.setFocusable(true);
            replyContent.setFocusableInTouchMode(true);
            replyContent.requestFocus();
            replyContent.performClick();
            CommonUtil.openKeybord(replyContent, getActivity());
            replyContent.requestLayout();
        } else {
            unloginRemide();
        }
    }

    /*
 * 获取广告数据
 */
    private void getADData() {
        // Requests the ad config for page 1 through the AES request variant, returning as what
        // 10002. personStatus is "0" when the stored CURRENT_STAGE is 0 or unset, and "1"
        // otherwise. siteId follows adType.
        String httpUrl = Urls.URL_TOOLS + "/dialog/banner_info";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (SPUtil.isLogin(getActivity())) {
            map.put("userId", SPUtil.getUserId(getActivity()));
        }
        if (SPUtils.getInt(getActivity(), SPUtils.CURRENT_STAGE, 0) == 0) {
            map.put("personStatus", "0");
        } else {
            map.put("personStatus", "1");
        }
        if ("7".equals(adType)) {
            map.put("siteId", "10");
        } else if ("8".equals(adType)) {
            map.put("siteId", "9");
        } else {
            map.put("siteId", "11");
        }
        NetsUtils.requestPostAES(getActivity(), map, httpUrl, mHandler, 10002);

    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and unbinds the views, then clears the isShowAD flag written
        // by the ad branch.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        SPUtils.putString(getActivity(), "isShowAD", "");

    }


    @OnClick({R.id.tv_send})
    public void onViewClicked() {
        if (SPUtil.isLogin(getActivity())) {
            if (2 == mPLType) {//二级评论
                if (!WTXUtils.isDoubleClick()) {
                    getTwoComment();
                }
            } else {//一级评论
                if (!WTXUtils.isDoubleClick()) {
                    getOneComment();
                }
            }
        } else {
            unloginRemide();
        }
    }

    private void unloginRemide() {

        // Opens the login screen; onResume reloads page 1 when the user comes back.
        startActivity(new Intent(getActivity(), LoginActivity.class));//未登录，跳转到登录
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    // 软键盘监听 回调
    public void onEventMainThread(KeyboardVisibleEvent event) {
        if (!event.isVisible) {
            replyContent.setText("");
            replyContent.setHint("我来说几句...");
            replyContent.setFocusable(true);
            replyContent.setFocusableInTouchMode(true);
            replyContent.requestFocus();
            mPLType = 1;

        }
    }
}
