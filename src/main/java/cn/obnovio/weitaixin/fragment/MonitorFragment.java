/*
 * Runs the fetal heart monitor connect screen. A tap on ll_gif requests the bound device serial
 * and the service status from the server, and the replies come back as messages to handler.
 * setView then saves the device settings to preferences and checks overlay permission, Bluetooth
 * and location. It starts the pulsing icon loop (goNow with handler1) and a Bluetooth search for
 * the serial. The BluetoothReceiver listener connects when a found device's name matches
 * serialnum, and message 10000 ends in a storage permission request and MonitorActivity. The
 * shared state that ties these steps together is serialnum, isFetal, isStop and mThread.
 */
package cn.obnovio.weitaixin.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garrerix.bluetooth.connect.BluetoothListener;
import cn.garrerix.bluetooth.connect.BluetoothReceiver;
import cn.garrerix.bluetooth.connect.BluetoothUtils;
import cn.garrerix.bluetooth.utils.ToastUtils;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseImmersionFragment;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.FindHeartEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.TestModel;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.ADActivity;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.SetRegistBirthdayAndChildbirthActivity;
import cn.obnovio.weitaixin.ui.mine.activity.MonitorSettingActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.adapter.GetSnResp;
import cn.obnovio.weitaixin.ui.monitor.barcode.CaptureActivity;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.PopUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.PerfectInformationDialogCustorm;
import cn.obnovio.weitaixin.widget.RxPermissionsCustomDialog;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daasuu.bl.BubbleLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * handler, context, mActivity and intent(...) are not declared here and come from
 * BaseImmersionFragment, which also inflates the layout returned by getLayoutId and calls
 * initHandler, initData and setMyContentView.
 */
public class MonitorFragment extends BaseImmersionFragment {
    @Bind(R.id.normal_space)
    View normalSpace;
    @Bind(R.id.heart_switch)
    ImageView heartSwitch;
    /**
     * Static, so one popup is tracked across all instances; showPopUp replaces it and
     * storeDialogState clears it.
     */
    static PopupWindow popupWindow;

