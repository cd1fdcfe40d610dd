/*
 * Shows a paged list of growth records for the user id and family id stored in shared preferences,
 * and lets the user like or comment on a record. Page requests go out through NetsUtils with reply
 * code 0 and come back to the Handler, which passes good data to setData. setData flattens the
 * server's day groups into one row list and then either replaces the adapter's rows or adds to
 * them, depending on pageNo. Likes and comments take the same route with code 11110; the adapter
 * callbacks first set commentPosition and commentType, and the reply handler uses them to choose
 * the row to patch. pageNo and normalData are shared by the refresh, reload, load-more and event
 * paths.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.GrowthRecordEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.BabyAddFamilyActivity;
import cn.obnovio.weitaixin.ui.main.GrowthRecordEditActivity;
import cn.obnovio.weitaixin.ui.main.adapter.GrowthRecordAdapter;
import cn.obnovio.weitaixin.ui.main.bean.GrowthNewRecordDetailBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordDataBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthRecordInfoBean;
import cn.obnovio.weitaixin.ui.mine.bean.UpdateInfoEvent;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 备注：成长档案页面
 */
public class BabyGrowthFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView. Every id must exist in ac_growth_record, or binding
     * fails.
     */
    @Bind(R.id.swipe_target)
    EasyRecyclerView recyclerview;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout offlineLayout;
    @Bind(R.id.tv_Tips)
    TextView tv_Tips;
    @Bind(R.id.iv_status_exception)
    ImageView ivStatusException;
    @Bind(R.id.iv_invite)
    ImageView ivInvite;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    @Bind(R.id.ll_invite)
    LinearLayout llInvite;
    @Bind(R.id.iv_wechat_invite)
    ImageView ivWechatInvite;
    @Bind(R.id.ll_datas)
    LinearLayout llDatas;
    private LinearLayoutManager linearLayoutManager;
    private GrowthRecordAdapter mAdapter;
    /**
     * Holds every row shown so far across all pages: page 1 clears it and later pages append to
     * it. It is created in initData, so the null checks cover calls that come before that point.
     */
    private ArrayList<GrowthRecordInfoBean> recordList;
    /**
     * The 1-based page number to request. Load-more raises it before asking, and a failed or
     * offline load lowers it again.
     */
    private int pageNo = 1;
    private int PAGE_SIZE = 10;
    /**
     * Set once any day group that has records has been seen. It decides whether banner groups
     * become rows, and it carries over from page to page until onRefresh or a GrowthRecordEvent
     * clears it.
     */
    private boolean normalData;//正常数据

    /**
     * Puts the three strings into the fragment's arguments Bundle under the keys "userid",
     * "familyId" and "sendName".
     */
    public static BabyGrowthFragment getInstance(String userId, String familyId, String sendName) {
        BabyGrowthFragment fragment = new BabyGrowthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        bundle.putString("familyId", familyId);
        bundle.putString("sendName", sendName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before ButterKnife.bind so that recyclerview and the other fields
        // exist when the adapter is set up below.
        View root = inflater.inflate(R.layout.ac_growth_record, container, false);
        context = getActivity();
        ButterKnife.bind(this, root);
        MobclickAgent.onEvent(context, "click_growzhu_tab");
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new GrowthRecordAdapter(context);
        recyclerview.setAdapter(mAdapter);
        recyclerview.setRefreshListener(this);
        // The load-more footer calls mOnMoreListener, not this class's empty onLoadMore. setNoMore
        // supplies the footer shown once the list has ended.
        mAdapter.setMore(R.layout.view_more, this.mOnMoreListener);
        mAdapter.setNoMore(R.layout.view_nomore);
        // The adapter callbacks only record which row is being acted on and what kind of post it
        // is. The reply handler reads commentPosition and commentType later to decide how to patch
        // that row.
        mAdapter.setPostComment(new GrowthRecordAdapter.postComment() {
            @Override
            public void postComment(int p, String comment) {
                commentPosition = p;
                // Any type other than 1 comments on the record itself. Type 1 replies to
                // commentListBean, which postCommentOne stored earlier.
                if (commentType != 1) {
                    commentType = 0;
                    // A comment on the record passes isRecord true, so toId and toName are left
                    // out of the request. childType 1 makes postComments send the text.
                    postComments(true, String.valueOf(mAdapter.getAllData().get(p).getId()), 0, "0", "0", 1, comment);
                } else {
                    postComments(false, String.valueOf(mAdapter.getAllData().get(p).getId()), commentListBean.getFamilyId(), commentListBean.getName(), "0", 1, comment);
                }
            }

            @Override
            public void like(int p) {
                commentPosition = p;
                commentType = 2;
                // A like uses childType 0, so postComments never puts the "comment" text into the
                // map; type stays "0".
                postComments(true, String.valueOf(mAdapter.getAllData().get(p).getId()), 0, "0", "0", 0, "comment");
            }

            @Override
            public void postCommentOne(GrowthRecordInfoBean.CommentListBean bean) {
                commentType = 1;
                commentListBean = bean;
                EventBus.getDefault().post(new UpdateInfoEvent(100));
            }
        });
        return root;
    }

    /**
     * The adapter index of the row waiting for a comment or like reply. If the list is replaced
     * before the reply arrives, the patch goes to whichever row then sits at that index.
     */
    int commentPosition;
    GrowthRecordInfoBean.CommentListBean commentListBean;

    /**
     * Only a successful response or a new record comment resets this to 0. If a reply fails or is
     * dropped, the old type stays in effect for the next post.
     */
    int commentType = 0;//评论类型  0评论达人。 1 回复评论 2点赞

    private void postComments(boolean isRecord, String recordId, int toId, String toName, String type, int childType, String content) {
        // login is true when no user id is stored, and then nothing is sent. With no network the
        // method also returns without sending, and commentType keeps its current value.
        boolean login = TextUtils.isEmpty(SPUtil.getUserId(context));
        if (login) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> commentMap = new LinkedHashMap<>();
            // familyId is always the sender's stored baby_familyId. The target family goes in
            // toId, and only for replies.
            commentMap.put("familyId", SPUtils.getString(context, "baby_familyId", ""));
            commentMap.put("recordId", recordId);
            commentMap.put("type", "" + type);
            commentMap.put("childType", "" + childType);
            if (childType == 1) {
                commentMap.put("content", "" + content);
                if (!isRecord) {
                    commentMap.put("toId", "" + toId);
                    commentMap.put("toName", "" + toName);
                }
            }
            // The response is delivered to handler with what 11110, where it patches the row at
            // commentPosition.
            NetsUtils.requestGetAES(context, commentMap, Urls.BABY_COMMENT, handler, 11110);
        }
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration here pairs with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);

    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // Both kinds of request reply here and are told apart by msg.what: 0 means a list page,
        // 11110 means a comment or like.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // loaded stays false when the checkout fails, the data is empty, the
                        // status is not 1, or an exception is thrown. In any of these cases pageNo
                        // is moved back below.
                        boolean loaded = false;
                        try {
                            // The progress dialog is dismissed on both the normal path and the
                            // exception path, so a bad reply does not leave it on screen.
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                            String json = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, json)) {
                                String data = ParserNetsData.parser(context, json);
                                Logger.json(data);
                                if (!TextUtils.isEmpty(data)) {
                                    GrowthRecordBean growthInfoBean = ParserNetsData.fromJson(data, GrowthRecordBean.class);
                                    if (growthInfoBean.getStatus() == 1) {
                                        setData(growthInfoBean);
                                        loaded = true;
                                    } else {
                                        // A status other than 1 shows the invite layout, hides the
                                        // data area and puts a server-error message into tv_Tips.
                                        llInvite.setVisibility(View.VISIBLE);
                                        llDatas.setVisibility(View.GONE);
                                        offlineLayout.setVisibility(View.GONE);
                                        tv_Tips.setText("服务器出错啦，请重新加载~");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (CustomProgress.isDialogShow()) {
                                CustomProgress.dismissDia();
                            }
                        }
                        // Example: load-more raised pageNo from 2 to 3 and page 3 failed, so
                        // pageNo returns to 2 and the next scroll asks for page 3 again. Page 1 is
                        // never lowered.
                        if (!loaded && pageNo > 1) {
                            pageNo--;
                        }
                        break;
                    case 11110://评论
                        String jsonRecord = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, jsonRecord)) {
                            String data = ParserNetsData.parser(context, jsonRecord);
                            LogUtils.e(data);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthNewRecordDetailBean bean = ParserNetsData.fromJson(data, GrowthNewRecordDetailBean.class);
                                // Only a status 1 reply that carries data patches the list. Any
                                // other reply leaves commentType unchanged.
                                if (bean.getStatus() == 1 && bean.getData() != null) {
                                    if (commentType == 2) {
                                        // For a like, the returned comment fields are copied into
                                        // a LikeListBean so the row's like list can show it.
                                        GrowthRecordInfoBean.LikeListBean gr = new GrowthRecordInfoBean.LikeListBean();
                                        gr.setType(bean.getData().getType());
                                        gr.setChildType(bean.getData().getChildType());
                                        gr.setFamilyId(bean.getData().getFamilyId());
                                        gr.setRecordId(bean.getData().getRecordId());
                                        gr.setName(bean.getData().getName());
                                        gr.setToId(bean.getData().getToId());
                                        gr.setContent(bean.getData().getContent());
                                        gr.setCreateTime(bean.getData().getCreateTime());
                                        gr.setToName(bean.getData().getToName());
                                        // A non-empty like list is added to. A null or empty list
                                        // is replaced by a new list holding just this like.
                                        if (mAdapter.getAllData().get(commentPosition).getLikeList() != null && mAdapter.getAllData().get(commentPosition).getLikeList().size() > 0) {
                                            mAdapter.getAllData().get(commentPosition).getLikeList().add(gr);
                                        } else {
                                            List<GrowthRecordInfoBean.LikeListBean> list = new ArrayList<>();
                                            list.add(gr);
                                            mAdapter.getAllData().get(commentPosition).setLikeList(list);
                                        }
                                        // Sets isLike to 1 so the row shows as liked.
                                        mAdapter.getAllData().get(commentPosition).setIsLike(1);
                                    } else {
                                        // Record comments and replies are both added to the row's
                                        // comment list, so a reply shows up on the record next to
                                        // ordinary comments.
                                        mAdapter.getAllData().get(commentPosition).getCommentList().add(bean.getData());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    // Resetting commentType here means the next post counts as a
                                    // record comment unless postCommentOne or like sets it again.
                                    commentType = 0;
                                }
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void initData() {
        // recordList must exist before reload, because setData adds to it without a null check.
        recordList = new ArrayList<>();
        reload();
    }

    @OnClick({R.id.btn_todo})
    void onClick(View v) {
        // btn_todo reloads from page 1 but does not clear normalData, unlike onRefresh.
        if (v.getId() == R.id.btn_todo) {
            reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Unregistering stops EventBus from delivering
        // GrowthRecordEvent to a fragment whose views are gone.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(GrowthRecordEvent growthRecordEvent) {

        // Tags 1, 2 and 3 clear normalData and reload from page 1; any other tag is ignored.
        if (growthRecordEvent.getTag() == 3 || growthRecordEvent.getTag() == 2 || growthRecordEvent.getTag() == 1) {
            Log.e("TAG", "reload: 1");
            normalData = false;
            reload();
        }
    }

    /**
     * Does nothing when no user id is stored. When online it asks for page pageNo with PAGE_SIZE
     * rows, with userId both in the URL path and in the parameters.
     */
    private void getRecordList(String userId, String familyId) {
        boolean login = TextUtils.isEmpty(SPUtil.getUserId(context));
        if (login) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> regMap = new LinkedHashMap<>();
            regMap.put("pageNo", "" + pageNo);
            regMap.put("userId", userId);
            regMap.put("pageSize", "" + PAGE_SIZE);
            regMap.put("familyId", familyId);
            NetsUtils.requestGetAES(context, regMap, Urls.BABY_GETGROWTHLIST + userId, handler, 0);

        } else {
            // Offline, the page number is moved back and the offline layout is shown, while the
            // rows already listed stay as they are.
            if (pageNo > 1) {
                pageNo--;
            }
            offlineLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 备注：设置数据
     */
    public void setData(GrowthRecordBean bean) {
        // Page 1 starts from an empty recordList. Later pages keep what is already there.
        if (pageNo == 1) {
            if (recordList != null) {
                recordList.clear();
            }
        }
        GrowthRecordInfoBean growthRecordInfoBean;
        List<GrowthRecordInfoBean> growthRecordList = new ArrayList<>();
        List<GrowthRecordDataBean> recordDataBeanList = new ArrayList<GrowthRecordDataBean>();
        // The server sends a list of day groups. Each group either holds records or describes a
        // banner.
        if (bean.getData() != null) {
            for (GrowthRecordDataBean babyRecord : bean.getData()) {
                // Each record in a group with records gets the group's date, year text, birthday
                // and record-time fields copied into it. normalData is then set for the rest of
                // this page and for later pages.
                if (babyRecord.getList() != null && babyRecord.getList().size() > 0) {//正常达人数据
                    normalData = true;
                    for (GrowthRecordInfoBean babyInfo : babyRecord.getList()) {
                        babyInfo.setDay(babyRecord.getDay());
                        babyInfo.setMonth(babyRecord.getMonth());
                        babyInfo.setShowYear(babyRecord.getShowYear());
                        babyInfo.setWeek(babyRecord.getWeek());
                        babyInfo.setYear(babyRecord.getYear());
                        babyInfo.setTime(babyRecord.getTime());
                        babyInfo.setShowYearText(babyRecord.getShowYearText());
                        babyInfo.setBabyBirthRecord(babyRecord.getBabyBirthRecord());
                        babyInfo.setIsBirthday(babyRecord.getIsBirthday());
                        babyInfo.setRecordTime(babyRecord.getRecordTime());
                        growthRecordList.add(babyInfo);
                    }
                } else {
                    // A group without records is kept only when its bannerType is "1", "2", "3" or
                    // "4". Any other group without records is dropped.
                    if (!TextUtils.isEmpty(babyRecord.getBannerType()) && (babyRecord.getBannerType().equals("1") || babyRecord.getBannerType().equals("2") || babyRecord.getBannerType().equals("3") || babyRecord.getBannerType().equals("4"))) {
                        if (!normalData) {
                            if (babyRecord.getList() != null && babyRecord.getList().size() > 0) {
                                growthRecordInfoBean = new GrowthRecordInfoBean();
                                growthRecordInfoBean.setIsBirthday(babyRecord.getIsBirthday());
                                growthRecordInfoBean.setBabyBirthRecord(babyRecord.getBabyBirthRecord());
                                growthRecordInfoBean.setTitle(babyRecord.getTitle());
                                growthRecordInfoBean.setBannerType(babyRecord.getBannerType());
                                growthRecordInfoBean.setDay(babyRecord.getDay());
                                growthRecordInfoBean.setMonth(babyRecord.getMonth());
                                growthRecordInfoBean.setShowYear(babyRecord.getShowYear());
                                growthRecordInfoBean.setWeek(babyRecord.getWeek());
                                growthRecordInfoBean.setYear(babyRecord.getYear());
                                growthRecordInfoBean.setTime(babyRecord.getTime());
                                growthRecordInfoBean.setShowYearText(babyRecord.getShowYearText());
                                growthRecordInfoBean.setRecordTime(babyRecord.getRecordTime());
                                growthRecordList.add(growthRecordInfoBean);
                            }
                        } else {
                            // Once normalData is set, whether by an earlier group on this page or
                            // by an earlier page, a banner group becomes a row of its own. That
                            // row carries its title, banner type and date fields.
                            growthRecordInfoBean = new GrowthRecordInfoBean();
                            growthRecordInfoBean.setIsBirthday(babyRecord.getIsBirthday());
                            growthRecordInfoBean.setBabyBirthRecord(babyRecord.getBabyBirthRecord());
                            growthRecordInfoBean.setTitle(babyRecord.getTitle());
                            growthRecordInfoBean.setBannerType(babyRecord.getBannerType());
                            growthRecordInfoBean.setDay(babyRecord.getDay());
                            growthRecordInfoBean.setMonth(babyRecord.getMonth());
                            growthRecordInfoBean.setShowYear(babyRecord.getShowYear());
                            growthRecordInfoBean.setWeek(babyRecord.getWeek());
                            growthRecordInfoBean.setYear(babyRecord.getYear());
                            growthRecordInfoBean.setTime(babyRecord.getTime());
                            growthRecordInfoBean.setShowYearText(babyRecord.getShowYearText());
                            growthRecordInfoBean.setRecordTime(babyRecord.getRecordTime());
                            growthRecordList.add(growthRecordInfoBean);
                        }
                    }
                }
            }
        }
        // recordList collects the rows of every page, while growthRecordList holds only the rows
        // from this response.
        recordList.addAll(growthRecordList);
        // On page 1 the screen shows either the list or the invite layout, and the adapter gets
        // the whole recordList.
        if (pageNo == 1) {
            if (recordList.size() > 0) {
                llInvite.setVisibility(View.GONE);
                offlineLayout.setVisibility(View.GONE);
                llDatas.setVisibility(View.VISIBLE);
            } else {
                if (CommonUtil.isListEmpty(recordList)) {
                    llInvite.setVisibility(View.VISIBLE);
                    llDatas.setVisibility(View.GONE);
                    offlineLayout.setVisibility(View.GONE);
                } else {
                    ToastUtil.show(context, "没有更多数据了");
                }
            }
            mAdapter.setData(recordList);
        } else {
            // Later pages hand the adapter only the new rows, so rows that are already shown keep
            // their places.
            mAdapter.addAll(growthRecordList);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1 and clears normalData, so banner handling
        // starts fresh. recordList is cleared later, in setData.
        pageNo = 1;
        normalData = false;
        getRecordList(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", ""));
    }

    /**
     * Used by initData and btn_todo. It clears rows and the page number at once but leaves
     * normalData as it was.
     */
    private void reload() {
        if (recordList != null) {
            recordList.clear();
        }
        pageNo = 1;
        getRecordList(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", ""));
    }

    /**
     * Paging runs through mOnMoreListener, which onCreateView passes to setMore; this override has
     * an empty body.
     */
    @Override
    public void onLoadMore() {

    }

    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // pageNo advances before the request and is moved back when the device is offline
            // or the page does not load, so the next load asks for the same page again.
            pageNo++;
            getRecordList(SPUtils.getString(context, "baby_userId", ""), SPUtils.getString(context, "baby_familyId", ""));
        }
    };

    /**
     * 备注：邀请使用
     */
    @OnClick({R.id.iv_invite, R.id.tv_invite, R.id.iv_wechat_invite})
    public void onViewClicked(View view) {
        // iv_invite and iv_wechat_invite both open BabyAddFamilyActivity through the base
        // fragment's intent helper. tv_invite opens GrowthRecordEditActivity.
        switch (view.getId()) {
            case R.id.iv_invite:
            case R.id.iv_wechat_invite:
                intent(BabyAddFamilyActivity.class);
                break;
            case R.id.tv_invite:
                Intent intent = new Intent();
                intent.setClass(context, GrowthRecordEditActivity.class);
                // Extras sent: flag 111 under "sharequanzi", the stored baby_familyId under
                // "sendName", and the stored baby_userId under "userid".
                intent.putExtra("sharequanzi", 111);
                intent.putExtra("sendName", SPUtils.getString(context, "baby_familyId", ""));
                intent.putExtra("userid", SPUtils.getString(context, "baby_userId", ""));
                startActivity(intent);
                break;
        }
    }
}
