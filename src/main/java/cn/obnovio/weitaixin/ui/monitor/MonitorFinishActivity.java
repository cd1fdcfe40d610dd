/*
 * Shows a finished fetal-monitoring record, uploads it to the server and replays it on screen.
 * initData takes the first record that RecordDao.alrerRecord returns for the device UUID and
 * decodes its JSON into per-sample lists. It then sets up the heart-rate and contraction curve
 * views, builds an ExpendableCountDownTimer for playback and starts the upload at once. The upload
 * runs as a chain through the shared handler: uploadData posts the monitoring data, and the reply
 * (what 10001 or 10011) stores jianceId and, when isAll is set, calls uploadTaiyin. The audio
 * reply (what 112411) then opens the ask-doctor page or the cloud detail page, or shows a waiting
 * state. During playback each timer tick advances one sample index that drives both curves, the
 * value labels and the scroll position, while the MP3 or PCM audio plays alongside; dragging
 * either curve pauses playback and seeks by the dragged distance.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.garrerix.bluetooth.data.ByteEntity;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.db.RecordDao;
import cn.obnovio.weitaixin.db.TutelagePackageData;
import cn.obnovio.weitaixin.db.bean.Record;
import cn.obnovio.weitaixin.net.GZIP;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.main.bean.ResponseBean;
import cn.obnovio.weitaixin.ui.monitor.bean.AskDoctorResp;
import cn.obnovio.weitaixin.ui.monitor.bean.JianCeBean;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.ui.monitor.util.ExpendableCountDownTimer;
import cn.obnovio.weitaixin.ui.monitor.util.JianhuDataUtils;
import cn.obnovio.weitaixin.ui.monitor.util.SPUUIDUtils;
import cn.obnovio.weitaixin.ui.monitor.widget.UploadDialog;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveHorizontalScrollView;
import cn.obnovio.weitaixin.ui.monitor.widget.monitor.CurveMonitorPlayView;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomDialog;
import cn.obnovio.weitaixin.widget.audioplayer.PCMPlayer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc:停止监测后展示的页面
 */
public class MonitorFinishActivity extends BaseActivity implements View.OnClickListener, CurveHorizontalScrollView.ScrollViewListener {
    private Context mContext;
    private TextView tv_time, tv_heart, tv_heart1, tv_status,
            tv_taixin, tv_taixin1, taiyinTv, tv_toco;

    private TutelagePackageData tutelagePackageData;

    private ImageView taiyinIv;
    private ImageView iv_heart, iv_heart1;
    ImageView tipClose;
    private ImageView iv_play, iv_pause;
    private ImageView iv_again, iv_status;
    /**
     * Parallel per-sample lists filled by initAllPoints; index i of each list holds sample i, and
     * the timer's onTick reads all of them at the same position.
     */
    List<Integer> frhs = new ArrayList<>();
    List<Integer> frh2 = new ArrayList<>();
    List<Integer> tocos = new ArrayList<>();
    List<Integer> taidongs = new ArrayList<>();

    CustomDialog customDialog;
    AskDoctorResp resp;
    RelativeLayout rl_askDoc;
    private RelativeLayout rl_taixin1, rl_taiyin;
    private CurveHorizontalScrollView bhs_toco, bhs;
    private LinearLayout jindu, jindu_toco;
    private int width;
    private FrameLayout.LayoutParams layoutParams_toco;
    private CurveMonitorPlayView cmdv_toco, cmdv;
    private ArrayList<ByteEntity> list;
    private Record record;
    private RecordDao recordDao;
    private FrameLayout.LayoutParams layoutParams;
    /**
     * Starts true, so the automatic upload from initData chains the audio upload after the data
     * upload; uploadDialog sets it per user choice.
     */
    private boolean isAll = true;//是否上传全部（监护数据及胎音）
    /**
     * Server id of the uploaded record, taken from the data-upload reply or from
     * record.getCloudRecordId() when the record was already uploaded; the audio upload, the detail
     * pages and setAddress all send it.
     */
    private String jianceId;
    /**
     * Normal heart-rate band: values from 110 to 160 inclusive are drawn green in onTick, and the
     * same pair is passed to both curves as their safe range.
     */
    private int minFHR = 110;
    private int maxFHR = 160;
    /**
     * Chart length in minutes; initData replaces the default with WTXUtils.monitorType(duration),
     * and both curves use minute * 60 as their x-axis maximum in seconds, e.g. 20 gives 1200.
     */
    private int minute = 20;
    /**
     * Stays false until the upload-audio button is tapped on a record whose getInside() is "1";
     * while false, uploadData applies the is_upload duration and data checks.
     */
    private boolean isInside;


    /**
     * Created in config only when there is sample data; stays null otherwise, which is why the
     * click handlers check it.
     */
    private ExpendableCountDownTimer countDownTimer;
    private MediaPlayer player;
    private PCMPlayer pcmPlayer;
    private boolean playing; //判断是否播放完或者是暂停 或者没开始
    private long pausedTime; //暂停时的时间

    private String soundPath;//胎音文件路径
    /**
     * Record duration in milliseconds (the same unit as uploadData's 600000 ms check); config uses
     * it as the timer's total length and as the denominator for PCM seeking.
     */
    private int monitorLong;