    /**
     * Only a popup that is currently showing is dismissed and released; a popup that exists but is
     * not showing keeps its reference.
     */
    public static void storeDialogState() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.iv_lanya)
    ImageView ivLanya;
    @Bind(R.id.iv_dian)
    ImageView ivDian;
    @Bind(R.id.iv_taixinyi)
    ImageView ivTaixinyi;
    @Bind(R.id.ll_gif)
    LinearLayout llGif;
    @Bind(R.id.bubble_layout)
    BubbleLayout bubbleLayout;
    /**
     * Used as the delay between bubble ticks in runnable, so six ticks put the bubble fade at
     * about 6000 ms.
     */
    private final short animationDuringTime = 1000;
    @Bind(R.id.alpha_view)
    View alphaView;
    @Bind(R.id.fold_space)
    View foldSpace;
    @Bind(R.id.find_heart_layout)
    LinearLayout findHeartLayout;
    @Bind(R.id.heart_help)
    ImageView heartHelp;
    /**
     * Set true when showPopUp opens the guide popup and back to false when its switch button
     * closes it.
     */
    public static boolean isExpand = false;
    private ViewGroup.LayoutParams leadlayoutParams;
    private boolean isFetal;
    /**
     * Non-null while one animation cycle thread is alive; goNow starts a new thread only when this
     * is null, and message 8 on handler1 clears it.
     */
    private Thread mThread;
    /**
     * isTimeout and i belong to the bubble runnable: i counts ticks and isTimeout stops reposting
     * after the sixth.
     */
    boolean isTimeout = false;
    int i = 0;
    Handler timeHandler = new Handler();

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Codes 10110 and 10111 are the request codes passed to NetsUtils in getSn and
        // getIsOnLine; handler is also given to BluetoothUtils.getInstance, which is the only
        // other holder of it here and so the likely sender of 10000–10002.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10000:
                        // msg.obj is turned into text and handed on; the toast and the
                        // MonitorActivity launch only happen after storage permission is granted.
                        getWRITE_EXTERNAL_STORAGE("" + msg.obj);

                        break;
                    case 10001:
                        ToastUtils.showShort(context, "" + msg.obj);
                        break;
                    case 10002:
                        // Resets isStop and the status text before the toast, so the pulse loop
                        // ends after its current cycle.
                        stopAnimation();
                        ToastUtils.showShort(context, "" + msg.obj);
                        break;

                    case 10110: { //获取设备的sn
                        try {
                            // Closes the progress dialog that getSn opened before this request.
                            CustomProgress.dismissDia();
                            String datas = "" + msg.obj;
                            String parser = ParserNetsData.parser(context, datas);
                            Log.e("TAG", "handleMessage: " + parser);
                            // A plain substring test on the decoded text, so the key name
                            // appearing anywhere in the response sets isLog; setView stores the
                            // server's isUpload value only when this is true.
                            boolean isLog = false;
                            if (parser.contains("isUpload")) {
                                isLog = true;
                            }
                            if (!TextUtils.isEmpty(parser)) {
                                TestModel base = ParserNetsData.fromJson(parser, TestModel.class);
                                // Status 1 is the success case; the same text is then parsed again
                                // into the richer GetSnResp.
                                if (base.getStatus() == 1) {
                                    GetSnResp getSnResp = ParserNetsData.fromJson(parser, GetSnResp.class);
                                    setView(getSnResp, isLog);
                                } else {
                                    // If getMsg returns null, toString throws and the catch block
                                    // below still re-enables llGif.
                                    responseMsg = base.getMsg().toString();
                                    ToastUtil.show(context, responseMsg);
                                    // Every failure path re-enables llGif, because getSn disabled
                                    // it to block repeated taps while the request was pending.
                                    llGif.setEnabled(true);
                                }
                            } else {
                                llGif.setEnabled(true);
                            }
                        } catch (Exception e) {
                            Log.e("TAG", "handleMessage: " );
                            e.printStackTrace();
                            llGif.setEnabled(true);
                        }
                    }
                    break;
                    // Only stores the inOnLine flag and changes no UI; an empty decoded reply
                    // leaves the stored flag as it was.
                    case 10111: {//判断用户是否开通胎心监护服务和开通权限
                        String dataStr = "" + msg.obj;
                        try {
                            String parser = ParserNetsData.parser(context, dataStr);
                            if (!TextUtils.isEmpty(parser)) {
                                TestModel base = ParserNetsData.fromJson(parser, TestModel.class);
                                if (base.getStatus() == 1) {
                                    SPUtils.putBoolean(context, "inOnLine", true);

                                } else {
                                    SPUtils.putBoolean(context, "inOnLine", false);

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;


                }
            }

        };
    }

    /**
     * Continues the connect flow after a successful serial lookup; it returns early, silently or
     * with a toast or dialog, at each missing precondition.
     */
    private void setView(GetSnResp getSnResp, boolean isLog) {
        llGif.setEnabled(true);
        // Without overlay permission nothing is stored; the permission request is made and the
        // user must tap again.
        if (MyWindowManager.getInstance().checkPermission(getActivity())) {
            SPUtils.putBoolean(context, "float_window_permission", true);
            serialnum = getSnResp.getData().getSn();
            // isZhirou 0 means isFetal is false, and only that case starts a Bluetooth search
            // below.
            if (getSnResp.getData().getIsZhirou() == 0) {
                isFetal = false;
            } else {
                isFetal = true;
            }
            jianhushichang = getSnResp.getData().getJianhushichang();
            SPUtils.putInt(context, "jianhushichang", jianhushichang);
            inOroutSide = getSnResp.getData().getInside();
            // When the response lacked the isUpload key, is_upload defaults to 1.
            if (isLog == true) {
                SPUtils.putInt(context, "is_upload", getSnResp.getData().getIsUpload());
            } else {
                SPUtils.putInt(context, "is_upload", 1);
            }
            SPUtils.putString(context, "sn", serialnum);
            // The inside value "1" selects the in-hospital mode; any other value, null included,
            // selects the out-of-hospital mode.
            if ("1".equals(inOroutSide)) {
                SPUtil.setMoniotrLocation(context, true);
                LogUtils.e("开通院内服务");
            } else {
                SPUtil.setMoniotrLocation(context, false);
                LogUtils.e("开通院外服务");
            }
            SPUtils.putInt(context, "fuweiType", getSnResp.getData().getFuweiType());
            // Each call replaces the frame animation with a fresh one-shot drawable, which message
            // 4 on handler1 restarts once per cycle.
            ivDian.setBackgroundResource(R.drawable.anim_list);
            animaition = (AnimationDrawable) ivDian.getBackground();
            animaition.setOneShot(true);
            // isStop 0 lets the goNow loop repeat until stopAnimation sets it to 1.
            isStop = 0;
            Log.e("TAG", "setView: " + MyWindowManager.getInstance().checkPermission(getActivity()));
            // These early returns come after the preferences are saved but before goNow, so no
            // animation runs and the status text stays unchanged.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                ToastUtil.show(context, "请打开蓝牙");
                return;
            }
            if (!WTXUtils.isLocationEnabled(getActivity())) {
                /*提示信息*/
                showbluethoothDialog();
                return;
            }
            //开启位置权限之后
            if (WTXUtils.noLocationPermission(getActivity())) {
                /*提示信息*/
                showbluethoothDialog();
                return;
            }
            // goNow runs for both device types; the search only starts for the non-fetal case and
            // only when no monitoring session is running.
            tvStatus.setText("连接中...");
            goNow();
            if (!isFetal) {
                if (NSTService.is_monitor_start) {
                    return;
                } else {
                    lianjie();
                }
            }
        } else {
            MyWindowManager.getInstance().applyPermission(getActivity());
        }
    }

    /**
     * Set only by setView; onFound, connect and lianjie all compare found device names against it,
     * ignoring case.
     */
    private String serialnum = null;
    private int jianhushichang;
    private String inOroutSide = null;
    private String responseMsg = null;
    private CountDownTimer countDownTimer;

    public MonitorFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setMyContentView() {
        // The hint bubble is shown until runnable completes its sixth tick once, which fades it
        // and stores false so it is hidden on later visits.
        if (SPUtils.getBoolean(context, "is_show_pop_notice", true)) {
            timeHandler.postDelayed(runnable, animationDuringTime);
        } else {
            bubbleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "监护");
        // The timer is cancelled and released whenever the page leaves the foreground; onDestroy
        // does the same.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }

    /**
     * Starts as an empty drawable so message 4 never sees null; setView replaces it with the
     * anim_list background.
     */
    private AnimationDrawable animaition = new AnimationDrawable();

    @Override
    public void initData() {
        // Bluetooth setup happens only when IS_ZHIROU is 0; otherwise bluetoothUtils, deviceBt and
        // the receiver stay null.
        if (SPUtils.getInt(context, "IS_ZHIROU", 0) == 0) {
            initWtx();
        }
    }

    private BluetoothUtils bluetoothUtils;
    private List<BluetoothDevice> deviceBt;
    private BluetoothReceiver bluetoothReceiver;
    private BluetoothDevice bluetoothDevice;

    /**
     * Creates the found-device list, the shared BluetoothUtils bound to handler, and a registered
     * receiver whose listener drives searching and connecting.
     */
    private void initWtx() {
        deviceBt = new ArrayList<BluetoothDevice>();
        bluetoothUtils = BluetoothUtils.getInstance(context, handler);
        bluetoothReceiver = new BluetoothReceiver();
        bluetoothReceiver.register(context);
        bluetoothReceiver.setListener(new BluetoothListener() {
            @Override
            public void onStateOn() {
                // Turning Bluetooth on clears earlier results and restarts the search, but only
                // when logged in and a serial is already known from setView.
                deviceBt.clear();
                if (SPUtil.isLogin(context) && !TextUtils.isEmpty(serialnum)) {
                    // 如果已经开启了蓝牙,就可以去搜索这个设备
                    bluetoothUtils.searchDevice(serialnum);
                }
            }

            @Override
            public void onStateOFF() {
            }

            @Override
            public void onRequestBluetoothEnable() {
            }

            @Override
            public void onLocalNameChanged(String newName) {
            }

            @Override
            public void onDiscoveryStarted() {
            }

            @Override
            public void onDiscoveryFinished() {
                // The static flag on BluetoothUtils tells whether the finished discovery found the
                // target; either way the status is reset for another tap.
                if (!BluetoothUtils.isFoundBluetoothDevice) {
                    ToastUtils.showShort(context, "搜索完成，未找到设备,请检查设备是否开启，且放在较近位置");
                }
                stopAnimation();
            }

            @Override
            public void onFound(BluetoothDevice device, String name, short rssi, BluetoothClass bluetoothClass) {
                // Nameless devices can't be matched against the serial, so they are ignored and
                // not even recorded.
                if (TextUtils.isEmpty(name)) {
                    return;
                }

                // BluetoothDevice equality compares hardware addresses, so a device reported twice
                // in one search is handled once.
                if (deviceBt.contains(device)) {
                    return;
                }
                deviceBt.add(device);
                // 如果可能查找到的设备中存在指定的设备
                if (serialnum != null && serialnum.equalsIgnoreCase(name) && (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                    bluetoothDevice = device;
                    // 去连接蓝牙
                    connect(device, name);
                }
            }

            @Override
            public void onPairingRequest(BluetoothDevice device, String pairingVariant, String pairingKey, int typeCode) {
            }

            @Override
            public void onRemoteNameChanged(BluetoothDevice device, String remoteName) {
            }

            @Override
            public void remoteClassChanged(BluetoothDevice device, BluetoothClass bluetoothClass) {
            }

            @Override
            public void onActionAclDisConnected(BluetoothDevice bluetoothDevice) {
                stopAnimation();
            }

            @Override
            public void onConnect(BluetoothDevice device) {
            }

            @Override
            public void onDisconnect(BluetoothDevice device) {
            }

        });
    }

    private void unLoginRemind() {
        Intent intent1 = new Intent(context, LoginActivity.class);
        startActivity(intent1);
    }


    /**
     * Called from lifecycle and Bluetooth callbacks that may arrive after the views are unbound,
     * hence the null checks; isStop 1 makes the next message 8 release mThread instead of looping.
     */
    private void stopAnimation() {
        isStop = 1;
        if (tvStatus != null) {
            tvStatus.setText("连接胎心监护设备\n触碰屏幕进行连接");
        }
        if (llGif != null) {
            llGif.setEnabled(true);
        }
    }

    private void setTranslateAnimationUp() {
        AnimatorSet animatorSet = new AnimatorSet();

        // The offset uses integer arithmetic on getTop: top 500 gives -2000/5 = -400 px, top 333
        // gives -1332/5 = -266 px; only the translation has 300 ms set, and the scale animators
        // keep ObjectAnimator's default of 300 ms.
        ObjectAnimator translationYIn = ObjectAnimator.ofFloat(llGif, "translationY", new float[]{0.0F, -llGif.getTop() * 4 / 5}).setDuration(300);

        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(llGif, "scaleX", new float[]{1.0F, 0.7F});
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(llGif, "scaleY", new float[]{1.0F, 0.7F});

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(new Animator[]{translationYIn, scaleAnimatorX, scaleAnimatorY});
        animatorSet.start();
    }

    private void setAnimationDown() {
        AnimatorSet animatorSet = new AnimatorSet();

        // translationY does not change getTop, so this starts from the same offset
        // setTranslateAnimationUp ended at; the move takes 1000 ms while the scale-back keeps the
        // default 300 ms.
        ObjectAnimator translationYIn = ObjectAnimator.ofFloat(llGif, "translationY", new float[]{-llGif.getTop() * 4 / 5, 0.0F}).setDuration(1000);
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(llGif, "scaleX", new float[]{0.7F, 1.0F});
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(llGif, "scaleY", new float[]{0.7F, 1.0F});

        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(new Animator[]{translationYIn, scaleAnimatorX, scaleAnimatorY});
        animatorSet.start();
    }

    /*判断用户是否有sn吗*/
    private void getSn() {
        // llGif is disabled only on the online path; handler case 10110 re-enables it on every
        // outcome.
        if (NetsUtils.isNetWorkConnected(context)) {
            llGif.setEnabled(false);

            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls
                    .GET_findSNAndFuWei, handler, 10110);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
            llGif.setEnabled(true);
        }
    }

    /*判断是否开启胎心监护服务和权限*/
    private void getIsOnLine() {
        // Uses the AES request variant; when offline it only toasts, and the stored inOnLine flag
        // is kept.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, params, Urls.NEW_GET_ISONLINESERVICE, handler, 10111);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * The first run is 1000 ms after setMyContentView; i reaches 6 at about 6000 ms, which fades
     * the bubble and sets isTimeout so nothing is posted again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            i = i + 1;
            if (i == 6) {
                /*透明度动画*/
                startAlphaAnimation();
                isTimeout = true;
            } else {
                if (!isTimeout) {
                    timeHandler.postDelayed(this, animationDuringTime);
                }
            }
        }
    };

    /**
     * setFillAfter keeps the bubble fully transparent after the 1000 ms fade; the preference is
     * written only when the bubble view still exists.
     */
    public void startAlphaAnimation() {
        AlphaAnimation startAnimation = new AlphaAnimation(1f, 0f);
        startAnimation.setDuration(1000);
        startAnimation.setFillAfter(true);
        if (bubbleLayout != null) {
            bubbleLayout.startAnimation(startAnimation);
            SPUtils.putBoolean(context, "is_show_pop_notice", false);
        }
    }

    /**
     * The search stops before connecting, so onFound can't start a second connection for another
     * matching result.
     */
    private void connect(BluetoothDevice deice, String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.equalsIgnoreCase(serialnum)) {
                bluetoothUtils.stopSearch();// 在最开始时就停止搜索
                bluetoothUtils.connect(deice, false);
            }
        } else {
            Log.i("hwk", "设备序列号错误");
        }
    }

    /**
     * Clearing deviceBt lets devices seen in an earlier search be matched again; without a serial
     * only a toast is shown.
     */
    private void lianjie() {
        deviceBt.clear();
        if (!TextUtils.isEmpty(serialnum)) {
            ToastUtils.showShort(context, "需要去连接的设备号：" + serialnum);
            BluetoothUtils.getInstance(context, handler).searchDevice(serialnum);
        } else {
            ToastUtils.showShort(context, "您还没有绑定胎心仪，请先绑定胎心仪");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothReceiver != null) {
            // The receiver exists only when initWtx ran, so it is unregistered only in that case;
            // the search is stopped for the same reason.
            bluetoothReceiver.unRegister(context);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (bluetoothUtils != null) {
            bluetoothUtils.stopSearch();
        }
    }

    /**
     * 0 lets the goNow loop keep repeating; 1, set by stopAnimation, ends it after the current
     * cycle.
     */
    private int isStop = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 3) {
                changeScale(ivLanya, false);
            }
            if (msg.what == 4) {
                // Stopping first lets a one-shot drawable that already finished play again from
                // its first frame.
                if (animaition.isRunning()) {
                    animaition.stop();
                }
                animaition.start();
            }
            if (msg.what == 5) {
                changeScale(ivTaixinyi, true);
            }
            if (msg.what == 6) {
                changeScale(ivTaixinyi, false);
            }
            if (msg.what == 7) {
                changeScale(ivLanya, true);
            }
            if (msg.what == 8) {
                // mThread is cleared in both branches so a later goNow can start a new thread; the
                // loop continues only while isStop is still 0.
                if (isStop == 0) {
                    mThread = null;
                    goNow();
                } else {
                    mThread = null;
                }
            }
        }
    };

    /**
     * One cycle posts 7 at 0 ms, 3 at 500, 4 at 1000, 5 at 1800, 6 at 2300 and 8 at 3300 ms; if
     * isStop is already 1, message 8 is posted at once and the steps are skipped.
     */
    void goNow() {
        if (mThread == null) {
            mThread = new Thread() {
                @Override
                public void run() {
                    try {
                        if (isStop == 0) {
                            handler1.obtainMessage(7).sendToTarget();
                            Thread.sleep(500);
                            handler1.obtainMessage(3).sendToTarget();
                            Thread.sleep(500);
                            handler1.obtainMessage(4).sendToTarget();
                            Thread.sleep(800);
                            handler1.obtainMessage(5).sendToTarget();
                            Thread.sleep(500);
                            handler1.obtainMessage(6).sendToTarget();
                            Thread.sleep(1000);
                        }
                        handler1.obtainMessage(8).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mThread.start();
        }

    }

    /**
     * IsAdd true animates from full size down to 0.9 and false from 0.9 back to 1; without
     * fillAfter the view returns to full size after 500 ms.
     */
    void changeScale(ImageView imageView, Boolean IsAdd) {
        if (imageView != null) {
            Float fromX, toX, fromY, toY;
            Float pointX, pointY;
            if (IsAdd) {
                fromX = 1f;
                toX = 0.9f;
            } else {
                fromX = 0.9f;
                toX = 1f;
            }
            if (IsAdd) {
                fromY = 1f;
                toY = 0.9f;
            } else {
                fromY = 0.9f;
                toY = 1f;
            }
            // The pivot is the view centre in integer pixels: width 101 gives 101/2 = 50.
            pointX = (float) (imageView.getWidth() / 2);
            pointY = (float) (imageView.getHeight() / 2);
            Animation animation = new ScaleAnimation(fromX, toX, fromY, toY, pointX, pointY);
            animation.setDuration(500);
            imageView.startAnimation(animation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getInt(context, "IS_ZHIROU", 0) == 0) {
            heartHelp.setVisibility(View.VISIBLE);
        } else {
            heartHelp.setVisibility(View.GONE);
        }
        StatService.onPageStart(context, "monitor");
        WeiTaiXinApplication.getInstance().setIsShuoTaiDong(false);
        // Each time the page resumes, the status text is reset and isStop is set to 1, so any loop
        // left running ends.
        stopAnimation();
    }

    @Subscribe
    public void onEventMainThread(FindHeartEvent event) {
        if (event != null) {
            // Only state 1 shows the find-heart layout; every other state hides it.
            if (event.state == 1) {
                findHeartLayout.setVisibility(View.VISIBLE);
            } else {
                findHeartLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onActivityCreated and comes before unbind, so no event
        // reaches views that are already unbound.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing and resets the spaces; it does not dismiss the popup.
        normalSpace.setVisibility(View.VISIBLE);
        foldSpace.setVisibility(View.GONE);
    }

    /**
     * Shows the guide popup full screen-width and half screen-height, just above the anchor view,
     * with its image chosen by IS_ZHIROU.
     */
    public void showPopUp(View view, final Context context) {
        // Any earlier popup is dismissed first, so at most one guide popup is on screen at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        isExpand = true;
        View rootView = LayoutInflater.from(context).inflate(R.layout.monitor_popup, null);
        popupWindow = new PopupWindow(rootView, PopUtils.getScreenWidth(context), (CommonUtil.getScreenHeight(this.context)) / 2);
        ImageView switchBtn = (ImageView) rootView.findViewById(R.id.switch_btn);
        final ImageView leadIv = (ImageView) rootView.findViewById(R.id.imageview_lead);
        String imagUrl = "";
        if (SPUtils.getInt(this.context, "IS_ZHIROU", 0) == 0) {
            imagUrl = "https://courses.example/upload/tjsm.jpg";
        } else {
            imagUrl = "https://courses.example/upload/staticPage/2019/12/23/zr_operation_info.png";
        }
        // Glide downloads the image to a file and the view is loaded from that file's URI once it
        // is ready.
        Glide.with(this)
                .load(imagUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        leadIv.setImageURI(Uri.fromFile(resource));
                    }
                });

        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing restores the spaces and plays setAnimationDown to undo the move that
                // heart_switch made before opening.
                if (popupWindow.isShowing()) {
                    normalSpace.setVisibility(View.VISIBLE);
                    foldSpace.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    isExpand = false;
                    setAnimationDown();
                }


            }
        });

        popupWindow.setAnimationStyle(R.style.mystyle);
        // Not focusable and not outside-touchable, so taps outside don't close it; it closes
        // through the switch button, storeDialogState or the next showPopUp.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's bottom sits 10 px above the anchor's top: an anchor at y 1200 on a 1920 px
        // screen gives a 960 px popup at y 1200 - 960 - 10 = 230.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight() - 10);
    }

    @OnClick({R.id.ll_gif, R.id.monitor_setting, R.id.image_scan, R.id.heart_help, R.id.heart_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_gif:
                /*判断是否登录*/
                if (SPUtil.isLogin(context)) {
                    // Taps are ignored while a monitoring session runs; otherwise both requests go
                    // out together and their replies are handled independently.
                    if (NSTService.is_monitor_start) {
                        return;
                    } else {
                        getSn();
                        getIsOnLine();
                    }
                } else {
                    unLoginRemind();
                }
                break;
            case R.id.monitor_setting:
                intent(MonitorSettingActivity.class);
                break;
            case R.id.image_scan:
                if (SPUtil.isLogin(context)) {
                    /*判断用户是否设置过预产期*/
                    if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(context).getYuchanqi()) && !TextUtils.isEmpty(SPUtil.getCurrentUserInfo(context).getUsername())) {
                        String[] permissions = new String[]{Manifest.permission.CAMERA};
                        // The scanner opens only after the camera permission is granted; a refusal
                        // does nothing.
                        RxPermissionsCustomDialog.showAlertDialog(getActivity(), "温馨提示", "需要获取您的相机，扫面二维码开通服务", permissions, new RxPermissionsCustomDialog.DialogCallback() {
                            @Override
                            public void onSuccess() {
                                intent(CaptureActivity.class);
                            }

                            @Override
                            public void onFail() {

                            }
                        });
                    } else {
                        /*完善*/
                        perfectSelfInfo();
                    }
                } else {
                    unLoginRemind();
                }
                break;
            case R.id.heart_help:
                Intent intent = new Intent(context, ADActivity.class);
                if (isFetal) {
                    intent.putExtra("web_view_url", "https://courses.example/upload/staticPage/2019/12/23/3399.html?biaoti=%E8%83%8E%E5%BF%83%E7%9B%91%E6%8A%A4%E6%96%B0%E6%89%8B%E5%B8%AE%E5%8A%A9");
                } else {
                    intent.putExtra("web_view_url", "https://courses.example/upload/staticPage/2019/12/23/3399.html?biaoti=%E8%83%8E%E5%BF%83%E7%9B%91%E6%8A%A4%E6%96%B0%E6%89%8B%E5%B8%AE%E5%8A%A9");
                }

                context.startActivity(intent);
                break;
            case R.id.heart_switch:
                // The gif area moves up and shrinks while the popup opens, anchored above
                // alphaView.
                setTranslateAnimationUp();
                showPopUp(alphaView, getActivity());
                break;
        }
    }


    /**
     * The dialog can't be dismissed by back or outside taps; only the latter_return button closes
     * it.
     */
    private void showbluethoothDialog() {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(getActivity(), R.style.Dialog);
        View va = inflater.inflate(R.layout.dialog_bluethooth, null);
        TextView latter_return = (TextView) va.findViewById(R.id.latter_return);
        dialog.addContentView(va, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        latter_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(va);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void perfectSelfInfo() {
        final PerfectInformationDialogCustorm perfectInfoDialog = new PerfectInformationDialogCustorm(context, R.style.Custom_Progress);
        perfectInfoDialog.setCancelable(false);
        perfectInfoDialog.setOnclick(new PerfectInformationDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View v) {
                // The flag is cleared and the "service" extra is set before the birthday and
                // due-date screen opens; the dialog is closed after the launch.
                WeiTaiXinApplication.getInstance().setIsExitYuchanqi(false);
                Intent intent = new Intent(context, SetRegistBirthdayAndChildbirthActivity.class);
                intent.putExtra("service", true);//跳到设置界面
                startActivity(intent);
                perfectInfoDialog.dismiss();
            }
        });
        perfectInfoDialog.show();
    }


    /**
     * Message 10000 leads here: once storage permission is granted, the pulse loop ends and
     * MonitorActivity opens with jianhushichang, unless a monitor is already active with a live
     * instance.
     */
    private void getWRITE_EXTERNAL_STORAGE(final String msg) {
        Log.e("TAG", "getWRITE_EXTERNAL_STORAGE: " + msg);

        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            stopAnimation();
                            ToastUtils.showShort(context, msg);
                            if (!WeiTaiXinApplication.getInstance().isMonitor || MonitorActivity.INSTANCE == null) {
                                Intent intent2 = new Intent(context, MonitorActivity.class);
                                intent2.putExtra("jianhushichang", jianhushichang);
                                context.startActivity(intent2);
                            }
                        } else {
                            // When permission is denied, the search is stopped as well, so no
                            // device connects without storage access.
                            stopAnimation();
                            bluetoothUtils.stopSearch();
                            ToastUtil.show(getActivity(), "存储胎音需要内存存储权限，请开启后再连接！");

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
