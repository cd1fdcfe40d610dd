/*
 * Shows a paged list of answered questions for one ordering (type), with a header of up to three
 * avatars, an ask button, voice playback inside the list and paid unlocking through WeChat Pay.
 * The refresh and load-more listeners set page and call getListData; the response comes back to
 * mHandler as message 1001 and dealData merges it. Opening a detail or paying stores mClickId;
 * when the detail screen returns or payment succeeds, getOneData fetches that one item (message
 * 2001) and updateData patches it into list. EventBus events drive voice playback through one
 * shared MediaPlayer, and refreshData copies currentPath and playStatus onto the matching items.
 */
package cn.obnovio.weitaixin.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.TipsNumEvent;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.fragment.adapter.QuesAdapter;
import cn.obnovio.weitaixin.library.imageloader.WtxImageLoader;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.classroom.bean.GoodAnswerBean;
import cn.obnovio.weitaixin.ui.classroom.bean.QuesDetailBean;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.AskQuesActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.QuestionBrandListActivity;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.AnimationUtils;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuesListFragment extends BaseFragment {

    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.need_ask)
    TextView needAsk;
    /**
     * Page sent with the next list request: 1 means the response replaces the list, and any higher
     * value appends to it.
     */
    private int page = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * dy from the previous scroll callback. It is compared with the next one so the ask button
     * only animates when the scroll direction changes.
     */
    private int lastStatus = 0;
    /**
     * Ordering code read from the arguments. It is sent as the "order" parameter, passed to the
     * adapter and compared with voice-event tags. When it is 0, each successful list load also
     * posts a TipsNumEvent.
     */
    public int type = 0;
    private Context mContext;
    /**
     * Fragment-side copy of the loaded items. updateData edits it and pushes it back with
     * adapter.setData, so it has to match the adapter's data.
     */
    private List<GoodAnswerBean.DataBean> list = new ArrayList<>();
    private QuesAdapter adapter;
    private Handler mHandler;
    private MediaPlayer mediaPlayer;
    /**
     * Voice path of the item that last got a play status. It is null before the first playback,
     * and then refreshData matches nothing.
     */
    private String currentPath;
    /**
     * Play status of that item: the code sets 1 after start, 2 after pause and 0 when playback
     * moves to another item.
     */
    private int playStatus;
    /**
     * Header avatar slots. They are assigned only when the header is bound, so they can still be
     * null when a list response arrives.
     */
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private boolean isViewInitFinished;

    /**
     * Pull-to-refresh resets page to 1, so dealData replaces the list instead of appending to it.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getListData();
        }
    };

    /**
     * Load-more increments page before the request, for example from 2 to 3, and the response is
     * then appended.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            getListData();
        }
    };

    /**
     * Stores type under "key", where onCreate reads it back. A fragment created without arguments
     * keeps type 0.
     */
    public static QuesListFragment newInstance(int type) {
        QuesListFragment fragment = new QuesListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so payment and voice events reach the
        // fragment for its whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            type = getArguments().getInt("key");
        }
        // One player per fragment. refreshData shares it with the adapter and onDestroy releases
        // it.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflaterView = inflater.inflate(R.layout.fragment_ques, container,
                false);
        ButterKnife.bind(this, inflaterView);
        return inflaterView;
    }

    @Override
    public void initData() {
        initDatas();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is first set here. The adapter and both request methods use it, so requests
        // need onViewCreated to have run.
        mContext = getContext();
        mLayoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(mLayoutManager);

        adapter = new QuesAdapter(mContext,type);
        // The header wires its brand link to the brand list screen and stores the three avatar
        // views each time it is bound.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.head_fragment_question, null);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

                headerView.findViewById(R.id.tv_brand).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        MobclickAgent.onEvent(mContext, "cwkj_yhapp_00069");
                        startActivity(new Intent(mContext, QuestionBrandListActivity.class));
                    }
                });

                ivOne = (ImageView) headerView.findViewById(R.id.iv_1);
                ivTwo = (ImageView) headerView.findViewById(R.id.iv_2);
                ivThree = (ImageView) headerView.findViewById(R.id.iv_3);
            }
        });

        listView.setAdapter(adapter);
        listView.setRefreshListener(refreshListener);
        adapter.setMore(R.layout.view_more, mOnMoreListener);
        adapter.setNoMore(R.layout.view_nomore);
        isViewInitFinished = true;
        initListener();
        // initHandlers must run before any request. getListData and getOneData pass mHandler to
        // NetsUtils, and a request sent earlier would pass null.
        initHandlers();
    }

    private void initListener() {
        RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the button only if the previous dy was zero or negative. A
                // dy of zero or less shows it only if the previous dy was zero or positive.
                // Example: dy −4 then 10 hides the button, and a further 7 does nothing because
                // lastStatus is already 10.
                if (dy > 0) {
                    if (lastStatus <= 0) {
                        AnimationUtils.showAndHiddenViewAnimation(needAsk, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                    }
                } else {
                    if (lastStatus >= 0) {
                        AnimationUtils.showAndHiddenViewAnimation(needAsk, AnimationUtils.AnimationState.STATE_SHOW, 500);
                    }
                }
                lastStatus = dy;
            }
        };
        listView.setOnScrollListener(listener);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                // The detail screen opens only when WTXUtils.isHuaWei() is false; otherwise a tap
                // does nothing.
                if (!WTXUtils.isHuaWei()) {
                    Intent intent = new Intent(mContext, QuesDetailActivity.class);
                    GoodAnswerBean.DataBean bean = (GoodAnswerBean.DataBean) obj;
                    // mClickId tells getOneData which item to refresh when request 301 comes back
                    // through onActivityResult.
                    mClickId = bean.getId();
                    intent.putExtra("ques_id",
                            bean.getId()
                                    + "");
                    startActivityForResult(intent, 301);
                }
            }

        });

        adapter.setListener(new QuesAdapter.payListener() {
            @Override
            public void payForQues(String id, String userId, String price) {
                // The id arrives as a String. A non-numeric id throws NumberFormatException here,
                // before any payment request is sent.
                mClickId = Integer.parseInt(id);
                payForQuestion(id, userId, price);
            }
        });
    }

    /**
     * One callback routes every response by what: 1001 is a list page, 104 a payment order and
     * 2001 a single-item refresh. Each case catches its own exceptions, so a bad payload only
     * prints a stack trace.
     */
    private void initHandlers() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1001:
                        try {
                            String json = msg.obj + "";
                            if (ParserNetsData.checkoutData(context, json)) {
                                try {
                                    String data = ParserNetsData.parser(
                                            context, json);
                                    if (!TextUtils.isEmpty(data)) {
                                        GoodAnswerBean bean = ParserNetsData.fromJson(data,
                                                GoodAnswerBean.class);
                                        // Only status 1 is applied. Any other status just stops
                                        // the refresh spinner and leaves the list as it was.
                                        if (bean != null && bean.getStatus() == 1) {
                                            dealData(bean.getData());
                                            // Only the fragment with type 0 posts the today_add
                                            // count as a TipsNumEvent.
                                            if (type == 0) {
                                                EventBus.getDefault().post(
                                                        new TipsNumEvent(bean.getOther_data().getToday_add()));
                                            }
                                            if (bean.getOther_data().getAvatar_file() != null) {
                                                // Avatars fill the slots from the right: 3 URLs go
                                                // to slots 1–3, 2 to slots 2–3 and 1 to slot 3 only.
                                                // Any other size, including 0, leaves every slot as
                                                // it was. The null checks cover a header that is not
                                                // bound yet.
                                                if (bean.getOther_data().getAvatar_file().size() == 3) {
                                                    if (ivOne != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(0),
                                                                ivOne);
                                                    if (ivTwo != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(1),
                                                                ivTwo);
                                                    if (ivThree != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(2),
                                                                ivThree);
                                                } else if (bean.getOther_data().getAvatar_file().size() == 2) {
                                                    if (ivTwo != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(0),
                                                                ivTwo);
                                                    if (ivThree != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(1),
                                                                ivThree);
                                                } else if (bean.getOther_data().getAvatar_file().size() == 1) {
                                                    if (ivThree != null)
                                                        WtxImageLoader.getInstance().displayImageError(mContext, bean.getOther_data().getAvatar_file().get(0),
                                                                ivThree);
                                                }
                                            } else {
                                                // With no avatar list, each slot gets an empty URL
                                                // plus its own mipmap fallback image.
                                                WtxImageLoader.getInstance().displayImageError(mContext, "",
                                                        ivOne, R.mipmap.icon_brand_header_one);
                                                WtxImageLoader.getInstance().displayImageError(mContext, "",
                                                        ivTwo, R.mipmap.icon_brand_header_two);
                                                WtxImageLoader.getInstance().displayImageError(mContext, "",
                                                        ivThree, R.mipmap.icon_brand_header_three);
                                            }
                                        } else {
                                            listView.setRefreshing(false);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 104:
                        try {
                            String json = msg.obj + "";
                            if (ParserNetsData.checkoutData(mContext, json)) {
                                String data = ParserNetsData.parser(mContext,
                                        json);
                                WeichatPayInfoBean payInfoBean = ParserNetsData.fromJson(data, WeichatPayInfoBean.class);
                                // A status other than 1 shows a failure toast. A response that
                                // fails checkoutData shows nothing at all.
                                if (payInfoBean != null && payInfoBean.getStatus() == 1) {
                                    wxPaySDK(payInfoBean.getData());
                                } else {
                                    ToastUtil.show(mContext, "获取支付信息失败");

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // This case parses without checkoutData. An empty parse result leaves the list
                    // unchanged.
                    case 2001:
                        try {
                            String json = msg.obj + "";
                            String data = ParserNetsData.parser(mContext,
                                    json);
                            if (!TextUtils.isEmpty(data)) {
                                QuesDetailBean bean = ParserNetsData.fromJson(data, QuesDetailBean.class);
                                updateData(bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                }
                // Returning false leaves the message unconsumed, so the Handler's own
                // handleMessage also runs.
                return false;
            }
        });
    }

    /**
     * Page 1 replaces the contents of both list and adapter; later pages append the same items to
     * both. For example, a 10-item page 3 takes list from 20 to 30. refreshData then reapplies the
     * current play status so a playing item keeps its state after a reload.
     */
    private void dealData(List<GoodAnswerBean.DataBean> data) {
        if (page == 1) {
            list.clear();
            list.addAll(data);
            adapter.setData(list);
        } else {
            list.addAll(data);
            adapter.addAll(data);
        }
        refreshData(currentPath, playStatus);
    }

    /**
     * Finds the item whose id equals mClickId. Status 1 replaces it with the fresh data, and any
     * other status removes it. A null bean or null data changes nothing. The whole list is then
     * reset on the adapter.
     */
    private void updateData(QuesDetailBean bean) {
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
    public void initHandler() {
    }

    private void initDatas() {
        page = 1;
        getListData();
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * Sends page, the user id (an empty string when SPUtil.isLogin is false) and order = type. The
     * reply arrives as message 1001. With no network, only a toast is shown.
     */
    private void getListData() {
        if (NetUtils.isNetworkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("page", page + "");

            params.put("user_id", SPUtil.isLogin(mContext) ? SPUtil.getUserId(
                    context) : "");
            params.put("order", type + "");
            NetsUtils.requestPost(mContext, params, Urls.PHP + "/questions_list/",
                    mHandler, 1001);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Refreshes only the item in mClickId, with not_view sent as "1". The reply arrives as message
     * 2001.
     */
    private void getOneData() {
        if (NetsUtils.isNetWorkConnected(mContext)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("user_id", SPUtil.getUserId(mContext));
            params.put("question_id", mClickId + "");
            params.put("not_view", "1");

            NetsUtils.requestPost(mContext, params, Urls.PHP + "/questions_info/", mHandler, 2001);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 301 is the code used when the detail screen is opened. Any result code, including
        // cancel, triggers the refresh. Code 901 from login is not handled here.
        if (requestCode == 301) {
            getOneData();
        }
    }

    @OnClick(R.id.need_ask)
    public void onViewClicked() {
        // The user counts as logged in when a stored user id is non-empty. Without one, login
        // opens instead of the ask screen.
        if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            Intent intent = new Intent(mContext, AskQuesActivity.class);
            MobclickAgent.onEvent(mContext, "cwkj_yhapp_00008");
            mContext.startActivity(intent);
        } else {
            goToLogin();
        }
    }

    /**
     * Started for result with code 901, which onActivityResult here does not act on.
     */
    private void goToLogin() {
        Intent toLogin = new Intent(mContext, LoginActivity.class);
        startActivityForResult(toLogin, 901);
    }

    /**
     * Id of the item last opened or paid for. The item-click and pay listeners set it; getOneData,
     * updateData and the payment success branch read it.
     */
    private int mClickId;

    /**
     * True while a payment request sent by this instance awaits its result.
     */
    private boolean mPayPending;

    /**
     * Sends the payment order with the stored user as payer, the amount, the question id under
     * "anwerId" and the asker under "askUserId". The reply is message 104, which passes the order
     * to wxPaySDK. Without a stored user id, login opens instead.
     */
    private void payForQuestion(String quesId, String userId, String amount) {
        if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(mContext));
            params.put("payAmount", amount);
            params.put("anwerId", quesId);
            params.put("askUserId", userId);
            NetsUtils.requestPost(mContext, params, Urls.URL_QWZ + "/service/createAnswerService", mHandler, 104);
        } else {
            goToLogin();
        }
    }

    /**
     * Builds and sends the WeChat Pay request from the server's order fields. It stops with a
     * toast if WeChat is not installed or reports a supported API level below the threshold. Any
     * exception is printed, and if it happens before sendReq, mPayPending stays false.
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean data) {
        String wxAppID = "";
        try {
            wxAppID = data.getAppId();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, wxAppID, false);
            // 将该app注册到微信
            msgApi.registerApp(wxAppID);

            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
                return;
            }
            if (msgApi.getWXAppSupportAPI() < 0x22000001) {
                ToastUtil.show(mContext, "当前版本不支持支付功能!");
                return;
            }

            PayReq request = new PayReq();
            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId = data.getPrePayId();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.packageValue = data.getPackageField();
            request.sign = data.getSign();

            // The app id is also saved under "appid" through SPUtils.
            SPUtils.putString(mContext,"appid",data.getAppId());
            // 将请求传递给微信
            mPayPending = true;
            // The flag is set just before sending, so a WebPayStatus that comes in afterwards is
            // accepted by this instance.
            msgApi.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付通知
     */
    @Subscribe
    public void onEventMainThread(WebPayStatus event) {
        // Every registered instance receives WebPayStatus, but only one with a pending request
        // reacts. It clears the flag first, so a repeated event is ignored.
        if (!mPayPending) {
            return;
        }
        mPayPending = false;
        // Code 0 means success, -1 failure and -2 cancel; any other code clears the flag without a
        // message. On success the item is reloaded and a StatusBean with 2001 and the item id is
        // posted.
        if (event.getCode() == -1) {
            toask("支付失败,请重新支付");
        } else if (event.getCode() == 0) {
            toask("支付成功,支付成功");
            getOneData();
            EventBus.getDefault().post(new StatusBean(2001, mClickId + ""));
        } else if (event.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }
    }

    /**
     * Saves path and status as current, then sets status on every adapter item whose reply voice
     * path equals path, hands the player to the adapter and redraws. Items with no reply or an
     * empty voice path are skipped. Example: path "b" with status 2 marks the "b" items as paused,
     * and all others keep their values.
     */
    private void refreshData(String path, int status) {
        currentPath = path;
        playStatus = status;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (adapter.getAllData().get(i) != null && adapter.getAllData().get(i).getReply_data() != null && !TextUtils.isEmpty(adapter.getAllData().get(i).getReply_data().getVoice_path())) {
                if (adapter.getAllData().get(i).getReply_data().getVoice_path().equals(currentPath)) {
                    adapter.getAllData().get(i).setPlayStatus(status);
                    adapter.setMediaPlayer(mediaPlayer);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Voice events: 1012 resets the current item to status 0, 1016 plays or toggles a path, and
     * 1013 pauses playback if it is running.
     */
    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 1012) {
                refreshData(currentPath, 0);
            }

            if (eventCenter.getEventCode() == 1016) {
                // Events whose tag differs from type are ignored, so only the fragment with the
                // matching ordering drives its player.
                if (eventCenter.getData().getTag() == type) {
                    // A path equal to currentPath toggles: if playing, it pauses and sets status
                    // 2; otherwise it starts and sets status 1. On first use currentPath is null,
                    // so equals is false and the else branch runs.
                    if (eventCenter.getData().getPath().equals(currentPath)) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            refreshData(eventCenter.getData().getPath(), 2);
                        } else {
                            mediaPlayer.start();
                            refreshData(eventCenter.getData().getPath(), 1);
                        }
                    } else {
                        // The old item is marked 0 first. The player is then reset and prepared
                        // asynchronously, and currentPath only moves to the new path once
                        // onPrepared starts playback and calls refreshData.
                        refreshData(currentPath, 0);
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(eventCenter.getData().getPath());
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mediaPlayer.start();
                                    refreshData(eventCenter.getData().getPath(), 1);
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            // refreshData runs before pause, so the item shows status 2 as the player stops.
            if (eventCenter.getEventCode() == 1013) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    refreshData(currentPath, 2);
                    mediaPlayer.pause();
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and marks the item 2, so the toggle branch can resume
        // it later.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentPath, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and set to null, and unregistering stops any later event from
        // reaching this instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here sets listView and needAsk back to null through the ViewBinder.
        ButterKnife.unbind(this);
    }

}
