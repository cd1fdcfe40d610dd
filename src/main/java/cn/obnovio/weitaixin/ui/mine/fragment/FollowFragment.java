/*
 * Shows a paged list of users and lets each row follow or unfollow that user. When type is 0 the
 * list is the users the current user follows; otherwise it is the user's fans. The list, follow
 * and unfollow requests all reply to mHandler with codes 1001, 1002 and 1003. mHandler parses each
 * reply into a FollowListBean and updates both the local list copy and the adapter. mPage drives
 * paging: it is set to 1 for the first load and after returning from PersonActivity, and the
 * adapter's load-more callback increments it. clickId carries the uid of the last tapped follow
 * button from the click listener to the reply handler.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FollowEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.activity2.PersonActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.FollowListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FollowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FollowFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores type and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "type";

    /**
     * 0 selects the followed-users list; any other value selects the fans list and changes the
     * endpoint, the uid parameter name and the analytics events.
     */
    private int type;
    private Context mContext;

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * One-based page number: a reply for page 1 replaces the rows, and a reply for any later page
     * appends to them.
     */
    private int mPage = 1;
    private FollowListAdapter adapter;


    public FollowFragment() {
        // Required empty public constructor
    }

    public static FollowFragment newInstance(int type) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0, so the followed-users list is shown.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
        // The fragment is already attached to its host during onCreate, so getContext returns that
        // host here.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist first, because initViewAndData sends the first request and passes
        // mHandler as its reply target.
        initHandler();
        initViewAndData();
    }

    private Handler mHandler;

    // 获取异步消息处理对象
    private void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Appending "" turns a null obj into the text "null"; the result is then decoded
                // by ParserNetsData before any case uses it.
                String json = msg.obj + "";
                json = ParserNetsData.parser(mContext, json);

                FollowListBean bean;
                switch (msg.what) {
                    case 1001:
                        // 我的关注/粉丝 列表
                        bean = ParserNetsData.fromJson(json, FollowListBean.class);
                        // The listView check skips replies that arrive after onDestroyView has
                        // unbound the views.
                        if (bean != null && bean.getRsm() != null && listView != null) {
                            // On page 1, a non-empty result replaces both the local copy and the
                            // adapter's rows and hides the placeholder. An empty or missing result
                            // hides the list and shows rlNoData.
                            if (mPage == 1) {
                                if (bean.getRsm().getData() != null && bean.getRsm().getData().size() > 0) {
                                    list.clear();
                                    list.addAll(bean.getRsm().getData());
                                    adapter.setData(bean.getRsm().getData());
                                    listView.setVisibility(View.VISIBLE);
                                    rlNoData.setVisibility(View.GONE);
                                } else {
                                    listView.setVisibility(View.GONE);
                                    rlNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages are appended to both the local copy and the adapter,
                                // so list stays in step with the rows shown. For example, 20 rows
                                // from page 1 plus 10 from page 2 leave 30 in list.
                                if (bean.getRsm().getData() != null) {
                                    for (int i = 0; i < bean.getRsm().getData().size(); i++) {
                                        list.add(bean.getRsm().getData().get(i));
                                    }
                                }
                                adapter.addAll(bean.getRsm().getData());
                            }
                        }
                        break;
                    case 1002:
                        // 关注

                        bean = ParserNetsData.fromJson(json, FollowListBean.class);
                        LogUtils.e("关注");
                        if (bean != null && bean.getRsm() != null) {
                            // For status 1 and for status 0, the first row whose uid equals
                            // clickId is marked followed. Status 1 then reloads the whole list
                            // into the adapter, while status 0 only refreshes the existing rows.
                            // Any other status shows the server's message as a toast.
                            if (bean.getRsm().getStatus() == 1) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUid().equals(clickId)) {
                                        list.get(j).setFollow_type(1);
                                        break;
                                    }
                                }
                                adapter.setData(list);
                            } else if (bean.getRsm().getStatus() == 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUid().equals(clickId)) {
                                        list.get(j).setFollow_type(1);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();

                            } else {
                                ToastUtil.show(mContext, bean.getRsm().getMsg());
                            }
                        }
                        break;
                    case 1003:
                        // 取消关注
                        LogUtils.e("取消关注");
                        bean = ParserNetsData.fromJson(json, FollowListBean.class);
                        if (bean != null && bean.getRsm() != null) {
                            // Mirrors the follow branch but sets follow_type to 0. Only the first
                            // row matching clickId changes, because the loop breaks on the first
                            // match.
                            if (bean.getRsm().getStatus() == 1) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUid().equals(clickId)) {
                                        list.get(j).setFollow_type(0);
                                        break;
                                    }
                                }
                                adapter.setData(list);
                            } else if (bean.getRsm().getStatus() == 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getUid().equals(clickId)) {
                                        list.get(j).setFollow_type(0);
                                        break;
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtil.show(mContext, bean.getRsm().getMsg());
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Each load-more increments the page before requesting it; the 1001 reply then takes the
     * append path because mPage is above 1.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPage++;
            getListData();
        }
    };

    /**
     * Set in the row click listener before a follow request goes out. Only the most recent tap is
     * kept, so a reply is matched against whichever uid was tapped last.
     */
    private String clickId;
    private int follow_type;
    /**
     * Local copy of the rows shown in the adapter; follow and unfollow replies search it by uid
     * and push it back to the adapter.
     */
    private List<FollowListBean.RsmBean.DataBean> list = new ArrayList<>();

    private void initViewAndData() {
        listView.setLayoutManager(new LinearLayoutManager(mContext));

        // The row's current follow state chooses the request: 0 sends a follow, any other value
        // sends an unfollow of the same uid.
        adapter = new FollowListAdapter(mContext, new FollowListAdapter.clickListener() {
            @Override
            public void followClick(String name, int followType) {
                clickId = name;
                follow_type = followType;
                if (followType == 0) {
                    addFollow(name);
                } else {
                    cancleFollow(name);
                }
            }
        });
        listView.setAdapter(adapter);
        // The view_more footer triggers mOnMoreListener as the list reaches its end;
        // view_nomore_gone is used once no more pages remain.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_gone);
        // Restarts paging, so the first reply replaces the rows instead of appending to them.
        mPage = 1;
        getListData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                if (type == 0) {
                    // The analytics event id depends on which list the tapped row belongs to.
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00044");
                } else {
                    MobclickAgent.onEvent(mContext, "cwkj_yhapp_00046");
                }
                FollowListBean.RsmBean.DataBean dataBean = (FollowListBean.RsmBean.DataBean) item;
                // Appending "" turns the uid into a String for comparison with the stored user id;
                // a tap on the user's own row opens nothing.
                String user_id = dataBean.getUid() + "";

                // 判断是否是自己，若是，则不处理
                String userId = SPUtil.getUserId(mContext);
                if (user_id.equals(userId))
                    return;
                Intent intent = new Intent();
                intent.setClass(mContext, PersonActivity.class);
                intent.putExtra("user_id", dataBean.getUid());
                // Request code 101 is matched in onActivityResult to reload page 1 once
                // PersonActivity finishes.
                startActivityForResult(intent, 101);
            }
        });
    }

    /**
     * 得到 我的关注 / 粉丝 列表
     */
    private void getListData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("page", "" + mPage);
        // The followed-users list is requested by passing the current user as fans_uid, and the
        // fans list by passing the current user as friend_uid. Both replies use code 1001, so they
        // share one branch.
        if (type == 0) {
            // 我的关注
            params.put("fans_uid", SPUtil.getUserId(mContext));
            NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI
                            + "/?/api/article_news/get_user_friends/",
                    mHandler,
                    1001);
        } else {
            // 我的粉丝
            params.put("friend_uid", SPUtil.getUserId(mContext));
            NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI
                            + "/?/api/article_news/get_follow_fans/",
                    mHandler,
                    1001);
        }
    }

    /**
     * 添加关注
     */
    private void addFollow(String uid) {
        // Only the fans list records an analytics event when following.
        if (type == 1) {
            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00047");
        }
        // FollowEvent(1) is posted as soon as the request is sent, before any reply arrives and
        // whatever the outcome; unfollow posts the same value.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", uid);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI
                        + "/?/api/article_news/user_follow/",
                mHandler,
                1002);
    }

    /**
     * 取消关注
     */
    private void cancleFollow(String uid) {
        // Sends the same session parameters as addFollow but calls the unfollow endpoint, with the
        // reply tagged 1003.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", uid);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI
                        + "/?/api/article_news/user_follow_del/",
                mHandler,
                1003);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from PersonActivity reloads page 1, whatever the resultCode, so follow
        // changes made there appear in the list.
        if (requestCode == 101) {
            mPage = 1;
            getListData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls listView and rlNoData, which is what the null check in the 1001 branch
        // tests for.
        ButterKnife.unbind(this);
    }
}
