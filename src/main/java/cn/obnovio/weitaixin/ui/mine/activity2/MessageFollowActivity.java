/*
 * Shows the user's list of new-follower messages and lets the user follow or unfollow the person
 * on each row. onCreate binds the views, builds mHandler, sets up the adapter and fetches the
 * list, then sends a read notice for the follow messages. Network replies arrive as Messages whose
 * what code (1001 list, 1002 follow, 1003 unfollow) picks a branch in mHandler. Follow and
 * unfollow replies first pass through a per-request handler that records the row's uid in clickId.
 * The list field mirrors the adapter's rows, so a follow reply can flip one row's flag and hand
 * the whole list back to the adapter.
 */
package cn.obnovio.weitaixin.ui.mine.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FollowEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.mine.adapter.MessageFollowListAdapter;
import cn.obnovio.weitaixin.ui.store.bean.FollowListBean;
import cn.obnovio.weitaixin.ui.store.bean.MessageFollowBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFollowActivity extends BaseActivity {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_back_qx)
    TextView tvBackQx;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.iv_personage)
    ImageView ivPersonage;
    @Bind(R.id.iv_share_iv)
    ImageView ivShareIv;
    @Bind(R.id.reChecked)
    TextView reChecked;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Set to this activity in onCreate and used as the context for requests, toasts and the
     * adapter.
     */
    private Context mContext;
    private Handler mHandler;
    /**
     * Page counter: at 1 a list reply replaces the rows, and at any larger value the reply is
     * appended.
     */
    private int mPage = 1;

    /**
     * Local copy of the rows shown, kept in step with the adapter so follow replies can find a row
     * by user id and update it.
     */
    private List<MessageFollowBean.DataBean> list = new ArrayList<>();

    private MessageFollowListAdapter adapter;

    /**
     * Left empty because onCreate sets the layout itself.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_follow);
        // Must run before tvTitle and listView are used below, since the bound fields are null
        // until then.
        ButterKnife.bind(this);
        mContext = this;
        tvTitle.setText("新增关注");
        // mHandler has to exist before initViewAndData runs, because getListData passes it as the
        // reply target.
        initHandler();
        initViewAndData();
        putReadMsgData();
    }

    @Override
    public void initHandler() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Concatenating with "" turns a null obj into the string "null" instead of
                // throwing.
                String response = msg.obj + "";
                String result = ParserNetsData.parser(mContext, response);
                int what = msg.what;
                switch (what) {
                    case 1001:
                        MessageFollowBean bean = ParserNetsData.fromJson(result, MessageFollowBean.class);
                        // A reply with no bean or no data leaves the rows and both views as they
                        // were.
                        if (bean == null || bean.getData() == null) {
                            break;
                        }
                        // On the first page, an empty data list hides the list and shows
                        // rl_no_data, while a non-empty one replaces both the local list and the
                        // adapter contents.
                        if (mPage == 1) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                list.clear();
                                list.addAll(bean.getData());
                                adapter.setData(bean.getData());
                                listView.setVisibility(View.VISIBLE);
                                rlNoData.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                rlNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later pages append to both the local list and the adapter without
                            // touching view visibility.
                            if (bean.getData() != null) {
                                list.addAll(bean.getData());
                            }
                            adapter.addAll(bean.getData());
                        }
                        break;
                    case 1002:
                        FollowListBean bean1 = ParserNetsData.fromJson(result, FollowListBean.class);
                        // Only status 1 updates a row; any other status redraws the unchanged rows
                        // and shows the server's msg.
                        if (bean1 != null && bean1.getRsm() != null) {
                            if (bean1.getRsm().getStatus() == 1) {
                               // Only the first row whose toUserId, as a string, equals clickId is
                               // marked as followed; for example, clickId "42" matches a row with
                               // toUserId 42.
                               for (int i=0;i<list.size();i++){
                                   if ((list.get(i).getToUserId() + "").equals(clickId)){
                                       list.get(i).setIsFollowToUser(1);
                                       break;
                                   }
                               }
                                adapter.setData(list);
                            } else {
                                adapter.notifyDataSetChanged();
                                ToastUtil.show(mContext, bean1.getRsm().getMsg());
                            }
                        }
                        break;
                    case 1003:
                        // Mirrors case 1002, but on status 1 it sets the matching row's flag back
                        // to 0.
                        FollowListBean bean2 = ParserNetsData.fromJson(result, FollowListBean.class);
                        if (bean2 != null && bean2.getRsm() != null) {
                            if (bean2.getRsm().getStatus() == 1) {
                                for (int i=0;i<list.size();i++){
                                    if ((list.get(i).getToUserId() + "").equals(clickId)){
                                        list.get(i).setIsFollowToUser(0);
                                        break;
                                    }
                                }
                                adapter.setData(list);
                            } else {
                                adapter.notifyDataSetChanged();
                                ToastUtil.show(mContext, bean2.getRsm().getMsg());
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Holds the uid of the follow request whose 1002/1003 reply is being handled. The replies look
     * up their row with it.
     */
    private String clickId;

    /**
     * Each follow or unfollow request gets its own handler tied to its uid. On reply it sets
     * clickId and passes the message to mHandler in the same call, so the 1002/1003 branch reads
     * the uid of the request that is replying even when several requests are in flight.
     */
    private Handler replyHandler(final String uid) {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                clickId = uid;
                mHandler.dispatchMessage(msg);
                return true;
            }
        });
    }
    private void initViewAndData() {
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MessageFollowListAdapter(mContext, new MessageFollowListAdapter.clickListener() {
            @Override
            public void followClick(String uids, int hasAttention) {
                MobclickAgent.onEvent(mContext,"cwkj_yhapp_00081");
                // A hasAttention of 0 sends a follow request, and any other value sends an
                // unfollow.
                if (hasAttention==0){
                    addFollow(uids);
                }else{
                    cancleFollow(uids);
                }
            }
        }, 1);
        listView.setAdapter(adapter);
        mPage = 1;
        getListData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int position) {
                MobclickAgent.onEvent(mContext,"cwkj_yhapp_00080");
                MessageFollowBean.DataBean data = (MessageFollowBean.DataBean) o;
                // Tapping the row for the current user's own id does nothing; any other row opens
                // PersonActivity for that user with request code 101.
                if ((data.getToUserId() + "").equals(SPUtil.getUserId(mContext))) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, PersonActivity.class);
                intent.putExtra("user_id", data.getToUserId() + "");
                startActivityForResult(intent, 101);
            }
        });
    }

    private void getListData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The user id is the last path segment, params stays empty, and the reply comes back to
        // mHandler as what 1001.
        String url = Urls.URL_TOOLS + "/message/messgaeFollowList/" + SPUtil.getUserId(context);
        NetsUtils.requestGetAES(context, params, url, mHandler, 1001);
    }

    @Override
    public void initData() {

    }

    private void addFollow(String uid) {
        // The same FollowEvent(1) is posted for both follow and unfollow, before the server
        // answers.
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Session values are read under keys with a double underscore and sent under
        // single-underscore names; a missing value is sent as an empty string.
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", uid);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/user_follow/", replyHandler(uid), 1002);
    }

    private void cancleFollow(String uid) {
        EventBus.getDefault().post(new FollowEvent(1));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("yme_user_login", SPUtils.getString(mContext, "yme__user_login", ""));
        params.put("yme_Session", SPUtils.getString(mContext, "yme__Session", ""));
        params.put("friend_uid", uid);
        NetsUtils.requestPost(mContext, params, Urls.URL_QUANZI + "/?/api/article_news/user_follow_del/", replyHandler(uid), 1003);

    }

    private void putReadMsgData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(context));
        // The reply carries what 1004, which matches no case in mHandler, so nothing more is done
        // with it after parsing.
        NetsUtils.requestGet(context, params, Urls.URL_TOOLS + "/message/readFollowMsg", mHandler, 1004);
    }

    /**
     * Moves to the next page and fetches again; the reply then takes the append branch of case
     * 1001 because mPage is above 1.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            mPage++;
            getListData();
        }
    };
}
