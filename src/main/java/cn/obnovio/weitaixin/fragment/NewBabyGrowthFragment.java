/*
 * Shows a paged list of baby growth records in a pull-to-refresh RecyclerView and posts likes and
 * comments on entries. Network replies come back to the handler built in initHandler: what code
 * 110 carries a list page, which setData flattens into mlsit, and 11110 carries a like or comment
 * result, applied to the entry at commentPosition. pageNo is shared by the refresh listener,
 * getRecordList and the error path, which steps it back after a failed load-more. commentType,
 * commentListBean and islisk are set by adapter callbacks and read when the reply arrives, so one
 * like or comment reply is expected at a time.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.fragment.adapter.BabyGrowthAdapter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.BabyAddFamilyActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyAblumBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthNewRecordDetailBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordDataBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewBabyGrowthFragment extends BaseFragment {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerview;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    @Bind(R.id.iv_invite)
    ImageView ivInvite;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    @Bind(R.id.ll_invite)
    LinearLayout llInvite;
    @Bind(R.id.rlf)
    SmartRefreshLayout rlf;

    private String userid;
    private String familyId;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Page numbers start at 1 and are sent as pageNo. Refresh and reload reset the value to 1, and
     * load-more increments it.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 10;

    /**
     * The adapter receives this list at construction and again through setmList. setData clears it
     * for page 1 and appends to it for later pages.
     */
    private ArrayList<GrowthRecordInfoBean> mlsit = new ArrayList<>();
    BabyGrowthAdapter babyGrowthAdapter;

    //记录点击位置
    int commentPosition;
    /**
     * Set to true between a like request and its reply, so that the 11110 case marks the entry
     * liked instead of appending a comment.
     */
    private boolean islisk;
    //1为回复二级评论
    int commentType = 0;
    /**
     * Holds the comment being replied to while commentType is 1; its familyId and name become toId
     * and toName.
     */
    GrowthRecordInfoBean.CommentListBean commentListBean;

    /**
     * onCreateView reads the "userid" and "familyId" arguments back, so instances need this
     * bundle.
     */
    public static NewBabyGrowthFragment getInstance(String userid, String familyId) {
        NewBabyGrowthFragment me = new NewBabyGrowthFragment();
        Bundle args = new Bundle();
        args.putString("userid", userid);
        args.putString("familyId", familyId);
        me.setArguments(args);
        return me;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BabyAblumBean babyAblumBean = new BabyAblumBean();
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.ac_growth_record_new, container, false);
        context = getActivity();
        // Binding must come before any use of the @Bind fields below. getArguments must be
        // non-null here, which getInstance guarantees.
        ButterKnife.bind(this, view);
        userid = getArguments().getString("userid");
        familyId = getArguments().getString("familyId");

        MobclickAgent.onEvent(context, "click_growzhu_tab");

        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is built on mlsit itself, so clearing or appending to mlsit changes what it
        // shows once notified.
        babyGrowthAdapter = new BabyGrowthAdapter(getActivity(), mlsit);
        babyGrowthAdapter.setHasStableIds(true);
        recyclerview.setAdapter(babyGrowthAdapter);
        recyclerview.setHasFixedSize(false);
        recyclerview.setFocusable(false);

        rlf.setRefreshHeader(new ClassicsHeader(context));
        rlf.setRefreshFooter(new ClassicsFooter(context));

        rlf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more advances the page before the request. If the reply handling throws,
                // the catch block decrements pageNo, so the next attempt asks for the same page.
                pageNo++;
                getRecordList(userid, familyId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. The old items stay on screen until the reply reaches
                // setData, which clears them.
                pageNo = 1;
                getRecordList(userid, familyId);
            }
        });

        //回复评论
        babyGrowthAdapter.setPostComment(new BabyGrowthAdapter.postComment() {
            @Override
            public void postComment(int position, String content) {
                // The position is stored because the 11110 reply updates mlsit at this index.
                commentPosition = position;
                if (commentType == 0) {
                    // With commentType 0 the comment goes on the record itself (creat true, so no
                    // toId or toName is sent). With 1 it replies to commentListBean, sending that
                    // comment's familyId and name as the target.
                    postComments(true, String.valueOf(mlsit.get(position).getId()), 0, "0", "0", 1, content);
                } else {
                    postComments(false, String.valueOf(mlsit.get(position).getId()), commentListBean.getFamilyId(), commentListBean.getName(), "0", 1, content);
                }
            }

            //点赞
            @Override
            public void like(int position) {
                commentPosition = position;
                islisk = true;
                // childType 0 marks a like. postComments adds content only for childType 1, so the
                // "comment" text is not sent.
                postComments(true, String.valueOf(mlsit.get(position).getId()), 0, "0", "0", 0, "comment");
            }

            //回复一级评论
            @Override
            public void postCommentOne(GrowthRecordInfoBean.CommentListBean bean) {
                // Only the target is recorded here; the request is made on the next postComment
                // call, which then takes the reply branch.
                commentType = 1;
                commentListBean = bean;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers for GrowthRecordEvent; the matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);

    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 110://刷新列表
                        try {
                            // The progress dialog is dismissed first, so it closes whatever the
                            // parse outcome.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            // String concatenation turns a null obj into the text "null" instead
                            // of throwing.
                            String res = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, res)) {
                                String data = ParserNetsData.parser(context, res);
                                LogUtils.e(data);
                                if (!TextUtils.isEmpty(data)) {
                                    GrowthRecordBean detailBean = ParserNetsData.fromJson(data, GrowthRecordBean.class);
                                    // Status 1 is the success case. Any other status shows the
                                    // error layout with a server-error tip.
                                    if (detailBean.getStatus() == 1) {
                                        setData(detailBean);
                                        // A non-null data list hides the error layout, and hides
                                        // the invite unless nothing is loaded.
                                        // Null data shows the invite when nothing is loaded yet;
                                        // otherwise it means the pages ran out.
                                        if (detailBean.getData() != null) {
                                            llInvite.setVisibility(CommonUtil.isListEmpty(mlsit) ? View.VISIBLE : View.GONE);
                                            offlineLayout.setVisibility(View.GONE);
                                        } else {
                                            if (CommonUtil.isListEmpty(mlsit)) {
                                                llInvite.setVisibility(View.VISIBLE);
                                            } else {
                                                ToastUtil.show(context, "没有更多数据了");
                                            }
                                        }
                                    } else {
                                        offlineLayout.setVisibility(View.VISIBLE);
                                        tv_Tips.setText("服务器出错啦，请重新加载~");
                                    }
                                }
                            }
                            // Both indicators are finished on every path that gets here, including
                            // failed checks and empty data.
                            rlf.finishLoadMore();
                            rlf.finishRefresh();
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            // Undoes the increment from onLoadMore so a retry requests the same
                            // page; page 1 is left as it is.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            // ButterKnife.unbind sets rlf to null, so this guard skips the UI work
                            // when the reply arrives after onDestroyView.
                            if (rlf != null) {
                                offlineLayout.setVisibility(View.VISIBLE);
                                tv_Tips.setText("服务器出错啦，请重新加载~");
                                rlf.finishLoadMore();
                                rlf.finishRefresh();
                            }
                        }
                        break;
                    case 11110://回复评论，点赞
                        String resLike = msg.obj + "";
                        // Reset before parsing, so the next postComment defaults to a top-level
                        // comment even when this reply failed.
                        commentType = 0;
                        if (ParserNetsData.checkoutData(context, resLike)) {
                            String data = ParserNetsData.parser(context, resLike);
                            LogUtils.e(data);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthNewRecordDetailBean detailBean = ParserNetsData.fromJson(data, GrowthNewRecordDetailBean.class);
                                if (detailBean.getStatus() == 1) {
                                    // islisk separates a like reply, which sets isLike to 1 on the
                                    // stored entry, from a comment reply, which appends the
                                    // returned comment to that entry's list.
                                    if (islisk) {
                                        islisk = false;
                                        mlsit.get(commentPosition).setIsLike(1);
                                        babyGrowthAdapter.notifyDataSetChanged();
                                    } else {
                                        if (detailBean.getData() != null) {
                                            mlsit.get(commentPosition).getCommentList().add(detailBean.getData());
                                            babyGrowthAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {
        reload();
    }

    /**
     * The generated binder routes these three ids here through debounced listeners.
     */
    @OnClick({R.id.btn_todo, R.id.iv_invite, R.id.ll_invite})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_todo:
                reload();
                break;
            case R.id.ll_invite:
            // Both invite views open the same family-adding screen.
            case R.id.iv_invite:
                intent(BabyAddFamilyActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Paired with the register in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }


    //eventBus事件通知刷新
    @Subscribe
    public void onEventMainThread(GrowthRecordEvent event) {
        // Tags 2 and 3 trigger a full reload from page 1; other tags are ignored.
        if (event.getTag() == 3 || event.getTag() == 2) {
            reload();
        }
    }

    /**
     * 获取记录列表
     */
    private void getRecordList(String userid, String familyId) {
        // Without a stored user id the method returns with no request, so no reply reaches the
        // handler.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("pageNo", pageNo + "");
            params.put("userId", userid);
            params.put("pageSize", PAGE_SIZE + "");
            params.put("familyId", familyId);
            // What code 110 routes the reply to the list case in the handler. userid goes into the
            // URL and also into the parameters.
            NetsUtils.requestGetAES(context, params, Urls.BABY_GETGROWTHLIST + userid, handler, 110);
        } else {
            // When offline no reply will arrive, so the error layout is shown and both indicators
            // are stopped here.
            offlineLayout.setVisibility(View.VISIBLE);
            rlf.finishLoadMore();
            rlf.finishRefresh();
        }
    }

    //回复评论，点赞
    private void postComments(boolean creat, String recordId, int toId, String toName, String type, int childType, String content) {

        // Same user-id check as getRecordList: without an id nothing is sent and the pending flags
        // stay set.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("familyId", familyId);
            params.put("recordId", recordId);
            params.put("type", type + "");
            params.put("childType", childType + "");
            // Content is sent only for comments (childType 1), and toId and toName only when
            // replying to a comment (creat false). Example: a like sends familyId, recordId, type
            // "0" and childType "0", and nothing else.
            if (childType == 1) {
                params.put("content", content + "");
                if (!creat) {
                    params.put("toId", toId + "");
                    params.put("toName", toName + "");
                }
            }
            // The reply arrives in case 11110. When offline, no request is made and nothing is
            // shown to the user.
            NetsUtils.requestGetAES(context, params, Urls.BABY_COMMENT, handler, 11110);
        }
    }

    /**
     * 刷新列表
     */
    public void setData(GrowthRecordBean bean) {
        // A non-null but empty page shows the invite only when mlsit holds nothing yet.
        if (bean.getData() != null && bean.getData().size() <= 0) {
            if (CommonUtil.isListEmpty(mlsit)) {
                llInvite.setVisibility(View.VISIBLE);
            }
        }

        // On page 1 the list is cleared only now that a successful reply has arrived, so a failed
        // refresh keeps the previous items.
        if (pageNo == 1) {  // 是否是第一页
            if (mlsit != null) {
                mlsit.clear();
            }
        }

        List<GrowthRecordInfoBean> listMlsit = new ArrayList<>();
        if (bean.getData() != null) {
            for (GrowthRecordDataBean infoMlsit : bean.getData()) {
                // Entries with bannerType "1" to "4" become one header row built from the day's
                // fields. Any other entry expands into its own record list, and each record is
                // stamped with the parent's date and birthday fields. Example: a bannerType "2"
                // day adds one row, a day with an empty bannerType and 3 records adds 3 rows, and
                // one with an empty list adds none.
                if (!TextUtils.isEmpty(infoMlsit.getBannerType()) &&
                        (infoMlsit.getBannerType().equals("1") || infoMlsit.getBannerType().equals("2")
                                || infoMlsit.getBannerType().equals("3") || infoMlsit.getBannerType().equals("4"))) {
                    GrowthRecordInfoBean mGrowthRecordInfoBean = new GrowthRecordInfoBean();
                    mGrowthRecordInfoBean.setIsBirthday(infoMlsit.getIsBirthday());
                    mGrowthRecordInfoBean.setBabyBirthRecord(infoMlsit.getBabyBirthRecord());
                    mGrowthRecordInfoBean.setTitle(infoMlsit.getTitle());
                    mGrowthRecordInfoBean.setBannerType(infoMlsit.getBannerType());
                    mGrowthRecordInfoBean.setDay(infoMlsit.getDay());
                    mGrowthRecordInfoBean.setMonth(infoMlsit.getMonth());
                    mGrowthRecordInfoBean.setShowYear(infoMlsit.getShowYear());
                    mGrowthRecordInfoBean.setWeek(infoMlsit.getWeek());
                    mGrowthRecordInfoBean.setYear(infoMlsit.getYear());
                    mGrowthRecordInfoBean.setTime(infoMlsit.getTime());
                    mGrowthRecordInfoBean.setShowYearText(infoMlsit.getShowYearText());
                    mGrowthRecordInfoBean.setRecordTime(infoMlsit.getRecordTime());
                    listMlsit.add(mGrowthRecordInfoBean);
                } else {
                    if (infoMlsit.getList() != null && infoMlsit.getList().size() > 0) {
                        for (GrowthRecordInfoBean infoBean : infoMlsit.getList()) {
                            infoBean.setDay(infoMlsit.getDay());
                            infoBean.setMonth(infoMlsit.getMonth());
                            infoBean.setShowYear(infoMlsit.getShowYear());
                            infoBean.setWeek(infoMlsit.getWeek());
                            infoBean.setYear(infoMlsit.getYear());
                            infoBean.setTime(infoMlsit.getTime());
                            infoBean.setShowYearText(infoMlsit.getShowYearText());
                            infoBean.setBabyBirthRecord(infoMlsit.getBabyBirthRecord());
                            infoBean.setIsBirthday(infoMlsit.getIsBirthday());
                            infoBean.setRecordTime(infoMlsit.getRecordTime());
                            listMlsit.add(infoBean);
                        }
                    }
                }
            }
        }
        // New rows are appended after the page-1 clear, so later pages extend the list in the
        // order the server returned them.
        mlsit.addAll(listMlsit);
        if (mlsit == null) {
            llInvite.setVisibility(View.VISIBLE);
        } else {
            babyGrowthAdapter.setmList(mlsit);
        }

        rlf.finishLoadMore();
        rlf.finishRefresh();
    }

    private void reload() {
        // The list is cleared and the adapter notified before the request, so it empties at once;
        // page 1 is then fetched.
        if (mlsit != null) {
            mlsit.clear();
            if (babyGrowthAdapter != null) {
                babyGrowthAdapter.notifyDataSetChanged();
            }
        }
        pageNo = 1;
        getRecordList(userid, familyId);
    }

}
