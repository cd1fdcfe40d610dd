/*
 * Shows the user's list of circles, each with a follow or unfollow button, and lets the user
 * toggle the follow state in place. On create and on each pull-to-refresh, getDataList posts the
 * login and session to the server, and mHandler fills the shared mList from the reply. An adapter
 * button tap records the row's uid and sends an add or cancel request. Its reply passes through
 * uidHandler, which restores that uid into clickId before mHandler's 1002 or 1003 branch finds the
 * matching row in mList, flips its follow_type and refreshes the adapter.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FollowEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.QuanZiBean;
import cn.obnovio.weitaixin.ui.mine.adapter.RecFoAdapter;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecFollowActivity extends BaseActivity {
    @Bind(R.id.re_back)
    ImageView reBack;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    private Context mContext;
    private RecFoAdapter adapter;
    /**
     * The single list that the adapter shows. The 1001 branch replaces its contents, and the 1002
     * and 1003 branches edit its rows in place, so all of them must work on this same instance.
     */
    List<QuanZiBean.RsmBean.TopicCircleBean> mList = new ArrayList<>();
    /**
     * Uid of the row whose follow reply is being handled, reset to "" once it is handled. Each
     * reply sets it to the uid its own request was sent for.
     */
    private String clickId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_follow);
        ButterKnife.bind(this);
        mContext = this;
        //线性布局的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        listView.setLayoutManager(layoutManager);

        // An isFollow of 0 means the row is not followed yet, so a follow is sent. Any other value
        // sends an unfollow. clickId is set before the request so that the reply can find the row.
        adapter = new RecFoAdapter(mContext, new RecFoAdapter.clickListener() {
            @Override
            public void followClick(String uid, int isFollow) {
                clickId = uid;
                if (isFollow == 0) {
                    addFollow(uid);
                } else {
                    cancleFollow(uid);
                }
            }
        });
        //设置适配器
        listView.setAdapter(adapter);
        // Pull-to-refresh runs the same full reload as the first load.
        listView.setRefreshListener(mRefreshListener);

        // The first load runs only after the adapter and the refresh listener are attached,
        // because the 1001 reply writes to both.
        getDataList();
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    /**
     * Reads the stored login and session, which are empty strings if they were never saved, and
     * posts them to the follow-list endpoint. The reply comes back on mHandler with what = 1001.
     */
    private void getDataList() {
        LinkedHashMap<String, String> rawParams = new LinkedHashMap<>();
        String uid = SPUtils.getString(context, "yme__user_login", "");
        String sess = SPUtils.getString(context, "yme__Session", "");
        rawParams.put("yme_user_login", uid);
        rawParams.put("yme_Session", sess);
        NetsUtils.requestPost(context, rawParams, Urls.URL_QUANZI + "/?/api/article_news/show_follow_list/", mHandler, 1001);
    }

    /**
     * One parsed result string is computed before the switch and shared by all branches. Message
     * 1001 arrives directly from getDataList. Messages 1002 and 1003 arrive only through
     * uidHandler, which sets clickId first.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String result = ParserNetsData.parser(context, msg.obj + "");
            switch (msg.what) {
                case 1001:
                    // The list is shown only when the result is non-empty, the bean and its rsm
                    // parse, status is 1 and circle_all has at least one entry. For example,
                    // status 1 with three circles shows three rows. Every other case hides the
                    // list and shows the no-data view.
                    if (!TextUtils.isEmpty(result)) {
                        QuanZiBean quanZiBean = ParserNetsData.fromJson(result, QuanZiBean.class);
                        if (quanZiBean != null && quanZiBean.getRsm() != null && quanZiBean.getRsm().getStatus() == 1) {
                            // Clearing before addAll makes a refresh replace the rows instead of
                            // appending duplicates.
                            mList.clear();
                            if (quanZiBean.getRsm().getCircle_all() != null && quanZiBean.getRsm().getCircle_all().size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                rlNodata.setVisibility(View.GONE);
                                mList.addAll(quanZiBean.getRsm().getCircle_all());

                                adapter.setData(mList);
                            } else {
                                listView.setVisibility(View.GONE);
                                rlNodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            listView.setVisibility(View.GONE);
                            rlNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        rlNodata.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1002://关注
                    // Statuses 1 and 0 both set the matching row's follow_type to 1. Status 1
                    // resets the adapter's data, while status 0 only notifies it. Any other status
                    // shows the server's msg. Only the first row whose uid equals clickId is
                    // changed.
                    FollowListBean addBean = ParserNetsData.fromJson(result, FollowListBean.class);
                    if (addBean != null && addBean.getRsm() != null) {
                        if (addBean.getRsm().getStatus() == 1) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getUid().equals(clickId)) {
                                    mList.get(i).setFollow_type(1);
                                    break;
                                }
                            }
                            adapter.setData(mList);

                        } else if (addBean.getRsm().getStatus() == 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getUid().equals(clickId)) {
                                    mList.get(i).setFollow_type(1);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mContext, addBean.getRsm().getMsg());
                        }
                    }
                    // clickId is cleared after every follow reply, even when the bean failed to
                    // parse, so a stale uid is never matched later.
                    clickId = "";
                    break;
                case 1003://取消关注
                    // Same handling as the follow branch, but both statuses 1 and 0 set
                    // follow_type to 0, which marks the row as unfollowed.
                    FollowListBean cancelBean = ParserNetsData.fromJson(result, FollowListBean.class);
                    if (cancelBean != null && cancelBean.getRsm() != null) {
                        if (cancelBean.getRsm().getStatus() == 1) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getUid().equals(clickId)) {
                                    mList.get(i).setFollow_type(0);
                                    break;
                                }
                            }

                            adapter.setData(mList);
                        } else if (cancelBean.getRsm().getStatus() == 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getUid().equals(clickId)) {
                                    mList.get(i).setFollow_type(0);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(mContext, cancelBean.getRsm().getMsg());
                        }
                    }
                    clickId = "";
                    break;
            }
            return true;
        }
    });
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getDataList();
        }
    };

    /**
     * FollowEvent(1) is posted on EventBus before the request is sent, so subscribers are told
     * whether or not the server accepts it. friend_uid names the user to follow, and the reply is
     * routed through uidHandler with what = 1002.
     */
    private void addFollow(String friend_uid) {
        EventBus.getDefault().post(new FollowEvent(1));

        LinkedHashMap<String, String> rawParams = new LinkedHashMap<>();
        String uid = SPUtils.getString(mContext, "yme__user_login", "");
        String sess = SPUtils.getString(mContext, "yme__Session", "");
        rawParams.put("yme_user_login", uid);
        rawParams.put("yme_Session", sess);
        rawParams.put("friend_uid", friend_uid);

        NetsUtils.requestPost(mContext, rawParams, Urls.URL_QUANZI + "/?/api/article_news/user_follow/", uidHandler(friend_uid), 1002);
    }

    /**
     * Mirrors addFollow: it posts the same FollowEvent(1) value and calls the user_follow_del
     * endpoint, and its reply arrives as what = 1003.
     */
    private void cancleFollow(String friend_uid) {
        EventBus.getDefault().post(new FollowEvent(1));

        LinkedHashMap<String, String> rawParams = new LinkedHashMap<>();
        String uid = SPUtils.getString(mContext, "yme__user_login", "");
        String sess = SPUtils.getString(mContext, "yme__Session", "");
        rawParams.put("yme_user_login", uid);
        rawParams.put("yme_Session", sess);
        rawParams.put("friend_uid", friend_uid);
        NetsUtils.requestPost(mContext, rawParams, Urls.URL_QUANZI + "/?/api/article_news/user_follow_del/", uidHandler(friend_uid), 1003);
    }

    /**
     * Each request gets its own wrapper, which sets clickId back to the uid it was sent for and
     * then runs mHandler's logic on the message. For example, if the user taps A and then B,
     * clickId holds B, but A's reply resets it to A before the lookup, so the right row is
     * changed.
     */
    private Handler uidHandler(final String friend_uid) {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                clickId = friend_uid;
                mHandler.dispatchMessage(msg);
                return true;
            }
        });
    }

    /**
     * Also reached through the binder's debounced listener on re_back.
     */
    @OnClick(R.id.re_back)
    public void onViewClicked() {
        finish();
    }
}
