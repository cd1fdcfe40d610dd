/*
 * Displays one cloud-stored fetal monitoring record and replays it. The record's details are
 * fetched by jianceId, and its fetal heart, second fetal heart, contraction and movement series
 * are turned into parallel lists that scrolling curve views draw step by step, with an optional
 * audio file played in sync. Every network reply comes back to one Handler and is routed by
 * message code: 0 details, 1 audio upload, 2 ask doctor, 11 can-ask, 1001 image, 1002 AI-ask
 * check, 111011 AI entry visibility. The countdown timer built in config drives playback, and its
 * callbacks rely on the layout params captured in init and the chart ranges set in initData. Touch
 * listeners on the three scroll views cancel the timer and restart it at a dragged offset, and
 * onScrollChanged keeps the three views scrolled together. The status field (1, 2 or 3) decides
 * whether the status button starts the ask-doctor flow, which may pass through payment, or opens
 * the reply screen.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garrerix.bluetooth.data.ByteEntity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.event.CommonBean;
import cn.obnovio.weitaixin.event.JianHuState;
import cn.obnovio.weitaixin.event.PayEvent;
import cn.obnovio.weitaixin.event.WebPayStatus;
import cn.obnovio.weitaixin.model.CheckAiAskBean;
import cn.obnovio.weitaixin.model.CloudDetailsImageBean;
import cn.obnovio.weitaixin.model.ShowAi;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.mine.activity.servicedetail.ServiceDetailActivity;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorResp;
import cn.obnovio.weitaixin.ui.monitor.bean.CloudDetailsResp;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.ExpendableCountDownTimer;
import cn.obnovio.weitaixin.ui.monitor.util.JsonUtils;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.ui.monitor.widget.AffirmAskDialog;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveHorizontalScrollView;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveMonitorPlayView;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.ChargeDialog;
import cn.obnovio.weitaixin.widget.CustomDialog;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.audioplayer.PCMPlayer;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * FileName: CloudDetailsActivity
 */

public class CloudDetailsActivity extends BaseActivity implements View.OnClickListener, CurveHorizontalScrollView.ScrollViewListener {

    /**
     * Message codes for the image reply and the AI-ask reply. handleMessage matches the image
     * reply with the literal 1001, so IMG_URL must keep that value.
     */
    private static final int IMG_URL = 1001;
    private static final int AI_ASK = 1002;

    private CurveHorizontalScrollView bhs;
    private CurveHorizontalScrollView bhs_mother;
    private CurveHorizontalScrollView bhs_toco;
    private CurveMonitorPlayView cmdv;
    private CurveMonitorPlayView cmdv_mother;
    private CurveMonitorPlayView cmdv_toco;
    private LinearLayout jindu;
    private LinearLayout jindu_mother;
    private LinearLayout jindu_toco;
    private ImageView iv_play;
    private ImageView iv_pause;
    private RelativeLayout rl_taiyin, rl_taixin1;
    private ImageView iv_taiyin;
    private TextView tv_taiyin;
    private Context context;
    private PCMPlayer pcmPlayer;
    /**
     * Per-sample series filled by initAllPoints. Each entry of list adds one value to frhs, frhs2,
     * tocos and taidongs, so a single timer position indexes all of them at the same sample.
     */
    List<Integer> frhs = new ArrayList<>();
    List<Integer> frhs2 = new ArrayList<>();
    List<Integer> m_frhs = new ArrayList<>();
    List<Integer> tocos = new ArrayList<>();
    List<Integer> taidongs = new ArrayList<>();
    /**
     * Created in config only after the details reply is parsed. Until then it is null, which is
     * why the click handlers check it before use.
     */
    private ExpendableCountDownTimer countDownTimer;
    private ArrayList<ByteEntity> list = null;
    private RelativeLayout rlAi;
    private TextView tv_taixin;
    private TextView tv_taixin1;
    private TextView tv_toco;
    private TextView tv_time;
    /**
     * Screen width in pixels, set by the initDraw methods. Half of it is the point where the time
     * cursor stops moving and the chart starts scrolling under it.
     */
    private int width;
    /*时间指针对应的布局*/
    private FrameLayout.LayoutParams layoutParams, layoutParams_toco, layoutParams_mother;
    /**
     * Playback shift in seconds, produced from a drag distance by reconvertXDiff when a finger is
     * lifted.
     */
    private float diffTime;
    /**
     * Minutes shown on each chart's x axis, taken from the intent with a default of 20. It is
     * static, so the last value read is shared by every instance. saveDataDB also uses it to store
     * the duration.
     */
    private static int minute = 20;
    private TextView tv_status;
    private ImageView iv_status;
    /**
     * True while the timer is running. The play button, pause, touch-down and touch-up all change
     * it.
     */
    private boolean playing;
    /**
     * Milliseconds already played when playback stopped. Play resumes with startAt(pausedTime),
     * and onFinish and onRestart set it back to 0.
     */
    private long pausedTime;
    private long newOffset;
    private boolean outDateFlag;
    private ImageView iv_again;
    private LinearLayout ll_share;
    private LinearLayout la_download;
    private TextView tv_heart;
    private TextView tv_taixin_mother, tv_heart_mother, tv_heart1;
    private ImageView iv_heart, iv_heart_mother, iv_heart1;
    String start_time;
    String monitorEndTime;
    private RecordDao recordDao;
    private TextView title_text;
    /**
     * Ask state of the record. 1 shows the "ask doctor" button and tip, 2 shows "waiting for
     * reply", and 3 shows "replied". It is set from the details reply, from an ask reply, or from
     * a JianHuState event.
     */
    private int status;
    private String jianceId;
    /**
     * Local audio path. It starts from the intent and may be replaced in dataDispose (from the
     * database or the default path) or by saveTaiYin after a download. config plays it with
     * MediaPlayer when it contains "mp3", and with PCMPlayer otherwise.
     */
    private String soundPath;
    String taiyin;
    /*分区状态*/
    private int minFHR = 110;
    private int maxFHR = 160;
    private CloudDetailsResp res;
    /*远程医疗判断的*/
    private boolean isFetal;
    private String shareLinkUrl = "http://share.example/taiyin/new.html?id="+3605838;
    private int taiyinStaus = 0;
    private String shareTitle;
    MediaPlayer player;
    /**
     * Record length in milliseconds, parsed from jianceshichang. It becomes the timer's total
     * duration.
     */
    private int monitorLong;
    /**
     * Cleared each time details load and set after the first AI-ask reply that takes the no-dialog
     * branch. It lets a screen opened with monitor_finish skip canAsk on the automatic check that
     * follows loading.
     */
    private boolean intentFlag;
    /**
     * The value 626 makes back finish at once without the ask prompt. The intent default is 625.
     */
    private int from_zixun;
    /**
     * 是否为院内用户
     */
    private boolean isHosInside = false;
    /**
     * Set just before checkAiAsk when the next AI-ask reply should show the fee dialog instead of
     * calling canAsk. The reply handler clears it after it shows the dialog.
     */
    private boolean dialogFlag;
    private String hospitalId;
    private FrameLayout flMother;
    /**
     * Image path from the 1001 reply. The download button does nothing while this is empty.
     */
    private String imgUrl;
    /**
     * Set by downTaiYin when the audio URL contains "mp3". saveTaiYin uses it to choose the file
     * extension.
     */
    boolean isMP3;

