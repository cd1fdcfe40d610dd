/*
 * Runs the fetal heart monitor's connect screen: a tap fetches the user's bound device serial,
 * reads its monitoring settings into preferences, then scans for a Bluetooth device whose name
 * equals that serial. On a match it opens the monitor activity with the device. The server reply
 * reaches initHandler's handler on the main thread, and setView stores the settings and checks
 * Bluetooth, location and permissions. goNow and startScanSPP start two background threads: a
 * looping icon animation and the Bluetooth discovery. A broadcast receiver ends the scan, and
 * stopAnimation ends the loop through the shared isStop flag. The layout also shows a one-time tip
 * bubble, a help page and a pull-up popup with a guide image.
 */
package cn.obnovio.weitaixin.newmonitor;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 新胎心
 */

public class NewMontiorFragment extends BaseImmersionFragment {
    @Bind(R.id.normal_space)
    View normalSpace;
    @Bind(R.id.fold_space)
    View foldSpace;
    @Bind(R.id.iv_lanya)
    ImageView ivLanya;
    @Bind(R.id.iv_dian)
    ImageView ivDian;
    @Bind(R.id.iv_taixinyi)
    ImageView ivTaixinyi;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_gif)
    LinearLayout llGif;
    /**
     * Duration in milliseconds of setAnimationDown's slide back to rest.
     */
    private final short animationDuringTime = 1000;
    private ViewGroup.LayoutParams leadlayoutParams;
    @Bind(R.id.bubble_layout)
    BubbleLayout bubbleLayout;
    @Bind(R.id.find_heart_layout)
    LinearLayout findHeartLayout;
    @Bind(R.id.alpha_view)
    View alphaView;
    @Bind(R.id.heart_help)
    ImageView heartHelp;
    @Bind(R.id.heart_switch)
    ImageView heartSwitch;
    /**
     * Fields used by the tip-bubble timer: timeCount counts one-second ticks, and isTimeout ends
     * the chain once the bubble has faded.
     */
    boolean isTimeout = false;
    int timeCount = 0;
    Handler timeHandler = new Handler();

    @Override
    public void setMyContentView() {
        // The preference defaults to true, so the tip bubble shows on first use.
        // startAlphaAnimation writes false, so later visits hide the bubble at once.
        boolean is_notice = SPUtils.getBoolean(context, "is_show_pop_notice", true);
        if (is_notice) {
            timeHandler.postDelayed(runnable, 1000);
        } else {
            bubbleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "监护");
    }

    /**
     * Ticks once a second through timeHandler and re-posts itself until the sixth tick. That tick
     * comes about six seconds after setMyContentView's first post; it fades the bubble and sets
     * isTimeout so nothing more is posted.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeCount++;
            if (timeCount == 6) {
                startAlphaAnimation();
                isTimeout = true;
            } else {
                if (!isTimeout) {
                    timeHandler.postDelayed(runnable, 1000);
                }
            }
        }
    };
    /**
     * Settings filled in by setView from the serial lookup reply. serialnum is the Bluetooth name
     * the receiver matches; chonglianshichang is passed on to the monitor activity.
     */
    private String serialnum = null;
    private int chonglianshichang, jianhushichang;
    private String inOroutSide = null;
    private boolean isFetal;
    private String responseMsg = null;
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // The request code given to each network call picks the case below. getSn uses 10110 and
        // getIsOnLine uses 10111.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10110: //获取sn
                        try {
                            String obj = msg.obj + "";
                            String parser = ParserNetsData.parser(context, obj);//解析数据
                            Log.e("TAG", "handleMessage: "+parser);
                            boolean isUpLoad = false;
                            // The check looks at the raw parsed text, so a reply without an
                            // isUpload key makes setView store the default of 1 instead of the
                            // server's value.
                            if (parser.contains("isUpload")) {
                                isUpLoad = true;
                            }
                            if(!TextUtils.isEmpty(parser)){
                                TestModel testModel = ParserNetsData.fromJson(parser, TestModel.class);
                                // Status 1 means success. Every other outcome (error status, empty
                                // reply, exception) re-enables the connect area so the user can
                                // tap again. The progress dialog that getSn opened is dismissed in
                                // all cases.
                                if (testModel.getStatus() == 1) {
                                    GetSnResp getSnResp = ParserNetsData.fromJson(parser, GetSnResp.class);
                                    setView(getSnResp, isUpLoad);
                                } else {
                                    responseMsg = testModel.getMsg().toString();
                                    ToastUtil.show(context,responseMsg);
                                    llGif.setEnabled(true);
                                }
                            }else {
                                llGif.setEnabled(true);
                            }
                        }catch (Exception e){
                            Log.e("TAG", "handleMessage: " );
                            e.printStackTrace();
                            llGif.setEnabled(true);
                        }

                        CustomProgress.dismissDia();
                        break;
                    case 10111: //获取是否在线服务
                        try {
                            String obj = msg.obj + "";
                            String parser = ParserNetsData.parser(context, obj);//解析数据
                            // An empty reply or an exception leaves the stored inOnLine flag as it
                            // was.
                            if(!TextUtils.isEmpty(parser)){
                                TestModel testModel = ParserNetsData.fromJson(parser, TestModel.class);
                                if (testModel.getStatus() == 1) {
                                    SPUtils.putBoolean(context,"inOnLine",true);
                                } else {
                                    SPUtils.putBoolean(context,"inOnLine",false);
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

    private void setView(GetSnResp getSnResp, boolean isUpload) {
        // Re-enabled first so every early return below still leaves the connect area tappable.
        llGif.setEnabled(true);
        // Without the overlay permission this only asks for it and returns, so the user has to tap
        // connect again after granting it.
        if (MyWindowManager.getInstance().checkPermission(getActivity())) {
            SPUtils.putBoolean(context, "float_window_permission", true);
        } else {
            MyWindowManager.getInstance().applyPermission(getActivity());
            return;
        }

        serialnum = getSnResp.getData().getSn();
        //重连时长
        chonglianshichang = getSnResp.getData().getChonglianshichang();
        if (serialnum.contains("IHB2")) {
            toask("此设备不支持蓝牙断线重连，请关闭自动重连功能");
            return;
        }
        // Any nonzero value counts as true; onViewClicked reads isFetal for the help page.
        if (getSnResp.getData().getIsZhirou() == 0) {
            isFetal = false;
        } else {
            isFetal = true;
        }
        // 监听时长
        jianhushichang = getSnResp.getData().getJianhushichang();
        SPUtils.putInt(context, "jianhushichang", jianhushichang);
        //院内/院外
        inOroutSide = getSnResp.getData().getInside();
        //是否需要上传数据给服务器
        if (isUpload) {
            SPUtils.putInt(context, "is_upload", getSnResp.getData().getIsUpload());
        } else {
            SPUtils.putInt(context, "is_upload", 1);
        }
        SPUtils.putString(context, "sn", serialnum);
        if ("1".equals(inOroutSide)) {
            SPUtil.setMoniotrLocation(context, true);
            LogUtils.e("开通院内服务");
        } else {
            SPUtil.setMoniotrLocation(context, false);
            LogUtils.e("开通院外服务");
        }
        SPUtils.putInt(context, "fuweiType", getSnResp.getData().getFuweiType());

        // The frame animation is attached here and started by handler1's message 4. It is
        // one-shot, so each restart plays the frames once.
        ivDian.setBackgroundResource(R.drawable.anim_list);
        animaition = (AnimationDrawable) ivDian.getBackground();
        animaition.setOneShot(true);
        // Clearing isStop lets goNow's loop keep restarting until stopAnimation sets it back to 1.
        isStop = 0;
        // The connect animation and scan start only when Bluetooth is on, location services are on
        // and location permission is granted. Otherwise the user gets a toast or the Bluetooth
        // dialog and the screen stays idle.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            ToastUtil.show(context, "请打开蓝牙");
        } else {
            if (!WTXUtils.isLocationEnabled(getActivity())) {
                showbluethoothDialog();
            } else {
                //授权判断
                if (WTXUtils.noLocationPermission(getActivity())) {
                    showbluethoothDialog();
                } else {
                    tvStatus.setText("连接中...");
                    goNow();
                    openBT();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void openBT() {
        // enable() only starts turning the adapter on. startScanSPP's wait loop gives it time to
        // finish before discovery begins.
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable(); // 打开蓝牙.
        }
        startScanSPP();
    }

    public void startScanSPP() {
        // Without a serial there is no name to match against, so the scan is not started.
        if (!(TextUtils.isEmpty(serialnum))) {
            ToastUtils.showShort(context, "需要去连接的设备号：" + serialnum);
        } else {
            ToastUtils.showShort(context, "您还没有绑定胎心仪，请先绑定胎心仪");
            return;
        }

        // Clearing the chosen device lets the receiver accept a new match. searchingFlagSPP blocks
        // further connect taps until stopScanSPP clears it.
        bluetoothDevice = null;
        searchingFlagSPP = true;
        if (mBluetoothAdapter != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int i = 0;
                    try {
                        // Polls once a second for up to ten tries, about ten seconds. Discovery is
                        // started even if the adapter is still off after that.
                        while (!mBluetoothAdapter.isEnabled() && i < 10) {
                            i++;
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mBluetoothAdapter.startDiscovery();
                }
            }).start();
        }
    }

    private BluetoothDevice bluetoothDevice;

    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * 注册蓝牙广播接收器
     */
    public void regesiterBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // Register for broadcasts when a device is discovered
        filter.addAction(BluetoothDevice.ACTION_FOUND);

        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Register for broadcasts when discovery has finished
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before the adapter is fetched, so it stays registered even
        // when the adapter is null. onDestroy unregisters it.
        context.registerReceiver(receiver, filter);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(context, getResources().getString(R.string.open_bluetooth), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    // 扫描到设备或扫描结束时回调
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A found device is accepted only if it has a name, no device has been chosen yet in
            // this scan, its name equals serialnum ignoring case, and it is a classic or dual-mode
            // device. The first match is kept and handed to toMonitor.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // 获取蓝牙设备的名字
                String mdeviceName = device.getName();
                Log.e("SCAN", "mdeviceName= " + mdeviceName);
                if (TextUtils.isEmpty(mdeviceName)) {
                    return; // 空名字不要
                }
                if (bluetoothDevice != null) {
                    // can only connect to one device for now.
                    return;
                }
                if ((serialnum != null && serialnum.equalsIgnoreCase(device.getName()))
                        && (device.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC
                        || device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL)) {//纯蓝牙和双模蓝牙
                    bluetoothDevice = device;
                    ToastUtil.show(context, "找到设备，开始连接");
                    toMonitor();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (NewMonitorActivity.INSTANCE == null) {
                    Toast.makeText(context, "请检查设备是否开启，且放在较近位置", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("TAG", "onReceive: 走了完成");
                }
                stopScanSPP();

            }
        }
    };

    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * Compares the given class name with the top activity of the most recent task. It returns
     * false for a null activity, an empty name or an empty task list.
     */
    public static boolean isForeground(Activity context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Clears the searching flag that onViewClicked checks, so connect can be tapped again. It also
     * stops the animation loop through stopAnimation.
     */
    public void stopScanSPP() {//停止扫描添加
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        stopAnimation();
        searchingFlagSPP = false;
    }

    private List<BluetoothDevice> deviceBt = new ArrayList<>();
    private boolean searchingFlagSPP;

    @Override
    public void initData() {
        regesiterBroadcastReceiver();
    }


    private void unLoginRemind() {
        startActivity(new Intent(context, LoginActivity.class));
    }

    private Thread mThread;
    private int isStop = 0;
    private AnimationDrawable animaition = new AnimationDrawable();
    @SuppressLint("HandlerLeak")
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                changeScale(ivLanya, false);
            }
            if (msg.what == 4) {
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
                mThread = null;
                if (isStop == 0) {
                    goNow();
                }
            }
        }
    };


    private void stopAnimation() {
        // Setting isStop to 1 does not interrupt a running cycle. The current one finishes, and
        // message 8 then finds isStop set and does not restart.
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
        // Moves the area up by four fifths of its top offset, with integer division. Example: a
        // top of 500 px gives -500 * 4 / 5 = -400 px, in 300 ms, while it shrinks to 70 %.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llGif, "translationY", 0, -llGif.getTop() * 4 / 5).setDuration(300);
        ObjectAnimator objectAnimatorScalX = ObjectAnimator.ofFloat(llGif, "scaleX", 1.0f, 0.7f);
        ObjectAnimator objectAnimatorScalY = ObjectAnimator.ofFloat(llGif, "scaleY", 1.0f, 0.7f);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(objectAnimator, objectAnimatorScalX, objectAnimatorScalY);
        animatorSet.start();
    }

    private void setAnimationDown() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Returns from the same offset to 0 over animationDuringTime, scaling from 60 % up to full
        // size.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llGif, "translationY", -llGif.getTop() * 4 / 5, 0).setDuration(animationDuringTime);
        ObjectAnimator objectAnimatorScalX = ObjectAnimator.ofFloat(llGif, "scaleX", 0.6f, 1.0f);
        ObjectAnimator objectAnimatorScalY = ObjectAnimator.ofFloat(llGif, "scaleY", 0.6f, 1.0f);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(objectAnimator, objectAnimatorScalX, objectAnimatorScalY);
        animatorSet.start();
    }

    /**
     * 获取sn并连接
     */
    private void getSn() {
        boolean netConnection = NetsUtils.isNetWorkConnected(context);
        if (netConnection) {
            // The area stays disabled while the request is pending, so repeat taps don't send
            // duplicate requests. Every branch of the 10110 case re-enables it.
            llGif.setEnabled(false);
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGet(context, params, Urls.GET_findSNAndFuWei, handler, 10110);
        } else {
            ToastUtil.show(context, R.string.net_excep_txt);
            llGif.setEnabled(true);
        }
    }

    private void getIsOnLine() {
        boolean netConnection = NetsUtils.isNetWorkConnected(context);
        if (netConnection) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            NetsUtils.requestGetAES(context, params, Urls.NEW_GET_ISONLINESERVICE, handler, 10111);
        } else {
            ToastUtil.show(context, this.getString(R.string.net_excep_txt));
        }
    }

    public void startAlphaAnimation() {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1, 0);
        mAlphaAnimation.setDuration(1000);
        mAlphaAnimation.setFillAfter(true);
        if (bubbleLayout != null) {
            bubbleLayout.startAnimation(mAlphaAnimation);
            // The flag is written only when the bubble exists, so the tip can come back on the
            // next visit if the view was gone.
            SPUtils.putBoolean(context, "is_show_pop_notice", false);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in regesiterBroadcastReceiver, which runs from initData.
        context.unregisterReceiver(receiver);
    }

    void goNow() {
        // A new thread starts only when none is running. Message 8 clears mThread, so repeat calls
        // during a cycle do nothing.
        if (mThread == null) {
            mThread = new Thread() {
                @Override
                public void run() {
                    // 要执行的操作
                    try {
                        // One cycle posts 7, 3, 4, 5, 6 with 500, 500, 800, 500 and 1000 ms
                        // pauses, about 3.3 s in total. Message 8 is sent even when isStop is
                        // already 1, so mThread is always cleared.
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
            mThread.start();// 线程启动
        }
    }

    void changeScale(ImageView v, Boolean zoomIn) {
        if (v != null) {
            ScaleAnimation animation = null;
            if (zoomIn) {
                // The pivot is given in pixels from the view's left and top, so a 200 px wide view
                // scales around x = 100. The animation has no fill-after, so after 500 ms the icon
                // jumps back to full size.
                animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                        v.getWidth() / 2, v.getHeight() / 2);
            } else {
                animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                        v.getWidth() / 2, v.getHeight() / 2);
            }

            animation.setDuration(500);// 设置动画持续时间

            v.startAnimation(animation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the preference unset or 0 the help icon shows; any other value hides it.
        if (SPUtils.getInt(context, "IS_ZHIROU", 0) == 0) {
            heartHelp.setVisibility(View.VISIBLE);
        } else {
            heartHelp.setVisibility(View.GONE);
        }
        StatService.onPageStart(context, "monitor");
        WeiTaiXinApplication.getInstance().setIsShuoTaiDong(false);
        // Returning to the screen always sets the idle state: the animation loop stops and the
        // status text and tappable area are reset.
        stopAnimation();
    }


    @Subscribe
    public void onEventMainThread(FindHeartEvent event) {
        if (event != null) {
            // State 1 shows the find-heart hint; every other state hides it.
            if (event.state == 1) {
                findHeartLayout.setVisibility(View.VISIBLE);
            } else {
                findHeartLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Set true while the popup is open; the popup's switch button sets it back to false.
     */
    public static boolean isExpand;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs for both hiding and showing, and always restores the unfolded spacing.
        normalSpace.setVisibility(View.VISIBLE);
        foldSpace.setVisibility(View.GONE);
    }


    /**
     * Static so storeDialogState can close it without an instance. Only one popup exists at a time
     * because showPopUp closes any earlier one first.
     */
    static PopupWindow popupWindow;

    public static void storeDialogState() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public void showPopUp(View view, Context mContext) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        isExpand = true;
        View popView = LayoutInflater.from(mContext).inflate(R.layout.monitor_popup, null);
        // The popup is full screen width and half the screen height. showAtLocation places it
        // above the anchor: an anchor at y = 1200 with a 900 px popup gives y = 1200 - 900 - 10 =
        // 290.
        popupWindow = new PopupWindow(popView, PopUtils.getScreenWidth(mContext), CommonUtil.getScreenHeight(context) / 2);
        ImageView switchBtn = (ImageView) popView.findViewById(R.id.switch_btn);
        ImageView leadIv = (ImageView) popView.findViewById(R.id.imageview_lead);
        String url;
        if (SPUtils.getInt(context, "IS_ZHIROU", 0) == 0) {
            url = "https://lessons.example/upload/tjsm.jpg";
        } else {
            url = "https://lessons.example/upload/staticPage/2019/12/23/zr_operation_info.png";
        }
        // The image is downloaded to a file and shown by URI once ready. The guide image depends
        // on the same preference that onResume uses for the help icon.
        Glide.with(this)
                .load(url)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        leadIv.setImageURI(Uri.fromFile(resource));
                    }
                });
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is not focusable or outside-touchable, so this button is the only way
                // shown here to close it. Closing also undoes the spacing change and plays the
                // slide back down.
                if (popupWindow.isShowing()) {
                    normalSpace.setVisibility(View.VISIBLE);
                    foldSpace.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    isExpand = false;
                    setAnimationDown();
                }
            }
        });
