/*
 * Shows the stored chat history of one consultation and lets the user go back, evaluate the
 * doctor, open refund screens or open the doctor's details. setMyContentView inflates the layout
 * and copies the intent extras into fields. initData then picks the bottom-bar state and the
 * adapter mode from those fields and posts a history request. The reply comes back to the handler
 * built in initHandler, which filters it and hands it to the adapter. EventBus messages later
 * rewrite the refund bar and drive one shared MediaPlayer, and refreshData writes the tapped voice
 * item's play state into the adapter.
 */
package cn.obnovio.weitaixin.ui.onlineinquiry.acyivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.EventCenter;
import cn.obnovio.weitaixin.event.MessageEvent;
import cn.obnovio.weitaixin.model.VoiceBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.onlineinquiry.adapter.NoChatAdapter;
import cn.obnovio.weitaixin.ui.onlineinquiry.bean.ImChatHistoryBean;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.ChatView;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.swiperefresh.EasyRecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoChatActivity extends BaseActivity implements ChatView {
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
    @Bind(R.id.tv_commit_ljzf)
    TextView tvPingJia;

    @Bind(R.id.rl_pinjiazf)
    LinearLayout rlPinjiazf;
    @Bind(R.id.root)
    RelativeLayout root;
    @Bind(R.id.list)
    EasyRecyclerView list;
    @Bind(R.id.tv_refund)
    TextView tvRefund;//退款审核中，点击查看 > 退款成功，点击查看 > 退款失败，点击查看 >
    @Bind(R.id.tv_commit_ljzx)
    TextView tvCommitLjzx;
    @Bind(R.id.tv_ask_other)
    TextView tvAskOther;
    private static final String TAG = "ChatActivity";

    private Context mContext;
    private NoChatAdapter adapter;
    private int doctor_id;
    private String doctor_name;
    private String dhead_pic;
    private String doffice;
    /**
     * Endpoint that gethistoryim posts the history request to.
     */
    public String yszyurl = Urls.URL_QWZ + "/history_msg/find_dialog";
    private String questionid;
    private String zixunprice;
    private String delete_dialog;
    private String delete;
    /**
     * Mode passed to NoChatAdapter: 101 when source 102 allows the history to be shown, otherwise
     * the same value as wherefrom.
     */
    private int type;
    /**
     * 咨询状态
     */
    private String zixunstate;
    /**
     * Source code from the "wherefrom" extra, 0 when absent. Values 100, 101, 102 and 111 make
     * back simply finish. Value 102 also selects the history-visibility rules in initData.
     */
    private int wherefrom;
    private String identify;
    private String payserviceid;
    private String zixunsytime;
    private String is_evaluate;
    private MediaPlayer mediaPlayer;
    /**
     * Last voice item passed to refreshData. It is compared with VoiceBean ids in the 1011 event
     * and used as a list position in refreshData.
     */
    private int currentId;
    /**
     * Set after a data source has been handed to mediaPlayer without an IOException. A later tap
     * on the same item then toggles play and pause instead of reloading.
     */
    private boolean sourceLoaded;
    /**
     * Last status written by refreshData: 0 after a reset, 1 when playing, 2 when paused.
     */
    private int playStatus;
    /**
     * From the "can_refund" extra. Only the value 1 shows the refund button, and only while no
     * evaluation exists.
     */
    private int canRefund;


    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 1986 is the what code gethistoryim passes to requestPost, so only the history
                // reply is handled here.
                if (msg.what == 1986) {
                    // The progress dialog opened by gethistoryim is closed before the reply is
                    // checked, so it also closes when the reply is invalid.
                    if (CustomProgress.isDialogShow()) {
                        CustomProgress.dismissDia();
                    }
                    try {
                        // Concatenating with "" turns a null obj into the text "null" instead of
                        // throwing.
                        String messgJson = msg.obj + "";
                        //判断返回json
                        if (ParserNetsData.checkoutData(context, messgJson)) {
                            //返回正确数据
                            String result = ParserNetsData.parser(context, messgJson);
                            if (!TextUtils.isEmpty(result)) {
                                ImChatHistoryBean bean = ParserNetsData.fromJson(result, ImChatHistoryBean.class);
                                if (bean != null && bean.getResult() != null) {
                                    List<ImChatHistoryBean.ResultBean> l = new ArrayList<>();
                                    // Items whose is_show is "doc" are dropped, and all others,
                                    // including a null is_show, are kept in order. For example,
                                    // results [user, doc, user] give a two-item list.
                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                        ImChatHistoryBean.ResultBean item = bean.getResult().get(i);
                                        if (!("doc".equals(item.getIs_show()))) {
                                            l.add(bean.getResult().get(i));
                                        }
                                    }
                                    adapter.setData(l);
                                }

                                if (adapter != null) {
                                    // dhead_pic from the intent is given to the adapter after
                                    // every non-empty parsed result, even when the result list
                                    // itself was null.
                                    adapter.setHead(dhead_pic);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse or adapter error is only printed, and the list is left as it
                        // was.
                        e.printStackTrace();
                    }
                }
            }
        };

    }

    private void initView() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        // All extras are read here so that initData can use them. Missing int extras become 0 and
        // missing strings become null.
        wherefrom = intent.getIntExtra("wherefrom", 0);
        questionid = intent.getStringExtra("questionids");
        zixunprice = intent.getStringExtra("zixunprice");
        zixunstate = intent.getStringExtra("zixunstate");
        is_evaluate = intent.getStringExtra("is_evaluate");
        zixunsytime = intent.getStringExtra("zixunsytime");
        payserviceid = intent.getStringExtra("payserviceid");
        doctor_id = intent.getIntExtra("doctor_id", 0);
        doctor_name = intent.getStringExtra("doctor_name");
        dhead_pic = intent.getStringExtra("dhead_pic");
        doffice = intent.getStringExtra("doffice");
        delete_dialog = intent.getStringExtra("Delete_dialog");
        delete = intent.getStringExtra("delete");
        canRefund = intent.getIntExtra("can_refund", 0);
        // One MediaPlayer serves every voice item. It is shared with the adapter and released in
        // onDestroy.
        mediaPlayer = new MediaPlayer();
        Log.e(TAG, "initView:delete_dialog " + delete_dialog + "delete" + delete);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy. Both onEventMainThread methods
        // receive events only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Reads the fields filled by initView and the views bound in setMyContentView, so it must
        // run after that method.
        tvTitle.setText(doctor_name);
        // The chat group id is the QWZ_CHAT prefix followed by the question id. gethistoryim sends
        // it as groupId.
        identify = Urls.QWZ_CHAT + questionid;
        boolean show_ask = getIntent().getBooleanExtra("show_ask", false);
        // The doctor-details button is shown only when show_ask is true; a missing extra leaves it
        // hidden.
        if (show_ask) {
            tvCommitLjzx.setVisibility(View.VISIBLE);
        } else {
            tvCommitLjzx.setVisibility(View.GONE);
        }

        // Source 102 hides the bottom bar. For example, delete_dialog "2" with delete "0" gives
        // type 101 and a visible list. delete "1", or any other delete_dialog, keeps type 102,
        // hides the list and opens the reminder dialog.
        if (102 == wherefrom) {
            rlPinjiazf.setVisibility(View.GONE);
            if ("2".equals(delete_dialog) && !"1".equals(delete)) {
                type = 101;
                list.setVisibility(View.VISIBLE);
            } else {
                type = wherefrom;
                showRemindDialog();
                list.setVisibility(View.GONE);

            }
        } else {
            type = wherefrom;

            // Any state containing "退款" (refund) swaps the evaluate button for the orange
            // refund-status button. The text shows pending for "退款中" and success for "已退款", and
            // anything else, such as "退款驳回", shows failure.
            if (zixunstate.contains("退款")) {
                rlPinjiazf.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvRefund.setVisibility(View.VISIBLE);
                tvRefund.setTextColor(getResources().getColor(R.color.white));
                tvRefund.setBackgroundResource(R.drawable.corner_bg_orange_80);
                if (zixunstate.contains("退款中")) {
                    tvRefund.setText("退款审核中，点击查看 >");
                } else if (zixunstate.contains("已退款")) {
                    tvRefund.setText("退款成功，点击查看 >");
                } else {
                    tvRefund.setText("退款失败，点击查看 >");
                }
                // The ask-another-doctor option is made visible only for states containing "拒绝"
                // (rejected).
                if (zixunstate.contains("拒绝")) {
                    tvAskOther.setVisibility(View.VISIBLE);
                }
            } else {
                // is_evaluate "1" shows the grey evaluated label and hides the refund button. Any
                // other value, including null, shows the green evaluate label, with the refund
                // button shown only when canRefund is 1.
                rlPinjiazf.setVisibility(View.VISIBLE);
                //是否评价
                if ("1".equals(is_evaluate)) {
                    tvPingJia.setText("已评价");
                    tvPingJia.setBackgroundResource(R.drawable.corner_re_cricle_gray);
                    //去掉申请退款
                    tvRefund.setVisibility(View.GONE);


                } else {
                    tvPingJia.setText("评价");
                    tvPingJia.setBackgroundResource(R.drawable.corner_re_cricle_green);

                    if (canRefund == 1) {
                        tvRefund.setVisibility(View.VISIBLE);
                    } else {
                        tvRefund.setVisibility(View.GONE);
                    }
                }

            }
            // The listener is installed only outside source 102. It stores the question id in
            // WeiTaiXinApplication.questionDetails, opens the doctor list and closes this screen.
            tvAskOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NoChatActivity.this, DoctorListActivity.class));
                    WeiTaiXinApplication.questionDetails = questionid;
                    finish();
                }
            });
        }
        /**
         * 获取聊天记录
         */
        gethistoryim();
        // The adapter is created right after the request is posted, and the reply arrives later
        // through the handler. The type chosen above sets the adapter's mode.
        adapter = new NoChatAdapter(mContext, type, mediaPlayer);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter);

    }


    @Override
    public void setMyContentView() {
        mContext = this;
        setContentView(R.layout.activity_no_chat);
        ButterKnife.bind(this);
        // initView runs after the views are bound, so the intent fields are ready before initData.
        initView();
    }

    @Override
    @RequiresApi(api = 19)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x1c8, used by startActivityForResult for the evaluation screen, is 456 in decimal. This
        // branch therefore runs when that screen returns result code 456, and it switches the
        // button to the evaluated state without reloading.
        if (requestCode == 456 && resultCode == 456) {
            is_evaluate = "1";
            tvPingJia.setText("已评价");
            tvPingJia.setBackgroundResource(R.drawable.corner_re_cricle_gray);
        }
    }

    /**
     * 获取医生Im聊天记录
     */
    private void gethistoryim() {
        // Without a network, only a toast is shown: no request is made and the list stays empty.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            CustomProgress.show(this, "", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("groupId", identify);
            map.put("questionId", questionid);
            // The reply is delivered to handler with what 1986, where the progress dialog opened
            // above is also closed.
            NetsUtils.requestPost(mContext, map, yszyurl, handler, 1986);
        } else {
            ToastUtil.show(mContext, getString(R.string.net_excep_txt));
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back uses the same rule as rl_back. Sources 100, 101, 102 and 111 just finish. Any other
        // value, including the default 0, first opens DoctorListActivity with fromchatactivity
        // 222. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (100 == wherefrom) {
                finish();
            } else if (111 == wherefrom) {
                finish();
            } else if (101 == wherefrom) {
                finish();
            } else if (102 == wherefrom) {
                finish();
            } else {
                Intent intent = new Intent(mContext, DoctorListActivity.class);
                intent.putExtra("fromchatactivity", 222);
                startActivity(intent);
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_back, R.id.tv_commit_ljzf, R.id.tv_refund, R.id.tv_commit_ljzx})
    public void onViewClicked(View view) {
        // Handles the four views bound with @OnClick, telling them apart by id.
        switch (view.getId()) {
            case R.id.rl_back:
                if (100 == wherefrom) {
                    finish();
                } else if (111 == wherefrom) {
                    finish();
                } else if (101 == wherefrom) {
                    finish();
                } else if (102 == wherefrom) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, DoctorListActivity.class);
                    intent.putExtra("fromchatactivity", 222);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_commit_ljzf:
                // The analytics event is counted on every tap, even when the evaluation screen is
                // not opened.
                MobclickAgent.onEvent(context, "liuyan_zixun_gopingjia");
                //提交评价
                if (100 == wherefrom) {
                    //查看是否可以评价
                    if ("0".equals(is_evaluate) && !"已退款".equals(zixunstate)) {
                        // Under source 100, evaluation opens only when is_evaluate is exactly "0"
                        // and the state is not exactly "已退款"; a null is_evaluate blocks it. Other
                        // sources open it without any check.
                        Intent intent = new Intent(context, DoctorPinJiaActivity.class);
                        // doctor_id is sent as a string extra here, while the details screen below
                        // receives it as an int.
                        intent.putExtra("doctor_id", doctor_id + "");
                        intent.putExtra("doctor_name", doctor_name);
                        intent.putExtra("dhead_pic", dhead_pic);
                        intent.putExtra("doffice", doffice);
                        intent.putExtra("questionids", questionid);
                        startActivityForResult(intent, 0x1c8);
                    }

                } else {
                    Intent intent = new Intent(context, DoctorPinJiaActivity.class);
                    intent.putExtra("doctor_id", doctor_id + "");
                    intent.putExtra("doctor_name", doctor_name);
                    intent.putExtra("dhead_pic", dhead_pic);
                    intent.putExtra("doffice", doffice);
                    intent.putExtra("questionids", questionid);
                    startActivityForResult(intent, 0x1c8);
                }

                break;
            case R.id.tv_refund:
                // Once the state contains "退款", including after a 13001 event has rewritten it,
                // this opens refund details. Otherwise it opens the refund application with the
                // price and question id.
                if (zixunstate.contains("退款")) {
                    //退款
                    Intent intent = new Intent(mContext, QwzRefundDetalActivity.class);
                    intent.putExtra("id", questionid);
                    startActivity(intent);
                } else {
                    tvRefund.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(mContext, ApplyRefundActivity.class);
                    intent.putExtra("price", zixunprice);
                    intent.putExtra("id", questionid);
                    startActivity(intent);
                }
                break;
            case R.id.tv_commit_ljzx:
                //详情
                Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                intent.putExtra("docid", doctor_id);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * Reminder shown for source 102 when the history is not to be displayed. Touching outside does
     * not cancel it. Its latter_return button closes both the dialog and the activity.
     */
    private void showRemindDialog() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(this, R.style.Dialog);
        View dialogView = null;
        dialogView = inflater.inflate(R.layout.dialog_show_ys_record, null);
        TextView latterReturn = (TextView) dialogView.findViewById(R.id.latter_return);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        latterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses any playing voice and marks the current item paused (2), so
        // the adapter shows the same state as the player.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            refreshData(currentId, 2);
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: 0");
        if (mediaPlayer != null) {
            Log.e(TAG, "onDestroy: 1");
            // The player is released once here and the field set to null.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        ButterKnife.unbind(this);
        // Clears the stored "dhead_otherpic" value to an empty string when the screen is
        // destroyed.
        SPUtils.putString(mContext, "dhead_otherpic", "");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void imgTx() {

    }

    @Override
    public void showToast(String msg) {

    }


    @Override
    public void sendText() {

    }

    @Override
    public void sendImage() {

    }

    @Override
    public void sending() {

    }


    @Override
    public void sendVideo(String url) {

    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendPhoto() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void clearAllMessage() {

    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Event 13001 carries a refund result in its message: "0" pending, "1" or "3" refunded,
        // "2" rejected. Each of these also rewrites zixunstate, so the refund button then leads to
        // refund details. Any other message only switches the bar to the refund layout, without
        // changing the text or the state.
        if (13001 == event.getId()) {
            rlPinjiazf.setVisibility(View.VISIBLE);
            tvPingJia.setVisibility(View.GONE);
            tvRefund.setVisibility(View.VISIBLE);
            tvRefund.setTextColor(getResources().getColor(R.color.white));
            tvRefund.setBackgroundResource(R.drawable.corner_bg_orange_80);
            if (event.getMessage().equals("0")) {
                zixunstate = "退款中";
                tvRefund.setText("退款审核中，点击查看 >");
            } else if (event.getMessage().equals("1") || event.getMessage().equals("3")) {
                tvRefund.setText("退款成功，点击查看 >");
                zixunstate = "已退款";
            } else if (event.getMessage().equals("2")) {
                tvRefund.setText("退款失败，点击查看 >");
                zixunstate = "退款驳回";
            }

        }
    }

    @Subscribe
    public void onEventMainThread(final EventCenter<VoiceBean> eventCenter) {
        if (eventCenter != null) {
            // Code 1012 marks the current item as stopped (0) without touching the player.
            if (eventCenter.getEventCode() == 1012) {
                refreshData(currentId, 0);
            }
            if (eventCenter.getEventCode() == 1011) {
                // A tap on the item already loaded toggles between pause and play. A different
                // item, or no loaded source, resets the previous item to 0 and loads the new path.
                if (sourceLoaded && currentId == eventCenter.getData().getId()) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        refreshData(eventCenter.getData().getId(), 2);
                    } else {
                        mediaPlayer.start();
                        refreshData(eventCenter.getData().getId(), 1);
                    }
                } else {
                    refreshData(currentId, 0);
                    try {
                        mediaPlayer.reset();
                        // sourceLoaded is cleared before setDataSource, so an IOException leaves
                        // it false and the next tap loads again. It is set to true as soon as
                        // prepareAsync is called.
                        sourceLoaded = false;
                        mediaPlayer.setDataSource(eventCenter.getData().getPath());
                        mediaPlayer.prepareAsync();
                        sourceLoaded = true;
                        // Playback starts, and status 1 is shown, only when asynchronous
                        // preparation finishes.
                        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mediaPlayer.start();
                                refreshData(eventCenter.getData().getId(), 1);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Code 1013 pauses only if something is playing, and marks the event's item as paused.
            if (eventCenter.getEventCode() == 1013) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    refreshData(eventCenter.getData().getId(), 2);
                    mediaPlayer.pause();
                }
            }
        }
    }

    /**
     * Saves the item and status in the fields, writes the status into the adapter item at that
     * position and redraws it with R.id.voice as the payload. For example, refreshData(3, 1) marks
     * position 3 as playing and notifies only that item.
     */
    private void refreshData(int currentId, int playStatus) {
        this.currentId = currentId;
        this.playStatus = playStatus;
        adapter.getAllData().get(currentId).setPlayStatus(playStatus);
        adapter.setMediaPlayer(mediaPlayer);
        adapter.notifyItemChanged(currentId, R.id.voice);
    }
}