    /**
     * Binds every view and click listener; mContext is assigned here and is read later by
     * initData, the handler and the timer callbacks.
     */
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_monitor_finished);
        mContext = MonitorFinishActivity.this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("监护完成");
        bhs = (CurveHorizontalScrollView) findViewById(R.id.bhs);
        cmdv = (CurveMonitorPlayView) findViewById(R.id.cmdv);

        bhs_toco = (CurveHorizontalScrollView) findViewById(R.id.bhs_toco);
        cmdv_toco = (CurveMonitorPlayView) findViewById(R.id.cmdv_toco);

        tv_taixin = (TextView) findViewById(R.id.tv_taixin);
        iv_heart = (ImageView) findViewById(R.id.iv_heart);
        tv_heart = (TextView) findViewById(R.id.tv_heart);
        rl_taixin1 = (RelativeLayout) findViewById(R.id.rl_taixin1);
        tv_taixin1 = (TextView) findViewById(R.id.tv_taixin1);
        iv_heart1 = (ImageView) findViewById(R.id.iv_heart1);
        tv_heart1 = (TextView) findViewById(R.id.tv_heart1);
        tv_toco = (TextView) findViewById(R.id.tv_toco);
        jindu = (LinearLayout) findViewById(R.id.jindu);
        jindu_toco = (LinearLayout) findViewById(R.id.jindu_toco);
        rl_taiyin = (RelativeLayout) findViewById(R.id.rl_taiyin);
        taiyinIv = (ImageView) findViewById(R.id.iv_taiyin);
        taiyinTv = (TextView) findViewById(R.id.tv_taiyin);
        rl_askDoc = (RelativeLayout) findViewById(R.id.rl_ask_doc);
        tipLayout = (RelativeLayout) findViewById(R.id.tip_layout);
        tipClose = (ImageView) findViewById(R.id.tip_close);
        // The close icon only hides the tip panel; nothing else depends on it.
        tipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipLayout.setVisibility(View.GONE);
            }
        });

        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_pause = (ImageView) findViewById(R.id.iv_pause);
        iv_again = (ImageView) findViewById(R.id.iv_again);

        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_status = (ImageView) findViewById(R.id.iv_status);

        iv_play.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        taiyinIv.setOnClickListener(this);
        iv_status.setOnClickListener(this);
        iv_again.setOnClickListener(this);
        taiyinIv.setOnClickListener(this);
    }

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    //    申请权限
    public static void verifyStoragePermissions(Activity activity) {
        try {
            // Only the write permission is checked; when it is missing, both storage permissions
            // are requested together under request code 1.
            int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没写的权限去申请
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One Handler receives every network reply in this screen, and the what code tells which
     * request it answers; because it is built with no Looper argument, it binds to the thread that
     * calls initHandler.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            AskDoctorResp askDoctorResp;

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Reply to uploadTaiyin. The progress dialog is closed first, and every
                    // failure path (empty parse, status other than 1, exception) falls back to
                    // toTaiyinDefault so the user can retry.
                    case 112411://上传音频文件返回
                        if (customDialog != null) customDialog.dismiss();
                        try {
                            String obj = msg.obj + "";
                            String json = ParserNetsData.parser(mContext, obj);
                            Log.e("TAG", "aaaaaa:2 " + json);
                            if (TextUtils.isEmpty(json)) {
                                toTaiyinDefault();
                                return;
                            }
                            TestModel model = ParserNetsData.fromJson(json, TestModel.class);
                            // Status 1 marks the audio as uploaded in the local database; only
                            // then may the location be posted and the flow move on.
                            if (model.getStatus() == 1) {
                                //此时正式结束
                                recordDao.updateStatusTaiyin(jianceId, "1");
                                // isAddressUp becomes false once setAddress runs, so the address
                                // is posted at most once per activity instance.
                                if (isAddressUp) initLimits();//上传地理位置信息
                                //步骤提示
                                if ("1".equals(needAsk)) {
                                    Intent intent = new Intent(context, AskDoctorActivity.class);
                                    intent.putExtra("jianceId", "" + jianceId);
                                    intent.putExtra("inside_value", "0");
                                    intent.putExtra("special", true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // With no network, only the ask section is shown. Online, the
                                    // monitor-location flag decides between staying here in a
                                    // waiting state and moving to the cloud detail page, which
                                    // finishes this activity.
                                    if (NetsUtils.isNetWorkConnected(mContext)) {
                                        if (SPUtil.getMoniotrLocation(MonitorFinishActivity.this)) {
                                            rl_taiyin.setVisibility(View.GONE);
                                            rl_askDoc.setVisibility(View.VISIBLE);
                                            iv_status.setImageResource(R.mipmap.wait_reply);
                                            tv_status.setText("等待回复");
                                        } else {
                                            gotoCloudDetails();
                                        }
                                    } else {
                                        rl_taiyin.setVisibility(View.GONE);
                                        rl_askDoc.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                //音频文件上传失败
                                toTaiyinDefault();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toTaiyinDefault();
                        }
                        break;
                    // Reply to the superId "1" endpoint. Here ResponseBean.data holds the new
                    // jianceId.
                    case 10001://上传监护和音频
                        // When isAll is true, the dialog is left open on purpose: uploadTaiyin
                        // dismisses it and shows its own, or the offline branch below closes it.
                        if (!isAll) if (customDialog != null) customDialog.dismiss();
                        try {
                            String obj = msg.obj + "";
                            String json = ParserNetsData.parser(mContext, obj);
                            Log.e("TAG", "aaaaaa:1 " + json);
                            if (TextUtils.isEmpty(json)) {
                                toDefaultMonitorstate();
                                ToastUtil.show(MonitorFinishActivity.this, getString(R.string.net_excep_txt));
                                customDialog.dismiss();
                                return;
                            }
                            ResponseBean responseBean = ParserNetsData.fromJson(json, ResponseBean.class);
                            if (responseBean.status == 1) {
                                jianceId = responseBean.data;
                                // Stores the server id against the local record and marks the data
                                // as uploaded, so a later uploadData sees cloudRecordId and does
                                // not post again.
                                recordDao.updateStatusData(record.getLocalrecordid(), "1", record.getSoundPath(), jianceId);
                                // In the combined mode the audio upload follows straight on; in
                                // data-only mode the flow ends here with a toast and a page change
                                // or the offline state.
                                if (isAll) {//一键上传的接口 监护数据和音频都上传
                                    if (NetsUtils.isNetWorkConnected(mContext)) {
                                        Log.e("uploadData", "uploadData:上传胎音");
                                        uploadTaiyin();
                                    } else {
                                        if (customDialog != null)
                                            customDialog.dismiss();
                                    }
                                } else {
                                    Log.e("uploadData", "uploadData:不是wifi");
                                    ToastUtil.show(mContext, "监护数据上传成功");

                                    if (NetsUtils.isNetWorkConnected(mContext)) {
                                        gotoCloudDetails();
                                    } else {
                                        setExceptionState();
                                    }
                                }
                            } else {
                                toDefaultMonitorstate();
                                ToastUtil.show(mContext, responseBean.msg);
                                customDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toDefaultMonitorstate();
                            customDialog.dismiss();
                        }
                        break;
                    // Reply to the superId "0" endpoint. It works like 10001, but it parses a
                    // JianCeBean whose data also carries needAsk.
                    case 10011://上传监护和音频
                        if (!isAll) if (customDialog != null) customDialog.dismiss();
                        try {
                            String obj = msg.obj + "";
                            String json = ParserNetsData.parser(mContext, obj);
                            Log.e("TAG", "aaaaaa:0 " + json);
                            if (TextUtils.isEmpty(json)) {
                                toDefaultMonitorstate();
                                ToastUtil.show(MonitorFinishActivity.this, getString(R.string.net_excep_txt));
                                customDialog.dismiss();
                                return;
                            }
                            JianCeBean bean = ParserNetsData.fromJson(json, JianCeBean.class);
                            if (bean.getStatus() == 1) {
                                jianceId = bean.getData().getJianceId();
                                // needAsk is only set here, so after a 10001 upload it keeps its
                                // default "0" and the audio reply never opens AskDoctorActivity.
                                needAsk=bean.getData().getNeedAsk();
                                recordDao.updateStatusData(record.getLocalrecordid(), "1", record.getSoundPath(), jianceId);
                                if (isAll) {//一键上传的接口 监护数据和音频都上传
                                    if (NetsUtils.isNetWorkConnected(mContext)) {
                                        Log.e("uploadData", "uploadData:上传胎音");
                                        uploadTaiyin();
                                    } else {
                                        if (customDialog != null)
                                            customDialog.dismiss();
                                    }
                                } else {
                                    Log.e("uploadData", "uploadData:不是wifi");
                                    ToastUtil.show(mContext, "监护数据上传成功");

                                    if (NetsUtils.isNetWorkConnected(mContext)) {
                                        gotoCloudDetails();
                                    } else {
                                        setExceptionState();
                                    }
                                }
                            } else {
                                toDefaultMonitorstate();
                                ToastUtil.show(mContext, bean.getMsg());
                                customDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            toDefaultMonitorstate();
                            customDialog.dismiss();
                        }
                        break;
                }
            }
        };
    }

    //说明还没有见到医生
    private void toTaiyinDefault() {
        // Both branches show the audio-upload button and the ask section again. They differ only
        // in the status label, and that label matters: the iv_status click acts only when the text
        // equals "等待回复".
        if (SPUtil.getMoniotrLocation(this)) {
            taiyinTv.setText("上传胎音");
            taiyinIv.setImageResource(R.mipmap.btn_uploads);
            tv_status.setText("等待回复");
            iv_status.setImageResource(R.mipmap.wait_reply);
            rl_taiyin.setVisibility(View.VISIBLE);
            rl_askDoc.setVisibility(View.VISIBLE);
        } else {
            taiyinTv.setText("上传胎音");
            taiyinIv.setImageResource(R.mipmap.btn_uploads);
            tv_status.setText("问医生");
            iv_status.setImageResource(R.mipmap.ask_doctor);
            rl_taiyin.setVisibility(View.VISIBLE);
            rl_askDoc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passes the sound path and the chart length so the detail page can replay the record, then
     * finishes this activity so that Back does not return here.
     */
    private void gotoCloudDetails() {
        Intent intent = new Intent(mContext, CloudDetailsActivity.class);
        intent.putExtra("jianceId", jianceId);
        intent.putExtra("soundpath", record.getSoundPath());
        intent.putExtra("minute", WTXUtils.monitorType(record.getDuration()));
        intent.putExtra("monitor_finish", true);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the status label to the monitoring-data upload text and hides the ask-doctor section,
     * leaving the upload section visible for a retry.
     */
    private void toDefaultMonitorstate() {
        tv_status.setText("上传胎心");
        iv_status.setImageResource(R.mipmap.btn_uploads);
        rl_taiyin.setVisibility(View.VISIBLE);
        rl_askDoc.setVisibility(View.GONE);
    }

    //断网情况，不影响正常流程
    private void setExceptionState() {
        // When the monitor-location flag is on, the record counts as sent and waiting for a reply;
        // otherwise the same default retry state as a failed upload is shown.
        if(SPUtil.getMoniotrLocation(this)){//再看云州是否启用
            rl_taiyin.setVisibility(View.VISIBLE);
            rl_askDoc.setVisibility(View.GONE);
            iv_status.setImageResource(R.mipmap.wait_reply);
            tv_status.setText("等待回复");
        }else {
            toDefaultMonitorstate();
        }
    }

    /**
     * Order matters: views and curve scales are set before initAllPoints, because initAllPoints
     * builds the timer, whose callbacks use layoutParams, width and minute; the upload starts
     * last.
     */
    @Override
    public void initData() {
        // Removes the floating monitor window, because monitoring has ended once this screen
        // opens.
        MyWindowManager.removeMonitorWindow(this);//关掉悬浮球

        verifyStoragePermissions(this);
        recordDao = new RecordDao(mContext);
        // If no record is found, the method returns before any view setup, so no curves or timer
        // are built.
        List<Record> alrerRecords = recordDao.alrerRecord(SPUUIDUtils.getUUID(mContext));
        if (CommonUtil.isListEmpty(alrerRecords)) {
            ToastUtil.showShortToast(this, "系统搜索不到您的监护数据，请重新监测。");
            return;
        }
        record = alrerRecords.get(0);
        minute = WTXUtils.monitorType(record.getDuration());

        //胎音的地址
        soundPath = record.getSoundPath();
        Log.e("TAG", "initData: " + soundPath);
        String recordData = record.getRecordData();
        // getRecordData() is a JSON string of TutelagePackageData holding the parallel lists fhr1,
        // fhr2, taidong_auto, taidong and toco.
        tutelagePackageData = new Gson().fromJson(recordData, TutelagePackageData.class);
        List<Integer> fhr1 = tutelagePackageData.getFhr1();
        List<Integer> fhr2 = tutelagePackageData.getFhr2();
        List<Integer> taidong_auto = tutelagePackageData.getTaidong_auto();
        List<Integer> taidong = tutelagePackageData.getTaidong();
        List<Integer> toco = tutelagePackageData.getToco();

        monitorLong = record.getDuration();

        //如果为双胞胎显示胎心2
        if (record.getSerialNumber().contains("IHB4L"))
            rl_taixin1.setVisibility(View.VISIBLE);
        // The entity list is built only when fhr1 has samples. Otherwise list stays null,
        // initAllPoints returns early and no timer is created.
        if (fhr1 != null && fhr1.size() > 0)
            addData(fhr1, taidong_auto, taidong, toco, fhr2);

        initView();
        //胎心
        initDrawView();
        //宫缩
        initDrawViewCoto();
        init();
        //开始画整个图的点
        initAllPoints(list);
        // The upload begins as soon as the screen loads; with isAll still true, it uploads both
        // the data and the audio.
        isWifiUpload();
    }

    //添加数据到数组
    private void addData(List<Integer> fhr1, List<Integer> taidong_auto, List<Integer> taidong, List<Integer> toco, List<Integer> fhr2) {
        // Index i is read from all five lists, so each of the other four must be at least as long
        // as fhr1.
        list = new ArrayList<>();
        for (int i = 0; i < fhr1.size(); i++) {
            ByteEntity model =
                    new ByteEntity();
            model.setFhr1(fhr1.get(i));
            model.setTaidong_auto(taidong_auto.get(i));
            model.setTaidong(taidong.get(i));
            model.setToco(toco.get(i));
            model.setFhr2(fhr2.get(i));
            list.add(model);
        }
    }


    private void isWifiUpload() {
        uploadData();
    }

    /**
     * Every pause posts MonitorStateEvent(1) on the default EventBus, so subscribers elsewhere
     * learn the monitor state even when this screen only goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new MonitorStateEvent(1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_again:
                // The timer's onRestart override in config clears position, pausedTime and both
                // curves and scrolls back to the start.
                if (countDownTimer != null) countDownTimer.restart();
                break;
            case R.id.iv_play: //播放监护数据和胎音
                // Toggles play and pause. Pausing saves the consumed time so the next press
                // resumes there with startAt; after onFinish, pausedTime is 0, so the next press
                // starts from the beginning. playing is flipped after either branch.
                if (playing && countDownTimer != null) {
                    //暂停
                    pausedTime = countDownTimer.getConsumedTime();
                    countDownTimer.cancel();
                    if (pcmPlayer != null) pcmPlayer.stop();
                    if (player != null) player.stop();
                    iv_play.setImageResource(R.mipmap.btn_play);
                } else {

                    if (countDownTimer != null) countDownTimer.startAt(pausedTime);
                }

                playing = !playing;
                break;
            case R.id.iv_status:
                if (!NetsUtils.isNetWorkConnected(MonitorFinishActivity.this)) {
                    ToastUtil.show(MonitorFinishActivity.this, getString(R.string.net_excep_txt));
                    return;
                }
                String state = tv_status.getText().toString().trim();
                // The action depends on the shown label: only the waiting-for-reply state opens
                // the reply page; the other labels do nothing here.
                if ("等待回复".equals(state)) {
                    Intent intent = new Intent(mContext, ReplyDetailsActivity.class);
                    intent.putExtra("jianceId", "" + jianceId);
                    intent.putExtra("yuanIorO", "1");
                    intent.putExtra("wait", "等待回复");
                    startActivity(intent);
                }
                break;
            case R.id.iv_taiyin://上传胎音
                if (!NetsUtils.isNetWorkConnected(MonitorFinishActivity.this)) {
                    ToastUtil.show(MonitorFinishActivity.this, getString(R.string.net_excep_txt));
                    return;
                }
                if (record.getInside().equals("1")) isInside = true;
                String tv = taiyinTv.getText().toString().trim();

                // The label set by the toggle methods decides the action: the monitoring-data
                // label opens the upload-choice dialog, and the audio label uploads the audio
                // directly.
                if ("上传胎心".equals(tv)) uploadDialog();

                if ("上传胎音".equals(tv)) uploadTaiyin();
                break;
        }
    }

    private void uploadDialog() {
        UploadDialog uploadDialog = new UploadDialog(this);
        uploadDialog.show();
        // Data-only sets isAll false. Data-plus-audio sets it true and skips the data step when a
        // jianceId already exists, going straight to the audio upload.
        uploadDialog.setOperationAction(new UploadDialog.UploadTaiXinAction() {
            @Override
            public void uploadTaiXinData(Object... params) {

                uploadDialog.dismiss();
                isAll = false;
                uploadData();
            }

            @Override
            public void uploadTaiXinVoiceOrData(Object... params) {

                uploadDialog.dismiss();
                isAll = true;
                //jianceId为空时先上传监护数据
                if (TextUtils.isEmpty(jianceId))
                    uploadData();
                else//从上传胎音开始
                    uploadTaiyin();
            }
        });
    }

    //上传监护数据和胎音
    private void uploadData() {
        // A non-zero cloud id means the server already holds this record; it is reused as jianceId
        // and the user is taken to the details instead of posting a duplicate.
        if (record.getCloudRecordId() != 0) {
            Toast.makeText(context, "胎心数据已上传，请不要重复提交", Toast.LENGTH_SHORT).show();
            jianceId = String.valueOf(record.getCloudRecordId());
            Log.e("TAG", "uploadData: " + jianceId);
            gotoCloudDetails();
            return;
        }

        //非内部记录且 is_upload=1 时需要验证时长和胎心数据
        if (!isInside && SPUtils.getInt(context, "is_upload", 0) == 1) {
            // 10 * 60 * 1000 = 600000 ms, so for example a 540000 ms (9-minute) record is rejected
            // when the is_upload setting is 1.
            if (record.getDuration() < 10 * 60 * 1000) {
                // For records marked inside, the toast is suppressed, but the method still returns
                // without uploading.
                if (!record.getInside().equals("1"))
                    Toast.makeText(context, "胎心数据不满10分钟，请重新监护", Toast.LENGTH_SHORT).show();
                return;
            }

            //数值全都是0 为无效数据
            if (!hasUsefullData(tutelagePackageData)) {
                if (!record.getInside().equals("1"))
                    Toast.makeText(context, "胎心数据无效，请重新监护", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (NetsUtils.isNetWorkConnected(mContext)) {
            // Avoids showing a dialog on an activity that is already finishing.
            if (isFinishing()) return;
            customDialog = new CustomDialog();
            customDialog.createDialog1(this, "正在上传监护数据...");
            customDialog.show();

            //1.上传监护数据
            LinkedHashMap<String, String> paramsDat = new LinkedHashMap<>();
            // The full sample string is GZIP-compressed before it is sent as data; the contraction
            // string is sent as it is.
            String all = JianhuDataUtils.all(tutelagePackageData);
            String data = GZIP.compress(all);
            String toco = JianhuDataUtils.toco(tutelagePackageData);
            paramsDat.put("data", data);
            paramsDat.put("tocoData", toco);
            paramsDat.put("intentions", record.getPurposeString());
            paramsDat.put("jianceshichang", record.getDuration() + "");
            // The start and end times are stored as seconds in strings; they are multiplied by
            // 1000 to milliseconds before formatting.
            paramsDat.put("jiancetime", DateUtils.getCurrentLongToTime(Long.parseLong(record.getRecordStartTime()) * 1000));
            paramsDat.put("mood", record.getFeelingString());
            paramsDat.put("userId", SPUtil.getUserId(mContext));
            if (!TextUtils.isEmpty(record.getMonitorEndTime()))
                paramsDat.put("endTime", DateUtils.getCurrentLongToTime(Long.parseLong(record.getMonitorEndTime()) * 1000));
            paramsDat.put("yunzhou", record.getGestationalWeeks());
            paramsDat.put("isContainToco", WTXUtils.isToco(record.getSerialNumber()) + "");//宫缩 胎动数据
            paramsDat.put("changdata", WeiTaiXinApplication.getInstance().getAuto_td() + "");
            // The monitor-location flag picks both the endpoint and the reply code, and only the
            // 10011 path's reply carries needAsk.
            if (SPUtil.getMoniotrLocation(mContext)) {
                paramsDat.put("superId", "1");
                NetsUtils.requestPost(mContext, paramsDat, Urls.UPLOAD_DATA_ASKDOC, handler, 10001);
            } else {
                paramsDat.put("superId", "0");
                paramsDat.put("needAsk", "1");
                NetsUtils.requestPost(mContext, paramsDat, Urls.POST_UPLOADADVICEDATA, handler, 10011);
            }
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Sums the positive fhr1 values until the total exceeds 30 * 70 = 2100. For example, 15
     * samples of 140 give exactly 2100 and do not pass, while a 16th such sample does. Zeros are
     * skipped, so an all-zero or empty list returns false.
     */
    private boolean hasUsefullData(TutelagePackageData tutelagePackageData) {
        boolean fhr1Exit = false;
        boolean useful = false;
        if (tutelagePackageData != null && tutelagePackageData.getFhr1() != null) {
            //1.只要有一个数据不为0 有数据值
            int fhrCout = 0;
            for (Integer fhr : tutelagePackageData.getFhr1()) {
                if (fhr > 0) {
                    fhr1Exit = true;
                    fhrCout += fhr;
                    if (fhrCout > 30 * 70) {//有效胎心总和超过阈值
                        useful = true;
                        break;
                    }
                }
            }
        }
        return fhr1Exit && useful;
    }

    //上传胎音
    private void uploadTaiyin() {
        // Any dialog left from the data upload is closed and replaced, so only one progress dialog
        // is ever shown.
        if (NetsUtils.isNetWorkConnected(mContext)) {
            if (customDialog != null) {
                customDialog.dismiss();
                customDialog = null;
            }
            if (isFinishing()) return;
            customDialog = new CustomDialog();
            customDialog.createDialog1(this, "上传胎音文件中...");
            customDialog.show();

            LinkedHashMap<String, String> param = new LinkedHashMap<>();
            param.put("jianceId", jianceId);

            LinkedHashMap<String, String> params = new LinkedHashMap<>();//胎音文件路径
            // The second map lists file fields: the local audio path is sent as the multipart
            // field taiyin, alongside the jianceId text field.
            params.put("taiyin", record.getSoundPath());
            LogUtils.e("record.getSoundPath()" + record.getSoundPath());
            NetsUtils.upload2(mContext, param, params, Urls.POST_UPLOADTAIYIN, handler, 112411);
        } else {
            // Offline, both sections stay visible with the upload label restored, so the user can
            // retry later.
            taiyinTv.setText("上传胎音");
            rl_taiyin.setVisibility(View.VISIBLE);
            rl_askDoc.setVisibility(View.VISIBLE);
            ToastUtil.show(mContext, "网络异常");
        }
    }

    //回到初始进度条的位置
    private void init() {
        // Places both progress markers at the curves' left padding, the x of time zero; onRestart
        // calls this again to rewind them.
        layoutParams = (FrameLayout.LayoutParams) jindu.getLayoutParams();
        layoutParams_toco = (FrameLayout.LayoutParams) jindu_toco.getLayoutParams();
        //画上线的paddingleft  等于进度条的距离
        layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
        layoutParams_toco.setMargins(cmdv_toco.getPaddingLeft(), 0, 0, 0);
    }

    //绘制胎心
    private void initDrawView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The scroll views are sized to the screen width, and that same width is used later to
        // keep the playback marker centred.
        width = dm.widthPixels;
        ViewGroup.LayoutParams lp = bhs.getLayoutParams();
        lp.width = width;
        bhs.setLayoutParams(lp);

        // The x range is in seconds: minute 20 gives 0 to 1200. The y range of 40 to 220 frames
        // the 60 to 210 limit lines.
        cmdv.setxMax(minute * 60);    // x轴刻度最大值 (秒)
        cmdv.setxMin(0);            // x轴刻度最小值 (秒)
        cmdv.setyMax(220); //胎心yMax
        cmdv.setyMin(40); //胎心yMin
        cmdv.setLimitMin(60); //胎心 下限
        cmdv.setLimitMax(210); //胎心 上限
        cmdv.setSafeMax(maxFHR); //胎心正常最大
        cmdv.setSafeMin(minFHR); //胎心正常最小

    }

    //绘制宫缩
    private void initDrawViewCoto() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;   //获取分辨率宽度
        ViewGroup.LayoutParams lp_toco = bhs_toco.getLayoutParams();
        lp_toco.width = width;
        bhs_toco.setLayoutParams(lp_toco);

        cmdv_toco.setxMax(minute * 60); // x轴刻度最大值 (秒)
        cmdv_toco.setxMin(0); // x轴刻度最小值 (秒)
        // The contraction chart spans 0 to 110 with limit lines at 0 and 100; red points are
        // turned off, and the FHR safe band is passed only to satisfy the shared view's settings.
        cmdv_toco.setyMax(110); //宫缩yMax
        cmdv_toco.setyMin(0); //宫缩yMin
        cmdv_toco.setLimitMin(0); //宫缩下限
        cmdv_toco.setLimitMax(100); //宫缩上限
        cmdv_toco.setSafeMax(maxFHR);
        cmdv_toco.setSafeMin(minFHR);
        cmdv_toco.setDefaltNonormalColor(getResources().getColor(R.color.monitor_blue));
        cmdv_toco.setHuaxianJianDuan(100);
        cmdv_toco.setIsdrawRedPoints(false);
    }

    //绘制所有点
    private void initAllPoints(ArrayList<ByteEntity> list) {
        // A null list means there were no samples; the timer and touch listeners are then never
        // created.
        if (list == null) return;
        for (ByteEntity b : list) {
            int fhr1 = b.getFhr1();
            int fhr2 = b.getFhr2();
            int toco = b.getToco();
            int taidong = b.getTaidong();
            frhs.add(fhr1);
            frh2.add(fhr2);
            tocos.add(toco);
            taidongs.add(taidong);
        }
        // The curves receive the full data up front; playback then reveals it step by step through
        // draw2Position and add2Position.
        cmdv.setFhrs(frhs);
        cmdv.setFhrs2(frh2);
        cmdv.addRedHearts(taidongs);
        cmdv_toco.setFhrs(tocos);
        //开始调用config方法，构造计时器。
        config();
    }

    //构造回放监护数据和胎音的计时器
    private void config() {
        // The timer runs for the record's length in milliseconds with a 500 ms interval, and each
        // tick advances one sample.
        final int duration = monitorLong;//监护的时长
        countDownTimer = new ExpendableCountDownTimer(duration, 500) {
            // Sample index shared by onStart, onTick and onRestart: it is read before being
            // incremented on each tick.
            public int position;

            //开始或从偏移处继续播放
            @Override
            public void onStart(long currentTime) {
                // Both curves are cleared, then redrawn up to the new start position below, so a
                // seek does not leave old progress on screen.
                cmdv.reset();
                cmdv_toco.reset();
                iv_play.setImageResource(R.mipmap.btn_pause);
                // Offset divided by interval gives the first sample to show; for example,
                // startAt(30000) with a 500 ms interval gives position 60.
                position = (int) (getOffset() / getInterval());

                layoutParams.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
                layoutParams_toco.setMargins(cmdv.getPaddingLeft(), 0, 0, 0);
                // With no sound path, playback is silent, but the curves and labels still advance.
                if (soundPath != null) {
                    if (soundPath != null && soundPath.contains("mp3")) {
                        //播放MP3
                        try {
                            // The single MediaPlayer is reused across starts; reset() returns it
                            // to the idle state that setDataSource requires.
                            if (player == null) player = new MediaPlayer();
                            player.reset();
                            player.setDataSource(soundPath);
                            player.prepare();// 缓冲
                            player.getDuration();
                            player.getDuration();
                            if (player.isPlaying()) {
                                player.stop();
                            }
                            // MediaPlayer seeks in milliseconds, the same unit as the timer
                            // offset, so the audio and the curve stay in step.
                            if (getOffset() > 0) {
                                getOffset();
                                player.seekTo((int) getOffset());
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
                        //播放PCM
                        if (pcmPlayer == null)
                            pcmPlayer = new PCMPlayer(soundPath);
                        if (pcmPlayer.isPlay())
                            pcmPlayer.stop();
                        if (getOffset() > 0) {
                            // PCM seeking takes a fraction of the whole. For example, offset
                            // 300000 of duration 1200000 gives 0.25; values past the end are
                            // clamped to 1.
                            float percent = getOffset() * 1f / duration;
                            pcmPlayer.seekTo(percent > 1 ? 1f : percent);
                        }
                        pcmPlayer.start();
                    }
                }
                cmdv.draw2Position(position);
                cmdv_toco.draw2Position(position);
                // Marker logic: if the point lies within the first half screen, the marker moves
                // to the point's x; past that, the marker stays at width/2 and the view scrolls.
                // For width 1080 and x 900, the scroll is 360 and the marker sits at 540.
                float convertPositionX = cmdv.convertPositionX(position);
                float scrollX = convertPositionX - width / 2;
                if (scrollX <= 0) {
                    layoutParams.setMargins((int) convertPositionX, 0, 0, 0);
                } else {
                    layoutParams.setMargins(width / 2, 0, 0, 0);
                }
                // Auto-scrolling is skipped while the user's finger is on the view, so it does not
                // fight a manual drag.
                if (!bhs.isTouching()) bhs.smoothScrollTo((int) scrollX, 0);
                float curPosX = cmdv_toco.convertPositionX(position);
                float diff = curPosX - width / 2;
                if (diff <= 0) {
                    layoutParams_toco.setMargins((int) curPosX, 0, 0, 0);
                } else {
                    layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                }
                // Both views scroll to the heart-rate curve's scrollX; onScrollChanged also
                // mirrors the offset between the two views.
                if (!bhs_toco.isTouching()) bhs_toco.smoothScrollTo((int) scrollX, 0);
            }

            //每个间隔回调
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the elapsed playback time, not the remaining time.
                tv_time.setText("当前时间：" + DateTimeTool.million2mms(getConsumedTime()));
                try {
                    int toco = 0;
                    // Reading past the end of the lists throws, and the catch below absorbs it;
                    // the scroll and marker code after the try still runs.
                    int taixinInt1 = frhs.get(position);//取当前数据
                    int taixinInt2 = frh2.get(position);//取当前数据
                    toco = tocos.get(position);
                    //胎心
                    cmdv.add2Position(position);
                    cmdv.postInvalidate();
                    //宫缩
                    cmdv_toco.add2Position(position);
                    cmdv_toco.postInvalidate();
                    position++;
                    tv_toco.setText(toco + "");
                    // A zero sample is shown as "--". Other values are masked to their low 8 bits,
                    // so 140 shows as 140.
                    tv_taixin.setText(taixinInt1 == 0 ? "--" : String.valueOf(taixinInt1 & 0xFF));
                    tv_taixin1.setText(taixinInt2 == 0 ? "--" : String.valueOf(taixinInt2 & 0xFF));
                    // Zero falls below minFHR, so a missing reading is shown in red.
                    if (taixinInt1 >= minFHR && taixinInt1 <= maxFHR) {
                        tv_taixin.setTextColor(mContext.getResources().getColor(R.color.monitor_green));
                        tv_heart.setTextColor(mContext.getResources().getColor(R.color.monitor_green));
                        iv_heart.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin.setTextColor(mContext.getResources().getColor(R.color.red0));
                        tv_heart.setTextColor(mContext.getResources().getColor(R.color.red0));
                        iv_heart.setImageResource(R.mipmap.red_heart_small);
                    }
                    if (taixinInt2 >= minFHR && taixinInt2 <= maxFHR) {
                        tv_taixin1.setTextColor(mContext.getResources().getColor(R.color.monitor_green));
                        tv_heart1.setTextColor(mContext.getResources().getColor(R.color.monitor_green));
                        iv_heart1.setImageResource(R.mipmap.heart_blue);
                    } else {
                        tv_taixin1.setTextColor(mContext.getResources().getColor(R.color.red0));
                        tv_heart1.setTextColor(mContext.getResources().getColor(R.color.red0));
                        iv_heart1.setImageResource(R.mipmap.red_heart_small);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float curPos = cmdv.convertPositionX(position);
                float diff = curPos - width / 2;
                if (diff <= 0) {
                    // While playing, the marker is drawn 3 px left of the point; onStart places it
                    // without this shift.
                    layoutParams.setMargins((int) curPos - 3, 0, 0, 0);
                } else {
                    layoutParams.setMargins(width / 2, 0, 0, 0);
                }
                if (!bhs.isTouching()) bhs.smoothScrollTo((int) diff, 0);

                float curPosX = cmdv_toco.convertPositionX(position);
                float diff_toco = curPosX - width / 2;
                if (diff_toco <= 0) {
                    layoutParams_toco.setMargins((int) curPosX - 3, 0, 0, 0);
                } else {
                    layoutParams_toco.setMargins(width / 2, 0, 0, 0);
                }
                if (!bhs_toco.isTouching()) bhs_toco.smoothScrollTo((int) diff, 0);
                // The margins were changed in place on the existing LayoutParams, so a layout pass
                // must be requested for them to take effect.
                jindu.requestLayout();
                jindu_toco.requestLayout();
            }

            //倒计时结束
            @Override
            public void onFinish() {
                // Runs one last tick so the final sample is drawn, then clears playing and
                // pausedTime so the next play press starts from zero.
                onTick(duration);
                playing = false;
                pausedTime = 0;
                iv_play.setImageResource(R.mipmap.btn_play);
                ToastUtil.show(mContext, "播放结束");
                if (pcmPlayer != null) pcmPlayer.stop();
                if (player != null) player.stop();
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

            // Left empty: this screen uses no hour, minute or second callbacks.
            @Override
            public void onExtra(long hours, long minutes, long seconds) {
            }
        };
        // The touch listeners call countDownTimer directly, so they are installed only after the
        // timer exists.
        chsOnTouchListener();
    }

    //监听滑动
    private void chsOnTouchListener() {
        // A drag on the heart-rate chart pauses playback on touch-down and, on release, resumes at
        // the time that matches the drag.
        bhs.setOnTouchListener(new View.OnTouchListener() {
            public int scrollX1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //点击 将播放的数值清除
                        playing = false;
                        scrollX1 = bhs.getScrollX();
                        // Saves the consumed time before cancelling, and that saved time is the
                        // base of the seek on release.
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                        if (pcmPlayer != null) pcmPlayer.stop();
                        if (player != null) player.stop();
                        iv_play.setImageResource(R.mipmap.btn_play);
                        break;
                    case MotionEvent.ACTION_UP:
                        playing = true;//up时要开启
                        int scrollX2 = bhs.getScrollX();
                        // reconvertXDiff turns the pixel distance into seconds, which ×1000 makes
                        // milliseconds. For example, with pausedTime 60000 and a drag worth 12.5
                        // s, playback resumes at 72500; a leftward drag gives a negative
                        // difference and moves back.
                        diffTime = cmdv.reconvertXDiff(scrollX2 - scrollX1);
                        newOffset = pausedTime + (long) (diffTime * 1000);
                        countDownTimer.cancel();
                        countDownTimer.startAt(newOffset);
                        break;

                }
                // Returning false lets the scroll view still handle the gesture, so the chart
                // actually scrolls.
                return false;
            }
        });
        //监听滑动 宫缩
        bhs_toco.setOnTouchListener(new View.OnTouchListener() {
            // Same pause-and-seek handling for the contraction chart, measured with its own
            // curve's pixel-to-time conversion.
            public int scrollX1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //点击 将播放的数值清除
                        playing = false;
                        scrollX1 = bhs_toco.getScrollX();
                        pausedTime = countDownTimer.getConsumedTime();
                        countDownTimer.cancel();
                        if (pcmPlayer != null) pcmPlayer.stop();
                        if (player != null) player.stop();

                        iv_play.setImageResource(R.mipmap.btn_play);
                        break;
                    case MotionEvent.ACTION_UP:
                        playing = true;//up时要开启
                        int scrollX2 = bhs_toco.getScrollX();
                        diffTime = cmdv_toco.reconvertXDiff(scrollX2 - scrollX1);
                        newOffset = pausedTime + (long) (diffTime * 1000);
                        countDownTimer.cancel();
                        countDownTimer.startAt(newOffset);
                        break;

                }
                return false;
            }
        });
    }

    /**
     * Scratch values shared by both touch listeners, holding the dragged time in seconds and the
     * resulting timer offset in ms.
     */
    private float diffTime;
    private long newOffset;

    private void initView() {
        bhs.setOnScrollViewListener(this);
        bhs_toco.setOnScrollViewListener(this);

        bhs.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        bhs_toco.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Keeps the two charts aligned: scrolling either one moves the other to the same x. When the
     * other view is already at that x, scrolling it again does not report another change, so the
     * mirroring does not loop.
     */
    @Override
    public void onScrollChanged(CurveHorizontalScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        if (scrollView == bhs) {
            bhs_toco.scrollTo(x, y);
        } else if (scrollView == bhs_toco) {
            bhs.scrollTo(x, y);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the audio players, stops the timer so that no callback touches destroyed views,
        // and closes the dialog so that its window is not leaked.
        if (pcmPlayer != null) {
            pcmPlayer.stop();
            pcmPlayer = null;
        }
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (customDialog != null) {
            customDialog.dismiss();
            customDialog = null;
        }
        if (player != null) {
            if (player.isPlaying())
                player.pause();
            player.stop();
            player.release();
        }

    }

    //有定位权限时获取当前位置
    private void initLimits() {
        // noLocationPermission returning false means the permission is granted; without it, no
        // location is requested and no address is posted.
        if (!WTXUtils.noLocationPermission(this)) {//权限通过
            getLocation();
        }
    }

    private LocationClient mLocationClient = null;
    private BDAbstractLocationListener myListener;
    RelativeLayout tipLayout;
    /**
     * "1" only when the 10011 reply says so; then a successful audio upload opens
     * AskDoctorActivity instead of the detail flow.
     */
    private String needAsk="0";
    /**
     * The listener is registered and the options are applied before start(), so the first result
     * reaches MyLocationListener with these settings.
     */
    private void getLocation() {
        myListener = new MyLocationListener();//该回调函数内处理定位的返回结果
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位SDK参数
        initLocation();
        // 开始定位
        mLocationClient.start();
    }

    /**
     * 设置相关参数
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标
        // A span of 0 with the listener stopping the client after its first result means a single
        // position is taken.
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//需要地址信息
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(false);//GPS有效时不按1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        option.setIgnoreKillProcess(false);//stop时是否不杀死定位进程
        option.SetIgnoreCacheException(false);//是否不收集CRASH信息
        option.setEnableSimulateGps(false);//是否需要GPS仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Handles the single location result: it saves the city, stops and unregisters the client, and
     * then posts the address only for a logged-in user with a real fix.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            SPUtil.saveCityCode(MonitorFinishActivity.this, location.getCity());
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
            if (SPUtil.isLogin(context)) {
                // The SDK uses Double.MIN_VALUE as the latitude when there is no fix; such results
                // are not posted.
                if (location != null && location.getLatitude() != Double.MIN_VALUE) {  // 获得当前位置
                    setAddress(location.getLongitude() + "", location.getLatitude() + "", location.getAddrStr());
                }
            }
        }
    }

    /**
     * Cleared by setAddress, so later audio-upload replies in this activity do not start another
     * location request.
     */
    private boolean isAddressUp = true;

    private void setAddress(String longitude, String latitude, String address) {
        isAddressUp = false;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("user_id", SPUtil.getUserId(context));
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("address", address);
        params.put("advice_id", jianceId);
        params.put("client", "0");
        // The reply arrives with what 110121, and the handler's switch has no branch for it, so
        // its content is not processed.
        NetsUtils.requestPost(context, params, Urls.PHP + "/set_user_address/", handler, 110121);
    }
}
