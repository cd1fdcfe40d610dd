/*
 * Shows a paged list of a doctor's high-quality answered questions, lets the user pay to unlock an
 * answer, and plays answer voice clips. onCreate reads the doctor id, sets up the adapter and
 * requests page 1. Each response comes back to the handler, which shows the total in the title and
 * passes the rows to dealData; the adapter's load-more callback raises page and requests again.
 * Paying posts an order, the handler passes the returned fields to the WeChat SDK, and the result
 * arrives as an EventBus event that marks the paid row visible. Voice playback shares one
 * MediaPlayer, and refreshData pushes currentPath and playStatus into the rows that match.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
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
import cn.obnovio.weitaixin.adapter.base.RecyclerArrayAdapter;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.main.QuesDetailActivity;
import cn.obnovio.weitaixin.ui.main.bean.StatusBean;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.GoodAskAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.DoctorZhuYeBean;
import cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean;
import cn.obnovio.weitaixin.utils.NetUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 医生优质问答
 */
public class DoctorExcellentActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @Bind(R.id.erv_doctor_excellent)
    EasyRecyclerView ervDoctorExcellent;

    /**
     * Current page, starting at 1. It is raised before each load-more request and lowered again
     * when that request is rejected or there is no network, so the next attempt asks for the same
     * page.
     */
    int page = 1;
    /**
     * All rows received so far, across pages. Payment events search it by id to set the reply's
     * is_show flag before the adapter is refreshed.
     */
    private List<DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean> goodsAskList = new ArrayList<>();
    private GoodAskAdapter goodAskAdapter;

    private MediaPlayer mediaPlayer;
    /**
     * Voice path of the clip last started or paused in mediaPlayer. While it is still null,
     * refreshData matches no row.
     */
    private String currentPath;
    /**
     * Play state last applied to the row of currentPath: 1 after start, 2 after pause, 0 when
     * cleared. dealData reapplies it to newly loaded rows.
     */
    private int playStatus;
    /**
     * Id of the question whose payment was last started. The payment-result handler reads only a
     * code, so this field links the result back to a row.
     */
    private int clickId;
    /**
     * Doctor id from the "docid" extra, 0 when the extra is absent; it is sent as doctor_id in
     * every list request.
     */
    private int docid;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_doctor_excellent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration is needed for the @Subscribe methods below to receive events; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        mediaPlayer = new MediaPlayer();
        docid = getIntent().getIntExtra("docid", 0);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ervDoctorExcellent.setLayoutManager(linearLayoutManager);
        goodAskAdapter = new GoodAskAdapter(context,0);
        ervDoctorExcellent.setAdapter(goodAskAdapter);
        // The view_more footer triggers mOnMoreListener, which is the only way pages after the
        // first are requested.
        goodAskAdapter.setMore(R.layout.view_more, mOnMoreListener);
        goodAskAdapter.setNoMore(R.layout.view_nomore);
        goodAskAdapter.setListener(new GoodAskAdapter.payListener() {
            @Override
            public void payForQues(String id, String uid, String price) {
                // Stored before the request so the payment result can find this question; parseInt
                // expects id as a decimal string.
                clickId = Integer.parseInt(id);
                payForQuestion(id, uid, price);
            }
        });
        goodAskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                Intent intent = new Intent(context, QuesDetailActivity.class);
                // The question id is passed as a string extra named ques_id.
                intent.putExtra("ques_id", "" + ((DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean) item).getId());
                startActivity(intent);
            }
        });
        getListData();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses a playing clip and marks its row as paused (2), so the row
        // shows paused on return.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentPath, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources; setting it to null lets the later null checks
        // skip it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    try {
                        // The concatenation turns a null obj into the text "null" rather than
                        // throwing.
                        String data = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, data)) {
                            try {
                                String result = ParserNetsData.parser(context, data);
                                if (!TextUtils.isEmpty(result)) {
                                    final DoctorZhuYeBean.DoctorQuestionBean retBodyBean = ParserNetsData.fromJson(result,
                                            DoctorZhuYeBean.DoctorQuestionBean.class);
                                    if (retBodyBean != null && retBodyBean.getStatus() == 1) {
                                        // Shows the server's total count, e.g. a total of 12 gives
                                        // 优质问答（12条）.
                                        tvTitle.setText("优质问答（"+retBodyBean.getData().getTotal()+"条）");
                                        dealData(retBodyBean.getData().getData());
                                    } else {
                                        // A non-success status on any page hides the list and
                                        // shows the empty view.
                                        ervDoctorExcellent.setVisibility(View.GONE);
                                        rlNodata.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (page > 1) {
                            page--;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 104:
                    try {
                        String data = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, data)) {
                            try {
                                String result = ParserNetsData.parser(context, data);
                                WeichatPayInfoBean wXPayBean = ParserNetsData.fromJson(result, WeichatPayInfoBean.class);
                                if (wXPayBean != null && wXPayBean.getStatus() == 1) {
                                    // On status 1 the order data goes to wxPaySDK; anything else
                                    // shows a failure toast.
                                    wxPaySDK(wXPayBean.getData());
                                } else {
                                    ToastUtil.show(context, "获取支付信息失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void getListData() {
        if (NetUtils.isNetworkConnected(context)) {
            LinkedHashMap<String, String> maps = new LinkedHashMap<>();
            // Guests send an empty user_id.
            String user_id = SPUtil.isLogin(context) ? SPUtil.getUserId(context) : "";
            maps.put("user_id", user_id);
            maps.put("doctor_id", docid + "");
            maps.put("type", "1");
            maps.put("page", page + "");
            NetsUtils.requestPost(context, maps,
                    Urls.PHP + "/question_doctor_excellent/", handler, 1001);
        } else {
            if (page > 1) page--;
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Appends a page of rows. Only page 1 decides the empty state: an empty or null first page
     * hides the list and shows rl_nodata, while later pages are appended as given.
     */
    private void dealData(List<DoctorZhuYeBean.DoctorQuestionBean.DataBeanX.DataBean> data) {
        // A null page adds nothing to goodsAskList.
        if (data != null) {
            goodsAskList.addAll(data);
        }
        if (page == 1) {
            if (data != null && data.size() > 0) {
                goodAskAdapter.addAll(data);
            } else {
                ervDoctorExcellent.setVisibility(View.GONE);
                rlNodata.setVisibility(View.VISIBLE);
            }
        } else {
            goodAskAdapter.addAll(data);
        }
        // Reapplies the current play state, so a newly loaded row holding the clip in use shows
        // the right state.
        refreshData(currentPath, playStatus);
    }

    private void payForQuestion(String answer_id, String uid, String price) {          // 支付接口
        // A stored user id counts as logged in; without one the login screen opens with request
        // code 901.
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            LinkedHashMap<String, String> maps = new LinkedHashMap<String, String>();
            maps.put("userId", SPUtil.getUserId(context));
            maps.put("payAmount", price);
            maps.put("anwerId", answer_id);
            maps.put("askUserId", uid);
            // The response reaches the handler under code 104.
            NetsUtils.requestPost(context, maps, Urls.URL_QWZ + "/service/createAnswerService", handler, 104);
        } else {
            goToLogin();
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivityForResult(intent, 901);
    }

    private void wxPaySDK(cn.obnovio.weitaixin.ui.store.bean.WeichatPayInfoBean.DataBean wXPayBean) {
        try {
            String appid = wXPayBean.getAppId();
            // The app id comes from the server's order data and is registered with the SDK before
            // the client checks.
            final IWXAPI api = WXAPIFactory.createWXAPI(context, appid, false);
            api.registerApp(appid);  //注册到微信
            if (!api.isWXAppInstalled()) {
                ToastUtil.show(context, "请安装微信应用");
                return;
            }
            // 微信客户端支持支付的最低 API 版本
            if (api.getWXAppSupportAPI() < 570425345) {
                ToastUtil.show(DoctorExcellentActivity.this, "当前版本不支持支付功能!");
                return;
            }
            PayReq request = new PayReq();
            request.appId = wXPayBean.getAppId();
            request.partnerId = wXPayBean.getPartnerId();
            request.prepayId = wXPayBean.getPrePayId();
            request.nonceStr = wXPayBean.getNoncestr();
            request.timeStamp = wXPayBean.getTimestamp();
            request.packageValue = wXPayBean.getPackageField();
            request.sign = wXPayBean.getSign();
            SPUtils.putString(context, "appid", wXPayBean.getAppId());
            api.sendReq(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //支付结果回调方法
    @Subscribe
    public void onEventMainThread(WebPayStatus webPayStatus) {
        // Going by the messages, 0 is success, -1 failure and -2 cancel; any other code does
        // nothing.
        if (webPayStatus.getCode() == -1)
            toask("支付失败,请重新支付");
        else if (webPayStatus.getCode() == 0) {
            toask("支付成功,支付成功");
            // Broadcasts the paid id as a 2001 StatusBean so any other subscriber can unlock the
            // same question. This activity also receives it and repeats the loop, which only sets
            // is_show to 1 again.
            EventBus.getDefault().post(new StatusBean(2001, "" + clickId));
            for (int i = 0; i < goodsAskList.size(); i++) {
                if (goodsAskList.get(i).getId() == clickId)
                    goodsAskList.get(i).getReply_data().setIs_show(1);
            }
            goodAskAdapter.notifyDataSetChanged();
        } else if (webPayStatus.getCode() == -2) {
            toask("微信支付取消,请重新支付");
        }

    }

    @Subscribe
    public void onEventMainThread(StatusBean statusBean) {
        // For code 2001 the data holds a question id as a decimal string, and every row with that
        // id has its reply marked visible.
        if (statusBean.getCode() == 2001) {
            int id = Integer.parseInt(statusBean.getData());
            for (int i = 0; i < goodsAskList.size(); i++) {
                if (goodsAskList.get(i).getId() == id)
                    goodsAskList.get(i).getReply_data().setIs_show(1);
            }
            goodAskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores path and state, then updates every adapter row whose reply voice path equals path.
     * Each such row gets the shared player and a change notice with R.id.voice as payload. E.g.
     * refreshData(p, 2) after a pause marks every row holding p as paused.
     */
    private void refreshData(String path, int playStatus1) {
        currentPath = path;
        playStatus = playStatus1;
        // Rows with no reply or an empty voice path are skipped.
        for (int i = 0; i < goodAskAdapter.getAllData().size(); i++) {
            if (goodAskAdapter.getAllData().get(i) != null &&
                    goodAskAdapter.getAllData().get(i).getReply_data() != null &&
                    !TextUtils.isEmpty(goodAskAdapter.getAllData().get(i).getReply_data().getVoice_path()) &&
                    goodAskAdapter.getAllData().get(i).getReply_data().getVoice_path().equals(currentPath)) {
                goodAskAdapter.getAllData().get(i).setPlayStatus(playStatus1);
                goodAskAdapter.setMediaPlayer(mediaPlayer);
                goodAskAdapter.notifyItemChanged(i, R.id.voice);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            // 1012 resets the active clip's rows to state 0 without touching the player.
            if (eventCenter.getEventCode() == 1012)
                refreshData(currentPath, 0);
            if (eventCenter.getEventCode() == 1016) {
                if (eventCenter.getData().getTag() == 0) { // 点击播放或暂停
                    // For a different clip, the old rows are cleared and the player is reset and
                    // prepared asynchronously. currentPath changes to the new path only once the
                    // clip is prepared and started.
                    if (!eventCenter.getData().getPath().equals(currentPath)) {
                        refreshData(currentPath, 0);
                        try {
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
                        }
                    } else {
                        // For the same clip, a tap toggles between pause (state 2) and resume
                        // (state 1).
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            refreshData(eventCenter.getData().getPath(), 2);
                        } else {
                            mediaPlayer.start();
                            refreshData(eventCenter.getData().getPath(), 1);
                        }
                    }
                }
            }
            // 1013 pauses a playing clip, as onPause does.
            if (eventCenter.getEventCode() == 1013 && mediaPlayer != null && mediaPlayer.isPlaying()) {
                refreshData(currentPath, 2);
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Raises page before requesting; getListData and the handler lower it again when the request
     * cannot be made or is rejected.
     */
    private RecyclerArrayAdapter.OnLoadMoreListener mOnMoreListener = new RecyclerArrayAdapter.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page++;
            getListData();
        }
    };
}