    /**
     * Reports the share result with toasts. A WEIXIN_FAVORITE result counts as a save. Any other
     * success is also recorded as an analytics event.
     */
    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA shareMedia) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(context, "收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(CloudDetailsActivity.this,"分享胎音");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + "分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Progress dialog for the audio download. It is dismissed and nulled both before a new one is
     * created and when the download ends.
     */
    CustomDialog customDialog;
    /**
     * Database helper created in setMyContentView. recordDao is a second instance created later in
     * initData.
     */
    RecordDao dao;

    ImageView tipClose;
    RelativeLayout tipLayout;

    @Override
    public void setMyContentView() {

        setContentView(R.layout.activity_record_cloud_details);

        verifyStoragePermissions(CloudDetailsActivity.this);
        context = this;
        // Registered here and unregistered in onDestroy. The three onEventMainThread subscribers
        // only receive events while registered.
        EventBus.getDefault().register(this);
        findViewById(R.id.back).setOnClickListener(this);
        dao = new RecordDao(this);
        TextView title_text = (TextView) findViewById(R.id.title_text);
        tipLayout= (RelativeLayout) findViewById(R.id.tip_layout);
        tipClose= (ImageView) findViewById(R.id.tip_close);
        title_text.setText("云端记录详情");
        jianceId = getIntent().getStringExtra("jianceId");
        Log.e("bbbb", "jianceId====" + jianceId);
        minute = getIntent().getIntExtra("minute", 20);
        start_time = getIntent().getStringExtra("start_time");
        outDateFlag = getIntent().getBooleanExtra("outDate", false);
        soundPath = getIntent().getStringExtra("soundpath");
        from_zixun = getIntent().getIntExtra("from_zixun", 625);
        Log.e("TAG", "setMyContentView: "+soundPath );

        /*胎心率要显示的View*/
        bhs = (CurveHorizontalScrollView) findViewById(R.id.bhs);
        cmdv = (CurveMonitorPlayView) findViewById(R.id.cmdv);
        /*宫缩要显示的View*/
        bhs_toco = (CurveHorizontalScrollView) findViewById(R.id.bhs_toco);
        cmdv_toco = (CurveMonitorPlayView) findViewById(R.id.cmdv_toco);
        /*胎心音要显示的View*/
        tv_taixin = (TextView) findViewById(R.id.tv_taixin);
        tv_taixin1 = (TextView) findViewById(R.id.tv_taixin1);
        rl_taixin1 = (RelativeLayout) findViewById(R.id.rl_taixin1);

        iv_heart1 = (ImageView) findViewById(R.id.iv_heart1);
        tv_heart1 = (TextView) findViewById(R.id.tv_heart1);

        tv_toco = (TextView) findViewById(R.id.tv_toco);
        iv_heart = (ImageView) findViewById(R.id.iv_heart);
        tv_heart = (TextView) findViewById(R.id.tv_heart);

        jindu = (LinearLayout) findViewById(R.id.jindu);
        jindu_toco = (LinearLayout) findViewById(R.id.jindu_toco);
        jindu_mother = (LinearLayout) findViewById(R.id.mother_jindu);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_pause = (ImageView) findViewById(R.id.iv_pause);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        rl_taiyin = (RelativeLayout) findViewById(R.id.rl_taiyin);
        iv_taiyin = (ImageView) findViewById(R.id.iv_taiyin);
        tv_taiyin = (TextView) findViewById(R.id.tv_taiyin);
        iv_again = (ImageView) findViewById(R.id.iv_again);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        la_download = (LinearLayout) findViewById(R.id.la_download);

/*远程医疗显示的View*/
        flMother = (FrameLayout) findViewById(R.id.fl_mother);
        bhs_mother = (CurveHorizontalScrollView) findViewById(R.id.mother_bhs);
        cmdv_mother = (CurveMonitorPlayView) findViewById(R.id.mother_cmdv);
        tv_taixin_mother = (TextView) findViewById(R.id.tv_mother_taixin);
        iv_heart_mother = (ImageView) findViewById(R.id.iv_mother_heart);
        tv_heart_mother = (TextView) findViewById(R.id.tv_mother_heart);
        rlAi = (RelativeLayout) findViewById(R.id.rl_ai);
        /*给控件添加监听*/
        iv_play.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        iv_status.setOnClickListener(this);
        iv_taiyin.setOnClickListener(this);
        iv_again.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        la_download.setOnClickListener(this);
        tipClose.setOnClickListener(this);
        // The AI report button stops the timer and the audio first, so playback is not left
        // running behind the report screen.
        rlAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
                Intent intent = new Intent(context, AiReportActivity.class);
                intent.putExtra("adviceId", jianceId);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Software layers are set on all three scroll views. Each view also reports its scrolling
        // to onScrollChanged, which mirrors it onto the other two.
        bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_mother.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs.setOnScrollViewListener(CloudDetailsActivity.this);
        bhs_mother.setOnScrollViewListener(CloudDetailsActivity.this);
        bhs_toco.setOnScrollViewListener(CloudDetailsActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause();
        if (SPUtils.getInt(this, "monitor_finish", -1) == 1) {
            EventBus.getDefault().post(new MonitorStateEvent(1));
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initHandler() {
        // All network replies arrive here with the raw body in msg.obj. Each case passes it
        // through ParserNetsData.parser and does nothing when the result is empty. Exceptions are
        // printed and swallowed, so a bad reply leaves the screen unchanged.
        handler = new Handler() {

            private TestModel resp;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Details reply. A status of 1 is parsed a second time as CloudDetailsResp,
                    // and that object then drives every later step.
                    case 0:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            if (!TextUtils.isEmpty(json)) {
                                resp = ParserNetsData.fromJson(json, TestModel.class);
                                if (resp.getStatus() == 1) {
                                    res = ParserNetsData.fromJson(json, CloudDetailsResp.class);
                                    String jianceshichang = res.getData().getJianceshichang();
                                    intentFlag = false;
                                    // Integer.valueOf throws on a non-numeric duration. The
                                    // exception is caught below, so dataDispose and the timer
                                    // setup are skipped for that reply.
                                    monitorLong = Integer.valueOf(jianceshichang);
                                    Log.e("TAG", "handleMessage: "+soundPath );
                                    dataDispose(res);
                                    hospitalId = res.getData().getHospitalid();
                                    // When the screen was opened right after a monitoring session
                                    // ended, the AI-ask check runs automatically once details
                                    // load.
                                    if (getIntent().getBooleanExtra("monitor_finish", false)) {
                                        checkAiAsk();
                                    }
                                } else {
                                    ToastUtil.show(context, resp.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Audio upload reply. On success it marks the audio as present, sets the
                    // database status to "1" and hides the upload row. The progress dialog is
                    // dismissed whether the upload succeeded or not.
                    case 1:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            if (!TextUtils.isEmpty(json)) {
                                TestModel resp = ParserNetsData.fromJson(json, TestModel.class);
                                if (resp.getStatus() == 1) {
                                    ToastUtil.show(context, "胎音文件上传成功");
                                    taiyin = "taiyin";
                                    recordDao.updateStatusTaiyin(jianceId, "1");
                                    rl_taiyin.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CustomProgress.dismissDia();
                        break;
                    // Ask-doctor reply. Success moves status to 2, so the status button switches
                    // to "waiting for reply" and the tip is hidden.
                    case 2:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            if (!TextUtils.isEmpty(json)) {
                                AskDoctorResp resp = ParserNetsData.fromJson(json, AskDoctorResp.class);
                                if (resp.getStatus() == 1) {
                                    status = 2;
                                    setSatausData();
                                    ToastUtil.showShortToast(context, resp.getData());
                                } else {
                                    ToastUtil.showShortToast(context, resp.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Can-ask reply. Status 1 opens the ask screen, and any other status shows the
                    // server message in a one-button dialog.
                    case 11:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            if (!TextUtils.isEmpty(json)) {
                                CommonBean status1 = ParserNetsData.fromJson(json, CommonBean.class);
                                if (status1.getStatus() == 1) {
                                    goAskDocActivity();
                                } else {
                                    showNoAskDialog(status1.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Image reply. It stores the path that the download button later opens, or
                    // shows the server message on failure.
                    case 1001:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            Log.e("TAG", "handleMessage: "+json );
                            if (!TextUtils.isEmpty(json)) {
                                CloudDetailsImageBean status1 = ParserNetsData.fromJson(json, CloudDetailsImageBean.class);
                                if (status1.getStatus() == 1) {
                                    imgUrl = status1.getData().getImg_path();
                                } else {
                                    showNoAskDialog(status1.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // AI-ask check. State 1 opens the ask screen with ai_ask set and closes this
                    // one. State 2 prompts for payment. Any other state either shows the fee
                    // dialog, when dialogFlag is set, or goes on to canAsk.
                    case AI_ASK:
                        CustomProgress.dismissDia();
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            if (!TextUtils.isEmpty(json)) {
                                CheckAiAskBean status1 = ParserNetsData.fromJson(json, CheckAiAskBean.class);
                                if (status1.getStatus() == 1) {
                                    if (status1.getData().getState() == 1) {
                                        Intent intent = new Intent(context, AskDoctorActivity.class);
                                        intent.putExtra("jianceId", "" + jianceId);
                                        intent.putExtra("inside_value", res.getData().getInside());
                                        intent.putExtra("ai_ask", true);
                                        startActivity(intent);
                                        finish();
                                    } else  if (status1.getData().getState() == 2) {
                                        ChargeDialog.Builder builder = new ChargeDialog.Builder(CloudDetailsActivity.this);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("您当前胎心监护服务尚未支付，请完成支付。");
                                        builder.setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                intent(ServiceDetailActivity.class);
                                                // goPay is set only after the payment screen is
                                                // started. The PayEvent and WebPayStatus subscribers
                                                // act only while it is true.
                                                goPay = true;
                                            }
                                        });
                                        builder.create().show();
                                    }else{

                                        Log.e("asdadasdada", "handleMessage:   "+dialogFlag+ status1.toString());
                                    if (dialogFlag) {//弹窗提示
                                        showAskDialog(status1.getData().getMessage());
                                        dialogFlag = false;
                                    } else {
                                        // The first reply after a monitor_finish load does
                                        // nothing, and later replies call canAsk. Example: details
                                        // load (intentFlag false), the automatic check returns
                                        // state 0, and nothing happens while intentFlag becomes
                                        // true. When the user taps ask without dialogFlag, the
                                        // next reply reaches canAsk.
                                        if (getIntent().getBooleanExtra("monitor_finish", false) && !intentFlag) {

                                        } else {
                                            canAsk();
                                        }
                                        intentFlag = true;
                                    }
                                }
                                } else {
                                    // A failed reply with no message falls back to a generic
                                    // network toast.
                                    if (TextUtils.isEmpty(status1.getMsg())) {
                                        ToastUtil.showShortToast(context, "网络异常，请重试。");
                                    } else {
                                        ToastUtil.showShortToast(context, status1.getMsg());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // AI entry visibility. If the reply cannot be parsed or has a non-1 status,
                    // the field keeps its previous value, and the view is still shown or hidden
                    // from that value.
                    case 111011:
                        try {
                            String resultStr = msg.obj + "";
                            String json = ParserNetsData.parser(context, resultStr);
                            Log.e("TAG", "handleMessage: "+json );
                                if (!TextUtils.isEmpty(json)) {
                                ShowAi status1 = ParserNetsData.fromJson(json, ShowAi.class);
                                if (status1.getStatus() == 1) {
                                    showAi = status1.getData().getShowAi();
                                }
                            }
                            if (showAi==1){
                                rlAi.setVisibility(View.VISIBLE);
                            }else {
                                rlAi.setVisibility(View.GONE);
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

    private void showNoAskDialog(String msg) {

        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(CloudDetailsActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage(msg);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        builder.setSingleButton();

    }

    private void getData() {
        // Requests the record details for jianceId, answered on code 0. onResume calls it, so
        // every return to the screen reloads the data and rebuilds the lists and the timer.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("jianceId", jianceId);
            NetsUtils.requestGet(context, map, Urls.GET_ADVICEINFODETAIL, handler, 0);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void checkAiAsk() {
        // Posts the AI-ask check with hospitalId fixed at "0" and shows a progress dialog. The
        // AI_ASK case dismisses that dialog first thing, whatever the reply holds.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("hospitalId", "0");
            map.put("jianceid", jianceId);
            NetsUtils.requestPost(context, map, Urls.AI_ASK_URL, handler, AI_ASK);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void getImgUrl() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap map = new LinkedHashMap<>();
            map.put("user_id", SPUtil.getUserId(context));
            map.put("id", jianceId);
            // The timestamp is the current millisecond time with its last three digits removed,
            // which gives whole seconds. Example: "1234567890123" becomes "1234567890".
            map.put("time", String.valueOf(TimeUtil.getCurrentMillisTime()).substring(0, String.valueOf(TimeUtil.getCurrentMillisTime()).length() - 3));
            // sign is computed from the map as it stands, with user_id, id and time, so it must be
            // added last. The LinkedHashMap keeps entries in insertion order.
            map.put("sign", WTXUtils.getSignUp(map));
            NetsUtils.requestPost(context, map, Urls.PHP + "/get_advice_img", handler, IMG_URL);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void dataDispose(CloudDetailsResp res) {
        /*获取数据 并绘制*/
        status = res.getData().getStatus();
        /*分区*/
        setSatausData();
        taiyin = res.getData().getTaiyin();
        Log.e("TAG", "dataDispose: " +taiyin );
        Log.e("TAG", "dataDispose: " +soundPath );
        /*判断测试结果中有没有胎音*/
        if (TextUtils.isEmpty(taiyin)) {//没有胎音
            /*判断本地有没有胎音相应的监测*/
            if (!TextUtils.isEmpty(soundPath)) {/*有可能有胎音*/
                File file = new File(soundPath);
                if (file.exists()) {//有胎音文件
                    if (file.length() > 0) {//胎音文件不为空
                        rl_taiyin.setVisibility(View.VISIBLE);
                    }
                }
            } else {//没有本地胎音路径--隐藏胎音标签
                rl_taiyin.setVisibility(View.GONE);
            }
        } else {
            rl_taiyin.setVisibility(View.GONE);
            //有胎音防止数据库中保存了本地音频路径
            String queryLocalSound = dao.queryLocalSound(jianceId);
            // Lookup order for the audio: the intent path if the file exists, otherwise the path
            // stored in the database, otherwise the default path luJing + jianceId + ".wav". A
            // download starts only when the chosen file is missing. The download is asynchronous,
            // so soundPath changes only when saveTaiYin finishes.
            if (!TextUtils.isEmpty(soundPath)) {
                boolean exists = new File(soundPath).exists();
                if (exists) {
                    Log.e("TAG", "dataDispose: 1" );
                } else {
                    Log.e("TAG", "dataDispose: 2" );
                    downTaiYin(taiyin);
                }
            } else {
                if (TextUtils.isEmpty(queryLocalSound)) {
                    String localPath = SDUtil.luJing + jianceId + ".wav";
                    if (new File(localPath).exists()) {
                        Log.e("TAG", "dataDispose: 3" );
                        soundPath = localPath;
                    } else {
                        Log.e("TAG", "dataDispose: 4" );
                        downTaiYin(taiyin);
                    }

                } else {
                    soundPath = queryLocalSound;
                }
            }
        }

        String data = res.getData().getData();
        String tocodata = res.getData().getTocodata();
        // The previous list is emptied before it is replaced.
        if (list != null) {//清空数据
            list.clear();
        }
        // With contraction data present, both series are combined by generateByteEntityList3.
        // Without it, only the heart data goes through generateByteEntityList4.
        if (!TextUtils.isEmpty(tocodata)) {
            list = JsonUtils.generateByteEntityList3(data, tocodata);
        } else {
            list = JsonUtils.generateByteEntityList4(data);
        }
        // isDouble equal to 1 reveals the second fetal heart row. This method never hides it
        // again.
        if(res.getData().getIsDouble()==1){
            rl_taixin1.setVisibility(View.VISIBLE);
        }

        // initAllPoints ends by calling config, so every details load builds a fresh countdown
        // timer.
        initAllPoints(list);

    }

    private void downTaiYin( String tyUrl) {
        // The extension check is a plain substring test on the URL, so any URL that contains "mp3"
        // is saved as .mp3.
        if (tyUrl.contains("mp3")){
            isMP3 = true;
        }
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        // No download starts while the activity is finishing. The progress dialog is created only
        // in that case.
        if (!isFinishing()) {
            customDialog = new CustomDialog();
            customDialog.createDialog1(context, "正在下载胎音数据...");
            customDialog.show();
            AsyncHttpClient client = new AsyncHttpClient();
            client.setConnectTimeout(20);
            client.setResponseTimeout(20);
            // Asks for an uncompressed body, so totalSize in onProgress refers to the same bytes
            // that are written.
            client.addHeader("Accept-Encoding","identity");
            client.get(tyUrl, new FileAsyncHttpResponseHandler(getApplicationContext()) {
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    ToastUtil.show(getApplicationContext(), "下载胎音文件失败，请检查网络，重新进入本页面");
                    if (customDialog != null) {
                        customDialog.dismiss();
                        customDialog = null;
                    }
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    LogUtils.e("bytesWritten=" + String.valueOf(bytesWritten) + "   totalSize=" +
                            String.valueOf(totalSize));
                    // The multiplication comes before the division so integer math keeps the
                    // percentage. Example: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                    int percent = (int) ((bytesWritten * 100) / totalSize);
                    LogUtils.e("percent=" + String.valueOf(percent));
                    customDialog.updateText("胎音文件下载：" + percent + "%");
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {

                    LogUtils.e("  file.length()=" + String.valueOf(file.length()));
                    // Only an HTTP 200 result is copied into place. Any other code only shows a
                    // failure toast.
                    if (statusCode == 200) {
                        saveTaiYin(file);
                    } else {
                        ToastUtil.show(context, "下载胎音失败");
                    }
                    if (customDialog != null) {
                        customDialog.dismiss();
                        customDialog = null;
                    }
                }
            });
        }
    }

    private void saveDataDB() {
        // Builds a local Record for the downloaded audio, with the parsed series and soundPath,
        // and stores it. The Rx subscription logs the result on the main thread, where -1 means
        // the insert failed.
        Record record = new Record();
        record.setUserid(SPUtil.getUserId(this));
        record.setLocalrecordid(jianceId);
        record.setRecordStartTime(start_time);
        // Gestational week comes from the stored due date, parsed with the pattern "yyyy年MM月dd日".
        record.setGestationalWeeks(DateTimeTool.getGestationaYunlWeek(DateTimeTool.str2Date(SPUtil.getCurrentUserInfo(context).getYuchanqi(), "yyyy年MM月dd日")));

        // Duration is stored in milliseconds from the static minute. Example: 20 gives 20 × 60 ×
        // 1000 = 1,200,000.
        record.setDuration(minute * 60 * 1000);
        TutelagePackageData td = new TutelagePackageData();
        td.setFhr1(frhs);
        td.setTaidong_auto(taidongs);
        td.setToco(tocos);
        td.setTaidong(taidongs);
        record.setRecordData((new Gson()).toJson(td));
        Log.e("TAG", "saveDataDB: "+soundPath );
        record.setSoundPath(soundPath);
        record.setFeelingId(0);
        record.setUploadStateData(1);
        record.setFeelingString("高兴");
        record.setPurposeId(0);
        record.setPurposeString("日常监护");
        // jianceId must be numeric. Long.valueOf throws otherwise, and in saveTaiYin that
        // exception discards the copied file.
        record.setCloudRecordId(Long.valueOf(jianceId));
        dao.addDate(this, record);
        // Marks the record's status as "1" and stores the sound path, with jianceId passed as both
        // identifiers.
        recordDao.updateStatusData(jianceId, "1", record.getSoundPath(), jianceId);
        dao.addDate(this, record)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong.intValue() != -1) {
                            LogUtils.e("数据插入成功" + dao.alrerRecord(jianceId).get(0).toString());
                            LogUtils.e("数据插入成功" + dao.querySound(jianceId));
                        } else {
                            LogUtils.e("数据插入失败");
                            Log.e("TAG", "saveDataDB: "+soundPath );
                        }
                    }
                });
    }

    private void saveTaiYin(File file) {
        // Copies the downloaded temporary file to luJing + jianceId with an .mp3 or .wav
        // extension, creating the folder first. soundPath is set before the copy, so config finds
        // the file on its next start.
        File fileout = null;
        try {
            File fileoutDir = new File(SDUtil.luJing);
            if (!fileoutDir.exists()) {
                fileoutDir.mkdirs();
            }
            FileInputStream fis = new FileInputStream(file);
            if (isMP3){
                soundPath = SDUtil.luJing + jianceId + ".mp3";
            }else{
                soundPath = SDUtil.luJing + jianceId + ".wav";
            }
            Log.e("TAG", "saveTaiYin: "+soundPath );
            fileout = new File(soundPath);
            FileOutputStream fos = new FileOutputStream(fileout);
            // The file is copied in 1 MiB chunks. On any exception the partial file is removed,
            // soundPath is cleared and no record is stored.
            byte[] buf = new byte[1024 * 1024];
            int len = -1;
            while (true) {
                len = fis.read(buf);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
            }
            fos.flush();
            if (fos != null) {
                fos.close();
            }
            fis.close();
            saveDataDB();
        } catch (Exception e) {
            e.printStackTrace();
            if (fileout != null) {
                fileout.delete();
            }
            soundPath = null;
            ToastUtil.show(context, "下载胎音失败");
        }
    }

    private void initAllPoints(final ArrayList<ByteEntity> list) {
        // Rebuilds the series from scratch so a reload does not append to old samples. cmdv draws
        // both fetal series with the movement markers, and cmdv_toco draws the contractions.
        if (frhs != null) {
            frhs.clear();
        }
        if (frhs2 != null) {
            frhs2.clear();
        }
        if (m_frhs != null) {
            m_frhs.clear();
        }
        if (tocos != null) {
            tocos.clear();
        }

        if (taidongs != null) {
            taidongs.clear();
        }
        int fhr1, fhr2, toco, taidong;
        for (ByteEntity bean : list) {
            fhr1 = bean.getFhr1();
            fhr2 = bean.getFhr2();
            toco = bean.getToco();
            taidong = bean.getTaidong();
            frhs.add(fhr1);
            frhs2.add(fhr2);
            tocos.add(toco);
            taidongs.add(taidong);
        }
        cmdv.setFhrs(frhs);
        cmdv.setFhrs2(frhs2);
        cmdv.addRedHearts(taidongs);
        cmdv_toco.setFhrs(tocos);
        config();
    }





    private void config() {
        // Builds the playback timer. Its total length is monitorLong, and it calls back every 500
        // ms. Each tick advances the sample index by one, so the curve moves one sample per half
        // second of play.
        final int duration = monitorLong;
        countDownTimer = new ExpendableCountDownTimer(duration, 500l) { // 第一个参数是监测总时长,第二个参数是回调函数执行间隔。
            public int position;

            @Override
            public void onStart(long consumedTimeInMillis) {
                cmdv.reset();
                cmdv_toco.reset();
                iv_play.setImageResource(R.mipmap.btn_pause);
                // The start index comes from the resume offset. Example: startAt(30000) with a 500
                // ms interval gives position 60.
                position = (int) (this.getOffset() / this.getInterval());
                layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
                layoutParams_toco.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
                // The audio player is picked from the path. A path containing "mp3" uses
                // MediaPlayer with a millisecond seek. Any other path uses PCMPlayer, which seeks
                // by fraction.
                if (soundPath != null) {

                    if (soundPath.contains("mp3")) {

                        try {
                            if(player==null){
                                player = new MediaPlayer();
                            }
                            player.reset();
                            player.setDataSource(soundPath);

                            player.prepare();

                            if (player.isPlaying()) {
                                player.stop();
                            }
                            int dur = player.getDuration();
                            dur = player.getDuration();

                            // An offset at or past the audio length seeks to the end instead of
                            // past it.
                            if (this.getOffset() > 0) {

                                if (this.getOffset() >= dur) {
                                    player.seekTo(dur);
                                } else {//从中间开始播放
                                    player.seekTo((int) this.getOffset());
                                }
                            }
                            player.start();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (!TextUtils.isEmpty(soundPath)) {
                            Log.e("soundPath", soundPath);
                        } else {
                            Log.e("soundPath", "soundPath为空");
                        }
                        File soundFile = new File(soundPath);
                        if (soundFile.exists()) {//有胎音文件
                            Log.e("soundPath", "胎音文件存在");
                            if (soundFile.length() > 0) {
                                Log.e("soundPath", "file.length()=" + soundFile.length());
                            }
                            if (pcmPlayer == null) {
                                pcmPlayer = new PCMPlayer(soundPath);
                            }
                            if (pcmPlayer.isPlay()) {
                                pcmPlayer.stop();
                            }
                            if (this.getOffset() > 0) {
                                // PCMPlayer takes a fraction of the whole duration. Example:
                                // offset 300000 of 1200000 gives 0.25. Values above 1 are clamped
                                // to 1.
                                float diffSeekTo = (this.getOffset() * 1f) / (float) duration;
                                if (diffSeekTo > 1f) {
                                    diffSeekTo = 1f;
                                }
                                pcmPlayer.seekTo(diffSeekTo);
                            }
                            pcmPlayer.start();
                        }
                    }
                }

                // Redraws each curve up to the start index, so resuming mid-record shows
                // everything already played.
                cmdv.draw2Position(position);
                cmdv_toco.draw2Position(position);
                if (isFetal) {
                    cmdv_mother.reset();
                    layoutParams_mother.setMargins(cmdv_mother.getPaddingLeft(), 0, 0, 0);
                    cmdv_mother.draw2Position(position);
                    float x = cmdv_mother.convertPositionX(position);
                    // The cursor moves until it reaches mid-screen, then stays centred while the
                    // chart scrolls by dx. Example with width 1080: x = 400 puts the cursor at 400
                    // with no scroll, and x = 900 gives dx = 360, with the cursor at 540 and the
                    // view scrolled by 360.
                    float dx = x - width / 2;
                    if (dx <= 0) {
                        layoutParams_mother.setMargins((int) x, 0, 0, 0);
                    } else {
                        layoutParams_mother.setMargins(width / 2, 0, 0, 0);
                    }
                    // Skipped while the user is dragging, so automatic scrolling does not fight
                    // the finger.
                    if (!bhs_mother.isTouching()) {
                        bhs_mother.smoothScrollTo((int) dx, 0);
                    }
                }
                float x = cmdv.convertPositionX(position);
                float dx = x - width / 2;
                if (dx <= 0) {
                    layoutParams.setMargins((int) x, 0, 0, 0);
                } else {
                    layoutParams.setMargins(width / 2, 0, 0, 0);
                }
                if (!bhs.isTouching()) {
                    bhs.smoothScrollTo((int) dx, 0);
                }

                /*宫缩*/
                float xTOCO = cmdv_toco.convertPositionX(position);
                float dxTOCO = xTOCO - width / 2;
                if (dxTOCO <= 0) {
                    layoutParams_toco.setMargins((int) xTOCO, 0, 0, 0);
                } else {
                    layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                }
                if (!bhs_toco.isTouching()) {
                    bhs_toco.smoothScrollTo((int) dx, 0);
                }
            }

            @Override
            public void onTick(long consumedTimeInMillis) {
                tv_time.setText("当前时间：" + DateTimeTool.million2mms(this.getConsumedTime()));
                try {
                    if (position >= frhs.size()) {
                        return;
                    }
                    int fhr = 0;
                    int toco = 0;
                    int fhr2 = 0;
                    int mom_fhr = 0;
                    fhr = frhs.get(position);
                    toco = tocos.get(position);
                    fhr2 = frhs2.get(position);
                    //画绿线
                    cmdv.add2Position(position);
                    cmdv.postInvalidate();
                    /*画宫缩*/
                    cmdv_toco.add2Position(position);
                    cmdv_toco.postInvalidate();

                    if (isFetal) {
                        mom_fhr = m_frhs.get(position);
                        cmdv_mother.add2Position(position);//远程医疗
                        cmdv_mother.postInvalidate();
                    }
                    position++;

                    tv_toco.setText(toco + "");
                    // A zero sample is shown as "--". Other values keep only their low 8 bits.
                    tv_taixin.setText(fhr == 0 ? "--" : String.valueOf(fhr & 0xff));
                    tv_taixin1.setText(fhr2 == 0 ? "--" : String.valueOf(fhr2 & 0xff));
                    if (isFetal) {
                        tv_taixin_mother.setText(mom_fhr == 0 ? "--" : String.valueOf(mom_fhr & 0xff));
                    }
                    /*胎心率分区*/
                    if (fhr >= minFHR && fhr <= maxFHR) {
                        tv_taixin.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.monitor_green));
                        tv_heart.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.monitor_green));
                        iv_heart.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                        tv_heart.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                        iv_heart.setImageResource(R.mipmap.red_heart_small);
                    }
                    if (fhr2 >= minFHR && fhr2 <= maxFHR) {
                        tv_taixin1.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.purple));
                        tv_heart1.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.purple));
                        iv_heart1.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin1.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                        tv_heart1.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                        iv_heart1.setImageResource(R.mipmap.red_heart_small);
                    }
                    if (isFetal) {//母体心率分区
                        // The mother-heart band is 70 to 120 inclusive, matching the safe band set
                        // in initDrawMotherView.
                        if (mom_fhr >= 70 && mom_fhr <= 120) {
                            tv_taixin_mother.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.monitor_green));
                            tv_heart_mother.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.monitor_green));
                            iv_heart_mother.setImageResource(R.mipmap.heart_blue);
                        } else {
                            tv_taixin_mother.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                            tv_heart_mother.setTextColor(CloudDetailsActivity.this.getResources().getColor(R.color.red0));
                            iv_heart_mother.setImageResource(R.mipmap.red_heart_small);
                        }
                        float x = cmdv_mother.convertPositionX(position);
                        float dx = x - width / 2;
                        if (dx <= 0) {
                            layoutParams_mother.setMargins((int) x, 0, 0, 0);
                        } else {
                            layoutParams_mother.setMargins(width / 2, 0, 0, 0);
                        }
                        if (!bhs_mother.isTouching()) {
                            bhs_mother.smoothScrollTo((int) dx, 0);
                        }
                    }
                    float x = cmdv.convertPositionX(position);
                    float dx = x - width / 2;
                    if (dx <= 0) {
                        // Inside the first half screen the cursor is placed 3 px left of the
                        // point.
                        layoutParams.setMargins((int) x - 3, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(width / 2, 0, 0, 0);
                    }
                    if (!bhs.isTouching()) {
                        bhs.smoothScrollTo((int) dx, 0);
                    }
                    float xToco = cmdv_toco.convertPositionX(position);
                    float dxToco = xToco - width / 2;
                    if (dxToco <= 0) {
                        layoutParams_toco.setMargins((int) x - 3, 0, 0, 0);
                    } else {
                        layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                    }
                    jindu.requestLayout();
                    jindu_toco.requestLayout();
                    if (!bhs_toco.isTouching()) {
                        bhs_toco.smoothScrollTo((int) dxToco, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // Draws the final step before resetting. pausedTime returns to 0, so the next play
                // starts from the beginning.
                onTick(duration);
                playing = false;
                pausedTime = 0;
                iv_play.setImageResource(R.mipmap.btn_play);
                ToastUtil.show(getApplicationContext(), "播放结束");
                if (pcmPlayer != null) {
                    pcmPlayer.stop();
                }

                if (player != null) {
                    player.stop();
                }
            }

            @Override
            public void onExtra(long arg0, long arg1, long arg2) {
            }

            @Override
            public void onRestart() {
                pausedTime = 0;
                position = 0;
                cmdv.reset();
                bhs.smoothScrollTo(0, 0);
                cmdv_toco.reset();
                bhs_toco.smoothScrollTo(0, 0);
                init();
            }
        };
        // The touch listeners call countDownTimer, so they are installed only after it exists.
        chsOnTouchListener();
    }

    private void chsOnTouchListener() {
        // Touch-down records the scroll position and pauses. Touch-up turns the scrolled distance
        // into a time shift and restarts the timer there. Lifting always resumes playback, even if
        // it was paused before the drag. Returning false lets the scroll view still handle the
        // gesture.
        bhs.setOnTouchListener(new View.OnTouchListener() {
            public int scrollX1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下屏幕事件
                        playing = false;
                        scrollX1 = bhs.getScrollX();
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                        if (pcmPlayer != null) {
                            pcmPlayer.stop();
                        }
                        if (player != null) {
                            player.stop();
                        }
                        iv_play.setImageResource(R.mipmap.btn_play);
                        Log.e("手势监听", "bhs chsOnTouchListener ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_MOVE://手指在屏幕上移动事件
                        break;

                    case MotionEvent.ACTION_UP://手指抬离屏幕事件
                        playing = true;
                        int scrollX2 = bhs.getScrollX();
                        diffTime = cmdv.reconvertXDiff(scrollX2 - scrollX1);
                        // The drag distance is converted to seconds by reconvertXDiff, and
                        // fractional seconds are kept. A diffTime of 12.7 adds 12,700 ms to
                        // pausedTime. Dragging left gives a negative difference, which moves the
                        // offset back.
                        newOffset = pausedTime + (long) (diffTime * 1000l);
                        countDownTimer.cancel();
                        countDownTimer.startAt(newOffset);
                        Log.e("手势监听", "bhs chsOnTouchListener ACTION_UP");
                        break;
                }
                return false;
            }
        });
//远程医疗
        bhs_mother.setOnTouchListener(new View.OnTouchListener() {
            public int scrollX1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same as the bhs listener, but it reads bhs_mother's scroll and converts the
                // distance with cmdv_mother's scale.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下屏幕事件

                        playing = false;
                        scrollX1 = bhs_mother.getScrollX();
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                        if (pcmPlayer != null) {
                            pcmPlayer.stop();
                        }
                        if (player != null) {
                            player.stop();
                        }
                        iv_play.setImageResource(R.mipmap.btn_play);
                        break;

                    case MotionEvent.ACTION_MOVE://手指在屏幕上移动事件
                        break;

                    case MotionEvent.ACTION_UP://手指抬离屏幕事件
                        playing = true;
                        int scrollX2 = bhs_mother.getScrollX();
                        diffTime = cmdv_mother.reconvertXDiff(scrollX2 - scrollX1);
                        newOffset = pausedTime + (long) (diffTime * 1000l);
                        countDownTimer.cancel();
                        countDownTimer.startAt(newOffset);
                        break;
                }
                return false;
            }
        });

        bhs_toco.setOnTouchListener(new View.OnTouchListener() {
            public int scrollX1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same as the bhs listener, but it reads bhs_toco's scroll and converts the
                // distance with cmdv_toco's scale.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下屏幕事件
                        playing = false;
                        scrollX1 = bhs_toco.getScrollX();
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                        if (pcmPlayer != null) {
                            pcmPlayer.stop();
                        }
                        if (player != null) {
                            player.stop();
                        }
                        iv_play.setImageResource(R.mipmap.btn_play);
                        Log.e("手势监听", "bhs_toco chsOnTouchListener ACTION_DOWN");
                        break;

                    case MotionEvent.ACTION_MOVE://手指在屏幕上移动事件
                        break;

                    case MotionEvent.ACTION_UP://手指抬离屏幕事件
                        playing = true;
                        int scrollX2 = bhs_toco.getScrollX();
                        diffTime = cmdv_toco.reconvertXDiff(scrollX2 - scrollX1);
                        newOffset = pausedTime + (long) (diffTime * 1000l);
                        countDownTimer.cancel();
                        countDownTimer.startAt(newOffset);
                        Log.e("手势监听", "bhs_toco chsOnTouchListener ACTION_UP");
                        break;
                }
                return false;
            }
        });
    }

    private void setSatausData() {
        // Status values other than 1, 2 and 3 leave the button and the tip as they were.
        if (status == 1) {//未
            tipLayout.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.mipmap.ask_doctor);
            tv_status.setText("问医生");
        } else if (status == 2) {//待
            iv_status.setImageResource(R.mipmap.wait_reply);
            tv_status.setText("等待回复");
            tipLayout.setVisibility(View.GONE);
        } else if (status == 3) {//已
            iv_status.setImageResource(R.mipmap.check_reply);
            tv_status.setText("已回复");
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        initView();
        initDrawView();
        initDrawMotherView();
        initDrawViewCoto();
        init();
        recordDao = new RecordDao(context);
        getImgUrl();
    }

    @Override
    protected void onResume() {
        // Both the AI-visibility and the details requests are repeated on every resume.
        super.onResume();
        showAi();
        getData();
    }

    /*时间指针拖动初始化*/
    private void init() {
        // The cursor params are read from the views here, then the cursors start at each chart's
        // left padding, where time zero is drawn.
        layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
        layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
        layoutParams_mother = (FrameLayout.LayoutParams) jindu_mother.getLayoutParams();
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_mother.setMargins(cmdv_mother.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
    }

    /*胎心率画布初始化*/
    private void initDrawView() {
        // The scroll view is made exactly one screen wide. The x axis spans minute × 60 seconds
        // (for example 20 gives 1200). y runs from 40 to 220 with limits at 60 and 210.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams p = bhs.getLayoutParams();
        p.width = width;
        bhs.setLayoutParams(p);
        cmdv.setxMax(minute * 60);
        cmdv.setxMin(0);
        cmdv.setyMax(220);
        cmdv.setyMin(40);
        cmdv.setLimitMin(60);
        cmdv.setLimitMax(210);
        cmdv.setSafeMax(maxFHR);
        cmdv.setSafeMin(minFHR);
    }

    /*远程医疗数据画布初始化*/
    private void initDrawMotherView() {
        // Same layout as the fetal chart, but its safe band is 70 to 120.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams p = bhs_mother.getLayoutParams();
        p.width = width;
        bhs_mother.setLayoutParams(p);
        cmdv_mother.setxMax(minute * 60);
        cmdv_mother.setxMin(0);
        cmdv_mother.setyMax(220);
        cmdv_mother.setyMin(40);
        cmdv_mother.setLimitMin(60);
        cmdv_mother.setLimitMax(210);
        cmdv_mother.setSafeMax(120);
        cmdv_mother.setSafeMin(70);
    }

    /*宫缩画布初始化*/
    private void initDrawViewCoto() {
        // Contraction chart with y from 0 to 110 and limits at 0 and 100. It uses a blue colour
        // for out-of-band segments and no red points.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        ViewGroup.LayoutParams p = bhs_toco.getLayoutParams();
        p.width = width;
        bhs_toco.setLayoutParams(p);
        cmdv_toco.setxMax(minute * 60);
        cmdv_toco.setxMin(0);
        cmdv_toco.setyMax(110);
        cmdv_toco.setyMin(0);
        cmdv_toco.setLimitMin(0);
        cmdv_toco.setLimitMax(100);
        cmdv_toco.setSafeMax(maxFHR);
        cmdv_toco.setSafeMin(minFHR);

        cmdv_toco.setDefaltNonormalColor(getResources().getColor(R.color.monitor_blue));
        cmdv_toco.setHuaxianJianDuan(100);
        cmdv_toco.setIsdrawRedPoints(false);
    }

    /*暂定播放*/
    private void pause() {
        // Does nothing when playback is already stopped. Otherwise it keeps the consumed time so
        // play can resume from it.
        if (playing) {
            pausedTime = countDownTimer.getConsumedTime();
            countDownTimer.cancel();
            if (pcmPlayer != null) {
                pcmPlayer.stop();
            }
            if (player != null) {
                player.stop();
            }

            iv_play.setImageResource(R.mipmap.btn_play);
            playing = !playing;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (626 == from_zixun) {
                    finish();
                } else if (status == 1 && !outDateFlag) {
                    showWYDialog();

                } else {
                    finish();
                }
                break;
            case R.id.iv_again:
                if (countDownTimer != null) {
                    countDownTimer.restart();
                }
                playing = true;
                break;
            case R.id.iv_pause:
                pause();
                break;
            case R.id.iv_play:
                if (playing) {
                    if (countDownTimer != null) {
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                    }
                    if (pcmPlayer != null) {
                        pcmPlayer.stop();
                    }
                    if (player != null) {
                        player.stop();
                    }
                    if (iv_play != null) {
                        iv_play.setImageResource(R.mipmap.btn_play);
                    }
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.startAt(pausedTime);
                    }
                }
                // The flag flips in both branches, so play and pause alternate on each click.
                playing = !playing;
                break;
            case R.id.iv_status:
                wenyi();
                break;
            case R.id.iv_taiyin:
                if (!WTXUtils.isDoubleClick()) {
                    uploadTaiyin();
                }
                break;
            case R.id.la_download:
                if (TextUtils.isEmpty(imgUrl)) {
                    return;
                }
                Intent intent_img = new Intent(context, MonitorPreviewActivity.class);
                intent_img.putExtra("url", imgUrl);
                startActivity(intent_img);
                break;
            case R.id.ll_share:
                showPopwindow();
                break;
            case R.id.tip_close:
                tipLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void wenyi() {
        // Starts the ask flow when status is 1 and opens the reply screen otherwise. In-hospital
        // records (inside equal to "1") post the question directly. For other records, a recording
        // at least m_time_log minutes long (default 20, so 1,200,000 ms) is checked against server
        // status -1 first. The branches differ in whether dialogFlag is set before checkAiAsk.
        // Example: jianceshichang "1500000" passes the check, and "900000" goes straight to the
        // shorter-record branch.
        if (status == 1) {
            if (NetsUtils.isNetWorkConnected(CloudDetailsActivity.this)) {
                if ("1".equals(res.getData().getInside())) {//院内用户
                    askDoctor(jianceId);
                } else {
                    if (SPUtils.getBoolean(context, "inOnLine", false)) {
                        Log.e("11111", "wenyi: 1" + SPUtils.getBoolean(context, "inOnLine", false));

                        if (Integer.valueOf(res.getData().getJianceshichang()) >= SPUtils.getInt(this, "m_time_log", 20) * 60 * 1000) {
                            if (res.getData().getStatus() == -1) {
                                ToastUtil.showShortToast(context, res.getMsg());
                            } else {
                                Log.e("11111", "wenyi: 2" + SPUtils.getBoolean(context, "inOnLine", false));
                                chargeDialog();
                            }
                        } else {
                            Log.e("11111", "wenyi: 3" + SPUtils.getBoolean(context, "inOnLine", false));
                            showConfirmDialog();
                        }

                    } else {
                        if (Integer.valueOf(res.getData().getJianceshichang()) >= SPUtils.getInt(this, "m_time_log", 20) * 60 * 1000) {
                            if (res.getData().getStatus() == -1) {
                                ToastUtil.showShortToast(context, res.getMsg());
                            } else {
                                Log.e("11111", "wenyi: 4" + SPUtils.getBoolean(context, "inOnLine", false));
                                dialogFlag = true;
                                checkAiAsk();
                            }
                        } else {
                            checkAiAsk();
                        }
                    }
                }
            } else {
                ToastUtil.showShortToast(context, getString(R.string.net_excep_txt));
            }
        } else if (status == 2) {
            pause();
            Intent intent = new Intent(context, ReplyDetailsActivity.class);
            intent.putExtra("jianceId", jianceId);
            intent.putExtra("yuanIorO", res.getData().getInside());
            intent.putExtra("wait", "等待回复");
            startActivity(intent);
        } else if (status == 3) {
            pause();
            Intent intent = new Intent(context, ReplyDetailsActivity.class);
            intent.putExtra("jianceId", jianceId);
            intent.putExtra("yuanIorO", res.getData().getInside());
            intent.putExtra("wait", "已回复");
            startActivity(intent);
        }
    }

    private void canAsk() {
        // Asks whether the record's hospital accepts questions. The reply arrives on code 11.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("hospitalId", res.getData().getHospitalid());
            NetsUtils.requestGet(context, map, Urls.CAN_ASK_URL, handler, 11);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void goAskDocActivity() {
        // Opens the ask screen without the ai_ask extra. The paid paths set that extra.
        Intent intent = new Intent(context, AskDoctorActivity.class);
        intent.putExtra("jianceId", "" + jianceId);
        intent.putExtra("inside_value", res.getData().getInside());
        startActivity(intent);
    }

    private void chargeDialog() {
        // Sets dialogFlag so the next AI-ask reply shows the fee dialog. The body is the same as
        // showConfirmDialog.
        dialogFlag = true;
        checkAiAsk();
    }

    private void showConfirmDialog() {
        dialogFlag = true;
        checkAiAsk();
    }

    private void askDoctor(String jianceId) {
        // Posts an in-hospital question with empty text fields and jianceId appended to the URL.
        // Success moves status to 2 through reply code 2.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("question", "");
            map.put("inside", "1");
            map.put("intentions", "");
            map.put("mood", "");
            map.put("linkManMobile", "");
            NetsUtils.requestPost(context, map, Urls.POST_ASK_DOCTOR+jianceId, handler, 2);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    private void showPopwindow() {
        //创建popwindow布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        View view = inflater.inflate(R.layout.popwindowlayout, null);
        //创建popwindow
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置背景半透明
        backgroundAlpha(CloudDetailsActivity.this, 0.5f);
        //实现窗口出现消失动画效果
        window.setAnimationStyle(R.style.mypopwindow_anim_style);

        window.showAtLocation((View) findViewById(R.id.share), Gravity.BOTTOM, 0, 0);

        TextView textView = (TextView) view.findViewById(R.id.tv_cancelshare);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                backgroundAlpha(CloudDetailsActivity.this, 1f);
            }
        });

        LinearLayout ll_wchatfriends = (LinearLayout) view.findViewById(R.id.wchatfriends);
        ll_wchatfriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        LinearLayout ll_wchatfriend = (LinearLayout) view.findViewById(R.id.weichatfriend);
        ll_wchatfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        LinearLayout ll_sina = (LinearLayout) view.findViewById(R.id.sina);
        ll_sina.setVisibility(View.INVISIBLE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(CloudDetailsActivity.this, 1f);
            }
        });
    }

    private void share(SHARE_MEDIA media) {
        // Both targets share the same link built from jianceId and the same title and thumbnail.
        // Only the description differs.
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            UMWeb web = new UMWeb("https://share.example/taiyin/new.php?id=" + jianceId);
            web.setTitle("「微胎心」让每个宝宝把心跳与妈妈分享~");
            web.setDescription("「微胎心」让每个宝宝把心跳与妈妈分享~");
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
            new ShareAction(this).withMedia(web)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share();
        } else {
            UMWeb web = new UMWeb("https://share.example/taiyin/new.php?id=" + jianceId);
            web.setTitle("「微胎心」让每个宝宝把心跳与妈妈分享~");
            web.setDescription("聆听宝宝的声音，感受幸福的气息");
            web.setThumb(new UMImage(context, BitmapFactory.decodeResource(getResources(), R.mipmap.umeng_share)));
            new ShareAction(this).withMedia(web)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share();
        }
    }

    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Changes the whole window's alpha, with FLAG_DIM_BEHIND added, and applies the updated
        // attributes.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 费用弹窗
     *
     * @param content
     */
    private void showAskDialog(String content) {
        /**
         * 判断是否是院内用户
         */
        if (!SPUtils.getBoolean(context, "inOnLine", false) && TextUtils.isEmpty(content)) {
            // Reached only when the inOnLine preference is false and there is no fee message. The
            // flow then goes straight to canAsk without a dialog.
            canAsk();
        } else {
            // The fee dialog cannot be cancelled. Its agree button is the only way on to canAsk.
            // It is not shown while the activity is finishing.
            final AffirmAskDialog dialog = new AffirmAskDialog(this, R.style.Custom_Progress, 2, content);
            dialog.setCancelable(false);
            dialog.setOnclick(new AffirmAskDialog.onClickImagAgree() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    canAsk();
                }
            });
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    private void uploadTaiyin() {
        // Uploads the audio file whose path the database stores for jianceId, as a multipart field
        // named taiyin. Any earlier progress dialog is cleared first, and the reply arrives on
        // code 1.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.setDialogNull();
            CustomProgress.show(this, "上传胎音文件中...", false, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("jianceId", jianceId);
            LinkedHashMap<String, String> map2 = new LinkedHashMap<>();
            map2.put("taiyin", new RecordDao(this).querySound(jianceId));
            NetsUtils.upload2(context, map, map2, Urls.POST_UPLOADTAIYIN, handler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }


    @Override
    protected void onDestroy() {
        /*销毁播放音频的播放器*/
        super.onDestroy();
        if (pcmPlayer != null) {
            pcmPlayer.stop();
            pcmPlayer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (player != null) {
            if(player.isPlaying()){
                player.pause();
            }
            player.stop();
            player.release();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrollChanged(CurveHorizontalScrollView horizontalScrollView, int x, int y, int oldx, int oldy) {
        if (horizontalScrollView == bhs) {
            bhs_toco.scrollTo(x, y);
            bhs_mother.scrollTo(x, y);
        } else if (horizontalScrollView == bhs_mother) {
            bhs_toco.scrollTo(x, y);
            bhs.scrollTo(x, y);
        } else if (horizontalScrollView == bhs_toco) {
            bhs.scrollTo(x, y);
            bhs_mother.scrollTo(x, y);
        }
    }

    @Subscribe
    public void onEventMainThread(JianHuState state) {//监护状态变化
        status = state.state;
        setSatausData();
    }

    private boolean goPay;

    @Subscribe
    public void onEventMainThread(PayEvent event) {//收到支付消息
        if (event.getCode() == 1 && goPay) {
            Intent intent = new Intent(context, AskDoctorActivity.class);
            intent.putExtra("jianceId", "" + jianceId);
            intent.putExtra("inside_value", res.getData().getInside());
            intent.putExtra("ai_ask", true);
            startActivity(intent);
            finish();
            goPay = false;
        }
    }

    @Subscribe
    public void onEventMainThread(WebPayStatus event) {//收到支付消息
        if (event.getCode() == -1) {

        } else if (event.getCode() == 0 && goPay) {
            Intent intent = new Intent(context, AskDoctorActivity.class);
            intent.putExtra("jianceId", "" + jianceId);
            intent.putExtra("inside_value", res.getData().getInside());
            intent.putExtra("ai_ask", true);
            startActivity(intent);
            goPay = false;
            finish();
        } else if (event.getCode() == 1) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        try {
            if ((e.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
                {// 监听手机返回键
                    if (626 == from_zixun) {
                        finish();
                        return true;
                    } else if (status == 1 && !outDateFlag) {
                        showWYDialog();

                    } else {
                        finish();
                        return true;
                    }
                    return true;
                }

            } else {
                return super.onKeyDown(keyCode, e);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return true;
    }

    private void showWYDialog() {
        // The view with id posButton runs the ask flow and closes the dialog. The view with id
        // cancle closes the dialog and leaves the screen.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(CloudDetailsActivity.this, R.style.Dialog);
        View view = layoutInflater.inflate(R.layout.dialog_show_wenyi, null);
        TextView dialogMsg = (TextView) view.findViewById(R.id.cancle);
        TextView dialogTitle = (TextView) view.findViewById(R.id.posButton);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialogTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wenyi();
                dialog.dismiss();
            }
        });

        dialogMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    public static void verifyStoragePermissions(Activity activity) {

        try {
            //检测是否有写的权限
            int permission = ActivityCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
        private static String[] PERMISSIONS_STORAGE =
                        {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };

    private void showAi(){

        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("adviceId", jianceId);
            NetsUtils.requestGet(context, map, Urls.SHOW_AI, handler, 111011);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * The value 1 shows the AI report entry, and any other value hides it. It starts at 0.
     */
    private int showAi;
}
