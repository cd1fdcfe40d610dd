/*
 * Shows a paged list of baby albums and lets the user like and comment on them. onCreateView binds
 * the views, registers with EventBus, reads the user and family ids from preferences, and wires up
 * the refresh layout and the adapter callbacks. getAlbumData and postComments send requests whose
 * replies come back through the one handler under codes 1010 and 11110. setData turns a 1010 reply
 * into BabyNewAlbumBean entries in mList, the list the adapter shows. An 11110 reply adds a like
 * or a comment to the album at commentPosition. pageNo, commentType and commentPosition are shared
 * between the callbacks and the replies, so each reply uses whatever values they hold when it
 * arrives.
 */
package cn.obnovio.weitaixin.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.fragment.adapter.BabyAlbumNewAdapter;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.AlbumWebActivity;
import cn.obnovio.weitaixin.ui.main.BabyAddFamilyActivity;
import cn.obnovio.weitaixin.ui.main.bean.BabyAlbumBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyNewAlbumBean;
import cn.obnovio.weitaixin.ui.main.bean.GrowthNewRecordDetailBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabyAlbumFragment extends BaseFragment {

    /**
     * Created in onCreateView around mList. Each change to mList is followed by
     * notifyDataSetChanged so the list on screen catches up.
     */
    private BabyAlbumNewAdapter albumNewAdapter;
    @Bind(R.id.iv_status_exception)
    ImageView ivStatusException;
    @Bind(R.id.tv_Tips)
    TextView tvTips;
    @Bind(R.id.btn_todo)
    Button btnTodo;
    @Bind(R.id.exception_net_layout)
    RelativeLayout exceptionNetLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerView;
    @Bind(R.id.iv_yingji_icon)
    ImageView ivYingjiIcon;
    @Bind(R.id.rl_no_albumdata)
    RelativeLayout rlNoAlbumdata;
    @Bind(R.id.srl)
    SmartRefreshLayout srl;
    @Bind(R.id.iv_wechat_invite)
    ImageView ivWechatInvite;
    @Bind(R.id.iv_invite)
    ImageView ivInvite;
    @Bind(R.id.tv_invite)
    TextView tvInvite;
    /**
     * The adapter's backing list, in reply order. setData clears it on page 1 and appends on later
     * pages; like and comment replies change its items in place.
     */
    private List<BabyNewAlbumBean> mList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * The page most recently requested. Load more adds one, refresh, retry and the createalbum
     * event reset it to 1, and getAlbumData takes one back when the device is offline.
     */
    private int pageNo = 1;
    private String userid, familyId;
    /**
     * Sent as pageSize with every album request.
     */
    private int PAGE_SIZE = 20;
    private List<BabyAlbumBean.DataBean.ListBean> allList = new ArrayList<>();
    @Bind(R.id.ll_datas)
    LinearLayout llDatas;


    /**
     * Stores both ids in the argument bundle. onCreateView takes the ids it sends with requests
     * from SPUtils, not from these arguments.
     */
    public static BabyAlbumFragment getInstance(String userID, String familyID) {
        BabyAlbumFragment babyAlbumFragment = new BabyAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userID);
        bundle.putString("familyId", familyID);
        babyAlbumFragment.setArguments(bundle);
        return babyAlbumFragment;
    }

    private List<BabyNewAlbumBean> albumBeanList = new ArrayList<>();

    @Override
    public void setMyContentView() {

    }

    /**
     * Order matters: ButterKnife.bind must run before recyclerView and srl are used below, and the
     * EventBus registration is matched by the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_baby_album, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);
        MobclickAgent.onEvent(context, "click_growying_tab");
        EventBus.getDefault().register(this);
        // Both ids default to the empty string when nothing is stored, and are sent as they are
        // with every request.
        userid = SPUtils.getString(context, "baby_userId", "");//userid
        familyId = SPUtils.getString(context, "baby_familyId", "");//familyId
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given mList itself, not a copy of it. Later changes to mList show on
        // screen once notifyDataSetChanged is called.
        albumNewAdapter = new BabyAlbumNewAdapter(context, mList);
        recyclerView.setAdapter(albumNewAdapter);
        srl.setRefreshHeader(new ClassicsHeader(context));
        srl.setRefreshFooter(new ClassicsFooter(context));
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter goes up before the request. If the device is offline, getAlbumData
                // lowers it again, so a failed load more asks for the same page next time.
                pageNo += 1;
                getAlbumData(pageNo, userid, familyId);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // setData clears the list when page 1 arrives, so page 1 replaces the old items
                // instead of being appended to them.
                getAlbumData(pageNo, userid, familyId);
            }
        });

        // These callbacks only record which album and which comment the user acted on, then call
        // postComments. The 11110 reply reads commentType and commentPosition to decide where the
        // result goes.
        albumNewAdapter.setPostComment(new BabyAlbumNewAdapter.postComment() {
            @Override
            public void postComment(int positionOne, String updateCommentContent) {
                // commentPosition has to be set here, before the request is sent, because the
                // reply uses it as the index into mList.
                commentPosition = positionOne;
                if (commentType == 2) {
                    commentType = 0;
                }
                if (commentType == 0) {
                    // Passing true as isUpDate makes postComments leave out toId and toName, so
                    // the comment is sent at the top level.
                    postComments(true, String.valueOf(mList.get(positionOne).getId()), 0, "0", "1", 1, updateCommentContent);
                } else {
                    // Reply case: the target comment was recorded by postCommentOne, and its
                    // familyId and name are sent as toId and toName.
                    postComments(false, String.valueOf(mList.get(positionOne).getId()), commentListBean.getFamilyId(), commentListBean.getName(), "1", 1, updateCommentContent);
                }
            }

            @Override
            public void like(int position) {
                commentType = 2;
                commentPosition = position;
                // Passing childType 0 makes postComments skip the content, so the "comment" text
                // here is never sent.
                postComments(true, String.valueOf(mList.get(position).getId()), 0, "0", "1", 0, "comment");
            }

            @Override
            public void postCommentOne(BabyNewAlbumBean.CommentListBean commentListBeanOne) {
                // Sends nothing. It only marks the next postComment as a reply to this comment.
                commentType = 1;
                commentListBean = commentListBeanOne;
            }
        });


        return view;
    }

    /**
     * commentType: 0 is a top-level comment, 1 is a reply to commentListBean, 2 is a like. It goes
     * back to 0 after a successful 11110 reply, or when a comment is sent while it is still 2.
     */
    int commentPosition;
    int commentType = 0;
    BabyNewAlbumBean.CommentListBean commentListBean;

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Every network reply in this fragment arrives here, told apart by msg.what. 1010 is an
        // album page and 11110 is a like or comment result.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1010:
                        // Concatenating with the empty string turns a null obj into the text
                        // "null" instead of throwing.
                        String result = msg.obj + "";
                        result = ParserNetsData.parser(context, result);
                        // ButterKnife.unbind sets srl to null, so a reply that arrives after
                        // onDestroyView stops here and touches no views.
                        if (srl == null) break;
                        // Both spinners are stopped, because the same code 1010 serves refresh,
                        // load more and the first load.
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("status");
                                // A reply whose status is anything other than "1" leaves mList and
                                // the views as they were.
                                if (status.equals("1")) {
                                    setData(jsonObject);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // An empty parsed reply with no loaded albums shows the no-album view
                            // in place of the list.
                            if (mList.isEmpty()) {
                                rlNoAlbumdata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                exceptionNetLayout.setVisibility(View.GONE);
                            }
                        }
                        break;

                    case 11110:
                        String newResult = msg.obj + "";
                        // A reply that fails checkoutData, parses to empty text, or has a status
                        // other than 1 changes nothing and leaves commentType as it is.
                        if (ParserNetsData.checkoutData(context, newResult)) {
                            String data = ParserNetsData.parser(context, newResult);
                            LogUtils.e(data);
                            if (!TextUtils.isEmpty(data)) {
                                GrowthNewRecordDetailBean growthNewRecordDetailBean = ParserNetsData.fromJson(data, GrowthNewRecordDetailBean.class);
                                if (growthNewRecordDetailBean.getStatus() == 1) {
                                    // The like branch depends on commentType still being 2, the
                                    // value like set before the request. Any other value adds the
                                    // result as a comment.
                                    if (commentType == 2) {
                                        mList.get(commentPosition).setIsLike(1);
                                        BabyNewAlbumBean.LikeListBean newLike = new BabyNewAlbumBean.LikeListBean();
                                        newLike.setId(growthNewRecordDetailBean.getData().getId());
                                        newLike.setType(growthNewRecordDetailBean.getData().getType());
                                        newLike.setChildType(growthNewRecordDetailBean.getData().getChildType());
                                        newLike.setFamilyId(growthNewRecordDetailBean.getData().getFamilyId());
                                        newLike.setRecordId(growthNewRecordDetailBean.getData().getRecordId());
                                        newLike.setName(growthNewRecordDetailBean.getData().getName());
                                        newLike.setToId(growthNewRecordDetailBean.getData().getToId());
                                        newLike.setContent(growthNewRecordDetailBean.getData().getContent());
                                        newLike.setCreateTime(growthNewRecordDetailBean.getData().getCreateTime());
                                        newLike.setToName(growthNewRecordDetailBean.getData().getToName());
                                        // When the album has no like list yet, a new one-element
                                        // list is created instead of being appended to.
                                        if (mList.get(commentPosition).getLikeList() != null && mList.size() > 0) {
                                            mList.get(commentPosition).getLikeList().add(newLike);
                                        } else {
                                            List<BabyNewAlbumBean.LikeListBean> likeListBean = new ArrayList<>();
                                            likeListBean.add(newLike);
                                            mList.get(commentPosition).setLikeList(likeListBean);
                                        }
                                    } else {
                                        //评论的添加
                                        BabyNewAlbumBean.CommentListBean commentListBeanOne = new BabyNewAlbumBean.CommentListBean();
                                        commentListBeanOne.setId(growthNewRecordDetailBean.getData().getId());
                                        commentListBeanOne.setType(growthNewRecordDetailBean.getData().getType());
                                        commentListBeanOne.setChildType(growthNewRecordDetailBean.getData().getChildType());
                                        commentListBeanOne.setFamilyId(growthNewRecordDetailBean.getData().getFamilyId());
                                        commentListBeanOne.setRecordId(growthNewRecordDetailBean.getData().getRecordId());
                                        commentListBeanOne.setName(growthNewRecordDetailBean.getData().getName());
                                        commentListBeanOne.setToId(growthNewRecordDetailBean.getData().getToId());
                                        commentListBeanOne.setContent(growthNewRecordDetailBean.getData().getContent());
                                        commentListBeanOne.setCreateTime(growthNewRecordDetailBean.getData().getCreateTime());
                                        commentListBeanOne.setToName(growthNewRecordDetailBean.getData().getToName());
                                        if (mList.get(commentPosition).getCommentList() != null && mList.size() > 0) {
                                            mList.get(commentPosition).getCommentList().add(commentListBeanOne);
                                        } else {
                                            List<BabyNewAlbumBean.CommentListBean> commentListOne = new ArrayList<>();
                                            commentListOne.add(commentListBeanOne);
                                            mList.get(commentPosition).setCommentList(commentListOne);
                                        }
                                    }
                                    albumNewAdapter.notifyDataSetChanged();
                                    // Resetting here means a reply needs a fresh postCommentOne
                                    // call before another reply can be sent.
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
        // First load: pageNo is still at its starting value of 1 here.
        getAlbumData(pageNo, userid, familyId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 相册数据
     */
    private void getAlbumData(int pageNo, String userId, String familyId) {
        // With no user id stored, the method returns without sending a request and without
        // changing any view.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            exceptionNetLayout.setVisibility(View.GONE);
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("pageNo", pageNo + "");
            map.put("pageSize", PAGE_SIZE + "");
            map.put("userId", userId);
            map.put("familyId", familyId);
            // The reply is posted to handler with what set to 1010, and it is handled in
            // initHandler.
            NetsUtils.requestGet(context, map, Urls.URL_ACTIVITY + "/album/getAlbum/v_2_7_6", handler, 1010);
        } else {
            // Offline path: the network error layout is shown and both spinners are stopped, since
            // no reply will arrive to stop them.
            exceptionNetLayout.setVisibility(View.VISIBLE);
            srl.finishRefresh();
            srl.finishLoadMore();
            // The parameter pageNo hides the field, so this.pageNo is the field. For example, a
            // load more that raised it to 3 sets it back to 2, and it never goes below 1.
            if (this.pageNo > 1) {
                this.pageNo -= 1;
            }
        }
    }

    //解析数据
    private void setData(JSONObject jsonObject) {
        try {
            // The reply is expected in the form data.result, where each key is a year and month
            // joined by a hyphen and maps to an array of albums from that month.
            JSONObject data_json = jsonObject.getJSONObject("data");
            JSONObject result_json = data_json.getJSONObject("result");
            // This checks the field pageNo at the moment the reply arrives, not the page the reply
            // was requested for.
            if (pageNo == 1) {
                mList.clear();
            }
            Iterator<String> iterator = result_json.keys();
            while (iterator.hasNext()) {
                String key_YM = iterator.next();
                JSONArray resalt_array = result_json.getJSONArray(key_YM);
                for (int i = 0; i < resalt_array.length(); i++) {
                    BabyNewAlbumBean albumBean = new BabyNewAlbumBean();
                    // The key is split at its first hyphen: the text before it becomes the year
                    // and the text after it becomes the month. The full key is also kept as YM.
                    albumBean.setYear(key_YM.substring(0, key_YM.indexOf("-")));
                    albumBean.setMonth(key_YM.substring(key_YM.indexOf("-") + 1, key_YM.length()));
                    albumBean.setYM(key_YM);
                    JSONObject item_json = (JSONObject) resalt_array.get(i);
                    albumBean.setId(item_json.getString("id"));
                    albumBean.setTemplate(item_json.getString("template"));
                    albumBean.setTemplateLong(item_json.getString("templateLong"));
                    albumBean.setTemplateId(item_json.getInt("templateId"));
                    albumBean.setUserId(item_json.getInt("userId"));
                    // A JSON null turns into the text "null" here, so a null familyId is stored as
                    // 0 instead of being parsed.
                    if (!item_json.get("familyId").toString().equals("null") && item_json.get("familyId") != null) {
                        albumBean.setFamilyId(Integer.parseInt(item_json.get("familyId").toString()));
                    } else {
                        albumBean.setFamilyId(0);
                    }
                    albumBean.setCreateTime(item_json.getString("createTime"));
                    albumBean.setAname(item_json.getString("aname"));
                    albumBean.setSendName(item_json.getString("sendName"));
                    albumBean.setAdescribe(item_json.getString("adescribe"));
                    albumBean.setNum(item_json.getInt("num"));
                    albumBean.setUpdateTime(item_json.getString("updateTime"));
                    albumBean.setMusic(item_json.getString("music"));

                    List<BabyNewAlbumBean.AlbumPicBean> albumPicList = new ArrayList<>();
                    JSONArray albumPicJson = item_json.getJSONArray("albumPic");
                    for (int j = 0; j < albumPicJson.length(); j++) {
                        JSONObject albumPicOne = (JSONObject) albumPicJson.get(j);
                        BabyNewAlbumBean.AlbumPicBean albumPic = new BabyNewAlbumBean.AlbumPicBean();
                        albumPic.setId(albumPicOne.getInt("id"));
                        albumPic.setUrl(albumPicOne.getString("url"));
                        albumPic.setAlbumId(albumPicOne.getString("albumId"));
                        albumPic.setCreateTime(albumPicOne.getString("createTime"));
                        albumPic.setSort(albumPicOne.getInt("sort"));
                        albumPic.setPdescribe(albumPicOne.getString("pdescribe"));
                        albumPic.setUpdateTime(albumPicOne.getString("updateTime"));
                        albumPicList.add(albumPic);
                    }
                    albumBean.setAlbumPic(albumPicList);

                    JSONArray likeListOne = item_json.getJSONArray("likeList");
                    List<BabyNewAlbumBean.LikeListBean> likeList = new ArrayList<>();

                    for (int j = 0; j < likeListOne.length(); j++) {
                        JSONObject likeBeanOne = likeListOne.getJSONObject(j);
                        BabyNewAlbumBean.LikeListBean likeListBean = new BabyNewAlbumBean.LikeListBean();
                        likeListBean.setId(likeBeanOne.getInt("id"));
                        likeListBean.setType(likeBeanOne.getInt("type"));
                        likeListBean.setChildType(likeBeanOne.getInt("childType"));
                        likeListBean.setFamilyId(likeBeanOne.getInt("familyId"));
                        likeListBean.setRecordId(likeBeanOne.getString("recordId"));
                        likeListBean.setName(likeBeanOne.getString("name"));
                        // A null toId is stored as 0, in the same way as familyId above.
                        if (!likeBeanOne.get("toId").toString().equals("null") && likeBeanOne.get("toId") != null) {
                            likeListBean.setToId(likeBeanOne.getInt("toId"));
                        } else {
                            likeListBean.setToId(0);
                        }
                        likeListBean.setCreateTime(likeBeanOne.getString("createTime"));
                        likeListBean.setToName(likeBeanOne.getString("toName"));
                        // A null like content is stored as "0".
                        if (likeBeanOne.get("content").toString().equals("null") || likeBeanOne.get("content") == null) {
                            likeListBean.setContent("0");
                        } else {
                            likeListBean.setContent(likeBeanOne.getString("content"));
                        }

                        likeList.add(likeListBean);
                    }
                    albumBean.setLikeList(likeList);


                    JSONArray commentListOne = item_json.getJSONArray("commentList");
                    List<BabyNewAlbumBean.CommentListBean> commentList = new ArrayList<>();
                    for (int j = 0; j < commentListOne.length(); j++) {
                        JSONObject commentBeanOne = (JSONObject) commentListOne.get(j);
                        BabyNewAlbumBean.CommentListBean commentListBean = new BabyNewAlbumBean.CommentListBean();
                        commentListBean.setId(commentBeanOne.getInt("id"));
                        commentListBean.setType(commentBeanOne.getInt("type"));
                        commentListBean.setChildType(commentBeanOne.getInt("childType"));
                        commentListBean.setFamilyId(commentBeanOne.getInt("familyId"));
                        commentListBean.setRecordId(commentBeanOne.getString("recordId"));
                        commentListBean.setName(commentBeanOne.getString("name"));
                        // Comments handle a null toId the same way as likes, but their content is
                        // read as it is.
                        if (!commentBeanOne.get("toId").toString().equals("null") && commentBeanOne.get("toId") != null) {
                            commentListBean.setToId(commentBeanOne.getInt("toId"));
                        } else {
                            commentListBean.setToId(0);
                        }
                        commentListBean.setCreateTime(commentBeanOne.getString("createTime"));
                        commentListBean.setToName(commentBeanOne.getString("toName"));
                        commentListBean.setContent(commentBeanOne.getString("content"));
                        commentList.add(commentListBean);
                    }
                    albumBean.setCommentList(commentList);

                    albumBean.setIsLike(item_json.getInt("isLike"));
                    mList.add(albumBean);
                }
            }
            // Only an empty first page shows the no-album view. An empty later page keeps the
            // items already loaded on screen.
            if (mList.size() == 0 && pageNo == 1) {
                llDatas.setVisibility(View.GONE);
                rlNoAlbumdata.setVisibility(View.VISIBLE);
            } else {
                llDatas.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                rlNoAlbumdata.setVisibility(View.GONE);
            }
            albumNewAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only a MessageEvent with id 10011 and the message "createalbum" reloads the list; every
        // other event is ignored.
        if (10011 == event.getId() && "createalbum".equals(event.getMessage())) {
            //创建完相册后重新获取第一页数据
            pageNo = 1;
            // The list is cleared at once, so it stays empty until the page 1 reply arrives.
            // setData would also clear it, because pageNo is now 1.
            mList.clear();
            getAlbumData(pageNo, userid, familyId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, which is what the srl null check in the handler
        // relies on.
        ButterKnife.unbind(this);
        // Matches the register in onCreateView, so the event method is not called while the
        // fragment has no views.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_todo, R.id.iv_wechat_invite, R.id.iv_invite, R.id.tv_invite})
    public void onViewClicked(View view) {
        // Both invite images open BabyAddFamilyActivity. tv_invite opens AlbumWebActivity with the
        // extra godelORcomit set to "2".
        switch (view.getId()) {
            case R.id.btn_todo:
                // Retry from the network error layout starts again from page 1, and setData then
                // replaces the list.
                pageNo = 1;
                getAlbumData(pageNo, userid, familyId);
                break;
            case R.id.iv_wechat_invite:
                intent(BabyAddFamilyActivity.class);
                break;
            case R.id.iv_invite:
                intent(BabyAddFamilyActivity.class);
                break;
            case R.id.tv_invite:
                Intent intent = new Intent(getActivity(), AlbumWebActivity.class);
                intent.putExtra("godelORcomit", "2");
                startActivity(intent);
                break;
        }
    }

    //childType 0：点赞 1：评论
    private void postComments(boolean isUpDate, String recordId, int toId, String toName, String type, int childType, String content) {

        // The family id sent is always the familyId field from preferences, not the toId
        // parameter. toId and toName are sent only when childType is 1 and isUpDate is false. When
        // the device is offline, nothing is sent and nothing is shown.
        if (TextUtils.isEmpty(SPUtil.getUserId(context))) {
            return;
        }
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("familyId", familyId);
            map.put("recordId", recordId);
            map.put("type", "" + type);
            map.put("childType", "" + childType);
            if (childType == 1) {//childType=0表示点赞，不需要上传content
                map.put("content", "" + content);
                if (!isUpDate) {
                    map.put("toId", "" + toId);
                    map.put("toName", "" + toName);
                }
            }
            // The reply is posted to handler with what set to 11110. There it is placed using the
            // commentType and commentPosition values it finds on arrival.
            NetsUtils.requestGetAES(context, map, Urls.BABY_COMMENT, handler, 11110);
        }
    }

}
