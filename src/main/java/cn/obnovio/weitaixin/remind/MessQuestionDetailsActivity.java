/*
 * Shows the replies of one message as a refreshable list, plays their voice clips through one
 * shared MediaPlayer, and starts WeChat payment for an answer. onResume and pull-to-refresh
 * request the list; the reply arrives on handler code 100 and goes to setListData, which reapplies
 * the remembered play state. The adapter's pay callback posts an order request whose reply (code
 * 104) is turned into a PayReq; the payment result returns as a WebPayStatus event. Voice taps
 * arrive as EventBus events that update currentPath and playStatus and redraw matching rows.
 * onDestroy undoes onCreate's EventBus registration and frees the player.
 */
package cn.obnovio.weitaixin.remind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.adapter.base.OnItemClickListener;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.mine.adapter.MQDetailsAdapter;
import cn.obnovio.weitaixin.ui.mine.bean.MessQuestionDetailsBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;
import cn.obnovio.weitaixin.widget.swiperefresh.SwipeRefreshLayout;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessQuestionDetailsActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.list_view)
    EasyRecyclerView listView;
    @Bind(R.id.tvTips)
    TextView tvTips;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * All three come from the launching Intent in onCreate: reply_type goes to the adapter and the
     * list request, question_id to the question detail screen, and message_id is the list
     * request's id.
     */
    private String reply_type;
    private String question_id;
    private String message_id;
    private Context mContext;
    private MQDetailsAdapter adapter;
    /**
     * The user id is appended as a last path segment in getQuesDataList.
     */
    public String queurl = Urls.URL_TOOLS + "/message/questionsMessageDte";//获得问答详情列表
    /**
     * Reset to 1 on resume and on refresh; setListData replaces the rows when it is 1 and appends
     * otherwise.
     */
    private int mPage = 1;
    private String currentPath;//记录当前播放的录音
    /**
     * Values set here: 1 after start, 2 after pause, 0 when finished, switched away or paused by
     * onPause.
     */
    private int playStatus;//播放状态，刷新视图时使用

    @Override
    public void setMyContentView() {
    }

    /**
     * Runs on the main thread's looper, so it may update views directly; each case parses the raw
     * reply carried in msg.obj.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Concatenation turns a null obj into the text "null" rather than throwing.
            String data = "" + msg.obj;
            switch (msg.what) {
                case 100://查询问答详情
                    // An empty parse result shows nothing; only a bean with status 1 reaches
                    // setListData, so any other status leaves the list as it was.
                    String jsonStr = ParserNetsData.parser(mContext, data);
                    Logger.json(jsonStr);
                    if(!TextUtils.isEmpty(jsonStr)){
                        MessQuestionDetailsBean dataBean = ParserNetsData.fromJson(jsonStr, MessQuestionDetailsBean.class);
                        if (dataBean != null && dataBean.getStatus() == 1) {
                            setListData(dataBean);
                        }
                    }
                    break;
                case 104://支付，获取签名
                    // Parse exceptions are logged and the user is told the payment info could
                    // not be fetched.
                    try {
                        // If checkoutData rejects the reply, nothing is shown here; only parsed
                        // info with status 1 goes on to wxPaySDK.
                        if (ParserNetsData.checkoutData(mContext, data)) {
                            String wxPayStrInfo = ParserNetsData.parser(mContext, data);
                            WeichatPayInfoBean wxinfo = ParserNetsData.fromJson(wxPayStrInfo, WeichatPayInfoBean.class);
                            if (wxinfo != null && wxinfo.getStatus() == 1) {
                                wxPaySDK(wxinfo.getData());
                            }else{
                                ToastUtil.show(mContext,"获取支付信息失败");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(mContext,"获取支付信息失败");
                    }
                    break;
            }

        }
    };

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, or the required views are not found
        // and binding throws.
        setContentView(R.layout.activity_my_interest_doc);
        ButterKnife.bind(this);
        mContext = this;
        tvTitle.setText("消息详情");
        // Passed to the adapter below, so the rows and this activity act on the same player and
        // only one clip plays at a time.
        mediaPlayer = new MediaPlayer();//播放器
        reply_type = getIntent().getStringExtra("reply_type");
        question_id = getIntent().getStringExtra("question_id");
        message_id = getIntent().getStringExtra("message_id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new MQDetailsAdapter(mContext, reply_type, mediaPlayer);
        listView.setAdapter(adapter);
        listView.setRefreshListener(mRefreshListener);
        adapter.setNoMore(R.layout.view_no_more_msg);
        // 点击答复进入问题详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // The tapped row is not used; when the device check passes, the screen opens for
                // question_id from the Intent.
                if (!WTXUtils.isHuaWei()) {
                    Intent intent = new Intent(mContext, QuesDetailActivity.class);
                    intent.putExtra("ques_id", question_id);
                    startActivity(intent);
                }
            }
        });
        adapter.setPayListener(new MQDetailsAdapter.PayListener() {
            @Override
            public void pay(String anwerId, String askUserId, BigDecimal amount) {
                // Passes the adapter's answer, asker and amount straight to payForQuestion.
                payForQuestion(anwerId, askUserId, amount);
            }
        });
        // Needed for both @Subscribe methods to receive events.
        EventBus.getDefault().register(this);
    }

    /**
     * A non-empty stored user id counts as logged in; otherwise the login screen opens and no
     * order is sent. The order reply comes back on handler code 104.
     */
    private void payForQuestion(String anwerId, String askUserId, BigDecimal amount) {
        if (!TextUtils.isEmpty(SPUtil.getUserId(mContext))) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(mContext));
            // BigDecimal.toString keeps the scale, so an amount of 9.90 is sent as "9.90", not
            // "9.9".
            params.put("payAmount", "" + amount);
            params.put("anwerId", anwerId);
            params.put("askUserId", askUserId);
            NetsUtils.requestPost(mContext, params, Urls.URL_QWZ + "/service/createAnswerService", handler, 104);
        }else{
            goToLogin();
        }
    }

    private void goToLogin(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Started for a result with request code 901.
        startActivityForResult(intent, 901);
    }

    @Subscribe
    public void onEventMainThread(WebPayStatus event) {

        // Codes -1, 0 and -2 follow the WeChat SDK's error, success and cancel results; any other
        // code only dismisses the progress dialog.
        CustomProgress.dismissDia();// 支付错误返回结束菊花屏幕
        if (event.getCode() == -1) {
            toask("支付失败,请重新支付");
        } else if (event.getCode() == 0) {
            toask("支付成功");
        } else if (event.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }
    }

    /**
     * 微信 第三方 sdk 支付
     */
    private void wxPaySDK(WeichatPayInfoBean.DataBean data) {
        try {
            String appId = data.getAppId();
            // The app id comes from the server reply and is registered with the WeChat API before
            // any request is sent.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, appId, false);
            msgApi.registerApp(appId);

            if (!msgApi.isWXAppInstalled()) {
                ToastUtil.show(mContext, "请安装微信应用");
                return;
            }
            // Payment is sent only when the installed WeChat reports an API level at least equal
            // to the constant below; otherwise the user sees a toast.
            int wxSdkVersion = msgApi.getWXAppSupportAPI();
            // 微信支付所需的最低 SDK 版本
            if (wxSdkVersion >= 570425345) {
                PayReq request = new PayReq();
                request.appId = data.getAppId();
                request.partnerId = data.getPartnerId();
                request.prepayId = data.getPrePayId();
                request.nonceStr = data.getNoncestr();
                request.timeStamp = data.getTimestamp();
                request.packageValue = data.getPackageField(); // 固定值
                request.sign = data.getSign(); // sign签名
                // Stores the app id in preferences under "appid" before the request is sent.
                SPUtils.putString(mContext, "appid", data.getAppId());
                msgApi.sendReq(request);
            } else {
                ToastUtil.show(mContext, "当前版本不支持支付功能!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // 刷新消息回复、语音视图并且保存状态
    private void refreshData(String path, int status) {
        // Both values are saved first so setListData can reapply them after a reload. Every row
        // whose contengUrl equals path gets the status and a partial change with payload
        // R.id.voice. For example, with path "a.mp3" and status 1, rows 0 and 3 holding "a.mp3"
        // are both updated. A null path matches no row.
        currentPath = path;
        playStatus = status;
        for (int i = 0; i < adapter.getAllData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getAllData().get(i).getContengUrl()) && adapter.getAllData().get(i).getContengUrl().equals(currentPath)) {
                adapter.getAllData().get(i).setPlayStatus(status);
                adapter.notifyItemChanged(i,R.id.voice);
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == 1012) { // 播放完成，交换状态
                refreshData(currentPath, 0);
            }
            if (eventCenter.getEventCode() == 1015) {
                // TextUtils.equals accepts null on either side, so the first tap, when currentPath
                // is null, takes the other branch.
                if (TextUtils.equals(currentPath, eventCenter.getData().getPath())) {// 同一条
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getPath(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getPath(), 1);
                    }
                } else {// 不是同一条,先重置上一个状态,在去加载播放
                    refreshData(currentPath, 0);
                    try {
                        // The player may be started or paused on the previous clip, and reset
                        // returns it to the idle state that setDataSource requires.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getPath(), 1);
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Clearing the path means the next tap on any clip takes the "not the
                        // same" branch and loads it again.
                        currentPath = null;
                        ToastUtil.show(mContext, "语音播放失败");
                    }
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page one every time the screen returns, for example after the login screen
        // closes.
        mPage = 1;
        getQuesDataList();
    }

    /**
     * On page 1, a non-empty list replaces the rows; a null or empty list hides the list and shows
     * the empty panel. Later pages append. Every branch then reapplies the saved path and status
     * to the rows now held.
     */
    private void setListData(MessQuestionDetailsBean dataBean) {
        if (null != dataBean) {
            if (mPage == 1) {
                if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    rlNodata.setVisibility(View.GONE);
                    adapter.setData(dataBean.getData());
                } else {
                    listView.setVisibility(View.GONE);
                    rlNodata.setVisibility(View.VISIBLE);
                    tvTips.setText("这里空空的，什么都还没有呢~");
                }
            } else {
                adapter.addAll(dataBean.getData());
            }
            refreshData(currentPath, playStatus);//在添加数据后刷新当前播放声音状态
        }
    }

    // 刷新
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mPage = 1;
            getQuesDataList();
        }
    };

    // 获取问答详情列表
    private void getQuesDataList() {
        // With no network, only a toast is shown and no request is made.
        if (!NetsUtils.isNetWorkConnected(mContext)) {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
            return;
        }
        LinkedHashMap<String, String> parames = new LinkedHashMap<>();
        parames.put("id", message_id);
        parames.put("replyType", reply_type);
        // id and replyType are the query parameters, the user id is the last path segment, and the
        // reply returns on code 100.
        NetsUtils.requestGetAES(mContext, parames, queurl + "/" + SPUtil.getUserId(mContext), handler, 100);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initHandler() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a clip that is playing is paused. currentPath is kept, so tapping that row again
        // takes the same-path branch and resumes with start.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentPath, 0);
            mediaPlayer.pause();// 按home退回暂停播放
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here and the field is set to null so later checks in onPause see
        // no player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
        // Calls the binder's unbind, which sets the view fields to null.
        ButterKnife.unbind(this);
    }
}