//设置动画效果
        popupWindow.setAnimationStyle(R.style.mystyle);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight() - 10);
    }

    @OnClick({R.id.heart_switch, R.id.heart_help, R.id.ll_gif, R.id.monitor_setting, R.id.image_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.heart_switch:
                // The slide-up animation and the popup start together. alphaView is the anchor, so
                // the popup opens above it.
                setTranslateAnimationUp();
                showPopUp(alphaView, getActivity());
                break;
            case R.id.heart_help:
                Intent intent = new Intent(context, ADActivity.class);
                if (isFetal) {
                    intent.putExtra("web_view_url", "https://lessons.example/upload/staticPage/2019/12/23/3399.html?biaoti=%E8%83%8E%E5%BF%83%E7%9B%91%E6%8A%A4%E6%96%B0%E6%89%8B%E5%B8%AE%E5%8A%A9");
                } else {
                    intent.putExtra("web_view_url", "https://lessons.example/upload/staticPage/2019/12/23/3399.html?biaoti=%E8%83%8E%E5%BF%83%E7%9B%91%E6%8A%A4%E6%96%B0%E6%89%8B%E5%B8%AE%E5%8A%A9");
                }
                context.startActivity(intent);
                break;
            case R.id.ll_gif:
                // A connect tap does nothing while monitoring is running or a scan is in progress.
                // Otherwise it starts the serial lookup and the online-service lookup in parallel.
                if (SPUtil.isLogin(context)) {//登录状态
                    if (NSTService.is_monitor_start)//正在监护中
                        return;
                    if (searchingFlagSPP)//正在搜索状态
                        return;
                    getSn();//获取sn号
                    getIsOnLine(); //获取是否在线服务
                } else {
                    unLoginRemind();
                }
                break;
            case R.id.monitor_setting:
                intent(MonitorSettingActivity.class);
                break;
            case R.id.image_scan:
                // Scanning needs a due date and a user name first. If either is empty, the profile
                // dialog is shown instead of asking for the camera permission.
                if (SPUtil.isLogin(context)) {
                    if (TextUtils.isEmpty(SPUtil.getCurrentUserInfo(context).getYuchanqi())
                            || TextUtils.isEmpty(SPUtil.getCurrentUserInfo(context).getUsername())) {
                        perfectSelfInfo();
                    } else {
                        //权限处理
                        RxPermissions rxPermission = new RxPermissions(getActivity());
                        rxPermission
                                .request(Manifest.permission.CAMERA)
                                .subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            intent(CaptureActivity.class);
                                        } else {
                                            ToastUtil.show(getActivity(), "请您去系统设置权限管理中开启应用权限");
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
                } else {
                    unLoginRemind();
                }
                break;
        }
    }


    private void showbluethoothDialog() {
        LayoutInflater inflaterDl = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(getActivity(), R.style.Dialog);
        View layout = inflaterDl.inflate(R.layout.dialog_bluethooth, null);
        TextView later_return = (TextView) layout.findViewById(R.id.latter_return);
        dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        later_return.setOnClickListener(new View.OnClickListener() {//——知道了
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The dialog cannot be dismissed by back or outside touch, only by its button.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void perfectSelfInfo() {
        final PerfectInformationDialogCustorm perfectInformationDialog = new PerfectInformationDialogCustorm(context,
                R.style.Custom_Progress);
        // The only way shown to leave this dialog is its button, which opens the date setup screen
        // with the service extra set to true.
        perfectInformationDialog.setCancelable(false);
        perfectInformationDialog.setOnclick(new PerfectInformationDialogCustorm.onClickImagAgree() {
            @Override
            public void onClick(View view) {
                WeiTaiXinApplication.getInstance().setIsExitYuchanqi(false);
                Intent intent = new Intent(context, SetRegistBirthdayAndChildbirthActivity.class);
                intent.putExtra("service", true);
                startActivity(intent);
                perfectInformationDialog.dismiss();
            }
        });
        perfectInformationDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view. The generated ViewBinder fills
        // the fields that the rest of the fragment uses.
        ButterKnife.bind(this, view);
        return view;
    }

    private void toMonitor() {
        //权限处理
        RxPermissions rxPermission = new RxPermissions(mActivity);
        // Storage permission is asked only after a device matched. If it is denied, no monitor
        // activity starts and the scan has already been told to stop only by the
        // discovery-finished broadcast.
        rxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(context, NewMonitorActivity.class);
                            // The monitor activity gets the matched device and the reconnect
                            // duration from the serial lookup.
                            intent.putExtra(BluetoothDevice.EXTRA_DEVICE, bluetoothDevice);
                            intent.putExtra("chonglianshichang", chonglianshichang);
                            context.startActivity(intent);
                        } else {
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
