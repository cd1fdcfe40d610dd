/*
 * Shows one category of the user's questions and answers as a paged, pull-to-refresh list. It also
 * plays reply voice clips through one shared MediaPlayer and runs a paid-answer flow. getListData
 * posts a request whose reply comes back to the handler as message 101; page 1 replaces the rows
 * and later pages are appended. Tapping pay requests an order (104) and passes it to the WeChat
 * SDK. The result comes back as a WebPayStatus event, which triggers getOneData (102); updateData
 * then swaps or drops the paid row. EventBus registration and the MediaPlayer live from onCreate
 * to onDestroy, and views are bound only between onCreateView and onDestroy.
 */
package cn.obnovio.weitaixin.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.QuesDetailBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.mine.adapter.MyQuestionAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MyQueAnsBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.PicPopWindow;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyQuesFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    /**
     * Category read from the arguments. It is sent as the type parameter, handed to the adapter,
     * and compared with a voice event's tag, so only the fragment of the matching category reacts
     * to a play tap.
     */
    private int type;


    /**
     * One-based page number. When it is 1 the next 101 response replaces the list; any higher
     * value makes the response be appended.
     */
    private int mPage = 1;
    private String userId;
    private Context mContext;
    private MyQuestionAdapter adapter;
    /**
     * Local copy of the loaded rows, kept beside the adapter's data. updateData edits this copy by
     * id and then pushes the whole list back into the adapter.
     */
    private List<GoodAnswerBean.DataBean> list = new ArrayList<>();
    /**
     * Inflated root view, also used as the anchor for the picture popup.
     */
    private View view;
    /**
     * Id of the row being paid for, parsed from answerId. It is reused as question_id when the row
     * is refetched and as the payload of the StatusBean posted after a successful payment.
     */
    private int mClickId;

    /**
     * 刷新监听
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the handler replace the list instead of appending to it.
            mPage = 1;
            getListData();
        }
    };

    /**
     * 加载更多监听
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        public void onLoadMore() {
            // The page is advanced before the request, so after page 1 is shown the first
            // load-more asks for page 2 and the 101 handler appends that result.
            mPage++;
            getListData();
        }
    };


    private MyQuestionAdapter.MineQuesLinster photoLister = new MyQuestionAdapter.MineQuesLinster() {
        @Override
        public void onClick(ArrayList<String> picList, int position) {
            // Opens the picture viewer on the tapped row's images, starting at the tapped index.
            PicPopWindow.getInstance().showPopWindow(mContext, view, picList, position);
        }

        @Override
        public void payForQues(String answerId, String askUserId, String payAmount) {
            // A non-numeric answerId makes parseInt throw here, before any pay request is sent.
            mClickId = Integer.parseInt(answerId);
            payForQuestion(answerId, askUserId, payAmount);
        }
    };
    /**
     * One player is shared by every row. currentPath holds the clip it was last set to play and
     * playStatus holds the last status pushed to the rows.
     */
    private MediaPlayer mediaPlayer;
    private String currentPath;
    private int playStatus;

    /**
     * The values go into arguments rather than fields so that they survive fragment recreation;
     * onCreate reads them back.
     */
    public static MyQuesFragment newInstance(int param1, String userId) {
        MyQuesFragment fragment = new MyQuesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so pay and voice events still arrive while the views
        // are destroyed.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
            userId = getArguments().getString("user_id");
        }
        mContext = getContext();
        // Created once per fragment and released in onDestroy.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_airtle, container, false);
        // Binding fills listView and rlNodata; onActivityCreated and the handler rely on it having
        // run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new MyQuestionAdapter(mContext, type, photoLister);
        listView.setAdapter(adapter);
        listView.setRefreshListener(refreshListener);
        // Attaches the load-more footer that drives mOnMoreListener. The no-more footer uses the
        // view_nomore_gone layout.
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore_gone);
        mPage = 1;
        // The first page is requested only after the adapter is attached, so the 101 result has an
        // adapter to fill.
        getListData();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // The detail screen opens only when isHuaWei returns false. Request code 2003
                // makes onActivityResult reload page 1 when the user comes back.
                if (!WTXUtils.isHuaWei()) {
                    Intent intent = new Intent(mContext, QuesDetailActivity.class);
                    intent.putExtra("ques_id", "" + ((GoodAnswerBean.DataBean) item).getId());
                    startActivityForResult(intent, 2003);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 101:
                        // Response for a list page; ParserNetsData.parser returns empty text when
                        // the reply is unusable, and then nothing below runs.
                        String result = msg.obj + "";
                        result = ParserNetsData.parser(mContext, result);
                        if (!TextUtils.isEmpty(result)) {
                            MyQueAnsBean myQueAnsBean = ParserNetsData.fromJson(result, MyQueAnsBean.class);
                            if (mPage == 1) {
                                // On page 1, only a status-1 reply with at least one row replaces
                                // the list. A failed or empty reply shows the empty-state view
                                // instead.
                                if (myQueAnsBean != null && 1 == myQueAnsBean.getStatus() && myQueAnsBean.getData() != null && myQueAnsBean.getData().getList() != null && myQueAnsBean.getData().getList().size() > 0) {
                                    if (myQueAnsBean.getData().getType() != null && myQueAnsBean.getData().getType().size() > 0) {
                                        for (MyQueAnsBean.DataBean.TypeBean typeBean : myQueAnsBean.getData().getType()) {
                                            // For each type entry equal to this fragment's type,
                                            // posts event 3003 carrying the type and its count.
                                            if (typeBean.getType() == type) {
                                                EventBus.getDefault().post(new EventCenter<>(3003, type, typeBean.getCount()));
                                            }
                                        }
                                    }
                                    // Views may already be unbound once onDestroy has run.
                                    // Returning here also skips the refreshData call below.
                                    if (listView == null) {
                                        return;
                                    }
                                    list.clear();
                                    list.addAll(myQueAnsBean.getData().getList());
                                    adapter.setData(myQueAnsBean.getData().getList());
                                    listView.setVisibility(View.VISIBLE);
                                    rlNodata.setVisibility(View.GONE);
                                } else {
                                    if (listView == null) {
                                        return;
                                    }
                                    listView.setVisibility(View.GONE);
                                    rlNodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Later pages append only when status is 1 and the list is
                                // present; an empty list adds nothing.
                                if (myQueAnsBean != null && 1 == myQueAnsBean.getStatus() && myQueAnsBean.getData() != null && myQueAnsBean.getData().getList() != null) {
                                    list.addAll(myQueAnsBean.getData().getList());
                                    adapter.addAll(myQueAnsBean.getData().getList());
                                }
                            }
                            // Passing currentPath keeps the clip in use, so its rows get the
                            // current play status again after the list changes.
                            refreshData(currentPath, playStatus);
                        }
                        break;
                    case 102:
                        try {
                            // Single question refetched after a payment; any parse error is caught
                            // and only printed.
                            String result1 = msg.obj + "";
                            result1 = ParserNetsData.parser(mContext, result1);
                            if (!TextUtils.isEmpty(result1)) {
                                final QuesDetailBean bean = ParserNetsData.fromJson(result1, QuesDetailBean.class);
                                updateData(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 104:
                        try {
                            String result4 = msg.obj + "";
                            // Order response: checkoutData must pass before parsing. Status 1
                            // launches payment; any other status shows a toast.
                            boolean b = ParserNetsData.checkoutData(mContext, result4);
                            if (b) {
                                result4 = ParserNetsData.parser(mContext, result4);
                                WeichatPayInfoBean weichatPayInfoBean = ParserNetsData.fromJson(result4, WeichatPayInfoBean.class);
                                if (weichatPayInfoBean != null && weichatPayInfoBean.getStatus() == 1) {
                                    wxPaySDK(weichatPayInfoBean.getData());
                                } else {
                                    ToastUtil.show(mContext, "获取支付信息失败");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }

        };

    }

    /**
     * Posts user, login user, app version, page and type, and the reply arrives as message 101.
     * When offline it only toasts, and only while attached, because getString needs an attached
     * fragment.
     */
    private void getListData() {
        if (NetsUtils.isNetWorkConnected(getActivity())) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("user_id", userId);
            map.put("login_user_id", SPUtil.getUserId(context));
            map.put("version", CommonUtil.getAppVersion(context));
            map.put("page", mPage + "");
            map.put("type", type + "");
            NetsUtils.requestPost(getActivity(), map, Urls.MY_QUESTION_ANS, handler, 101);
        } else {
            if (isAdded()) {
                ToastUtil.show(getActivity(), getString(R.string.net_excep_txt));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 2003, from the detail screen, reloads the list. The 901 login result is not handled
        // here.
        switch (requestCode) {
            case 2003:
                mPage = 1;
                getListData();
                break;

            default:
                break;
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        startActivityForResult(intent, 901);
    }

    private void payForQuestion(String answerId, String askUserId, String payAmount) {
        // A signed-out user is sent to login instead. Because 901 is not handled, the user has to
        // tap pay again afterwards.
        if (SPUtil.isLogin(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(mContext));
            map.put("payAmount", payAmount);
            map.put("anwerId", answerId);
            map.put("askUserId", askUserId);
            // The reply arrives as message 104 and goes on to wxPaySDK.
            NetsUtils.requestPost(mContext, map, Urls.URL_QWZ + "/service/createAnswerService", handler, 104);

        } else {
            goToLogin();
        }
    }

    /**
     * 微信支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean dataBean) {
        try {
            String appId = dataBean.getAppId();
            // Registers the SDK with the appId from the order. Payment is sent only when the app
            // is installed and reports a supported API level of at least the given threshold.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, appId, false);
            msgApi.registerApp(appId);

            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
            } else if (msgApi.getWXAppSupportAPI() < 570425345) {
                ToastUtil.show(mContext, "当前版本不支持支付功能!");
            } else {
                PayReq request = new PayReq();
                request.appId = dataBean.getAppId();
                request.partnerId = dataBean.getPartnerId();
                request.prepayId = dataBean.getPrePayId();
                request.nonceStr = dataBean.getNoncestr();
                request.timeStamp = dataBean.getTimestamp();
                request.packageValue = dataBean.getPackageField();
                request.sign = dataBean.getSign();
                // The app id is saved under "appid" before the request is sent.
                SPUtils.putString(mContext, "appid", dataBean.getAppId());
                msgApi.sendReq(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付状态
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus webPayStatus) {
        // Code 0 refetches the paid row and posts StatusBean 2001 with mClickId. Codes -1 and -2
        // only show a toast, and any other code is ignored.
        if (webPayStatus.getCode() == -1) {
            toask("支付失败,请重新支付");
        } else if (webPayStatus.getCode() == 0) {
            toask("支付成功,支付成功");
            getOneData();
            EventBus.getDefault().post(new StatusBean(2001, mClickId + ""));
        } else if (webPayStatus.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }
    }

    /**
     * Records the path and status, then updates every adapter row whose reply voice path equals
     * that path. Each such row is notified with the R.id.voice payload, so only its voice part
     * rebinds. Example: with rows A on p1 and B on p2, refreshData(p2, 1) marks only B as 1. Rows
     * with an empty path never match.
     */
    private void refreshData(String path, int status) {
        currentPath = path;
        playStatus = status;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i) != null) {
                if (adapter.getAllData().get(i).getReply_data() != null) {
                    if (!TextUtils.isEmpty(adapter.getAllData().get(i).getReply_data().getVoice_path()) && adapter.getAllData().get(i).getReply_data().getVoice_path().equals(currentPath)) {

                        adapter.getAllData().get(i).setPlayStatus(status);
                        adapter.setMediaPlayer(mediaPlayer);
                        adapter.notifyItemChanged(i, R.id.voice);

                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 1012) {
                // Marks the current clip's rows as 0 without touching the player.
                refreshData(currentPath, 0);
            }
            // Reacts only when the event's tag equals this fragment's type, so other categories
            // ignore the tap.
            if (eventCenter.getEventCode() == 1017 && type == eventCenter.getData().getTag()) {
                if (eventCenter.getData().getPath().equals(currentPath)) {//正在播放同一个
                    // On the same clip, taps toggle: a playing clip pauses with status 2, and a
                    // paused one resumes with status 1.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getPath(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getPath(), 1);

                    }
                } else {//播放新的
                    // Clears the old clip's rows to 0 while currentPath still names that clip.
                    // currentPath becomes the new path only in onPrepared, which also sets status
                    // 1 once playback starts.
                    refreshData(currentPath, 0);
                    try {
                        // reset is required before setDataSource can be called on a player that
                        // already holds a clip.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                refreshData(eventCenter.getData().getPath(), 1);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            if (eventCenter.getEventCode() == 1013) {
                // Pauses only when something is playing and marks those rows 2, so the same clip
                // can be resumed later.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    refreshData(currentPath, 2);
                    mediaPlayer.pause();
                }

            }
        }


    }

    /**
     * 更新item状态
     */
    private void updateData(QuesDetailBean bean) {
        // Replaces the row whose id equals mClickId when the status is 1, and removes it
        // otherwise. The adapter then receives the whole local list. A null bean or null data
        // changes nothing.
        if (bean != null && bean.getData() != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == mClickId) {
                    if (bean.getStatus() == 1) {
                        list.set(i, bean.getData());
                    } else {
                        list.remove(i);
                    }
                }
            }
            adapter.setData(list);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing when the fragment leaves the screen marks the rows 2, so they show as paused on
        // return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentPath, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // Releasing frees the native player, and clearing the field lets the null checks in
            // onPause and on event 1013 skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the views, so a list response that arrives later stops at the listView
        // null check.
        ButterKnife.unbind(this);
    }

    /**
     * 获取点击的一条数据
     */
    private void getOneData() {
        // Refetches the paid question by mClickId with not_view set to 1. The reply arrives as
        // message 102 and goes to updateData.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("user_id", userId);
            map.put("question_id", mClickId + "");
            map.put("not_view", "1");
            NetsUtils.requestPost(mContext, map, Urls.PHP + "/questions_info/", handler, 102);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }
}
