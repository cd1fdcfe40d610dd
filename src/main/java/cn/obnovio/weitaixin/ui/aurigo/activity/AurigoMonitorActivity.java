/*
 * Runs one jaundice-measurement screen: it loads the user's babies from the server, connects over
 * BLE to the device whose name matches the stored serial, and turns notification frames into
 * forehead and chest readings in mg/dl or umol/L. monitortype picks which reading a frame fills;
 * once both are set, their rounded mean goes to monitorvalue and setCanSave stamps jianceTime, so
 * tv_save can upload. Every request posts its reply to handler under a code that initHandler
 * dispatches on. clear() resets the reading state when the baby changes, a baby is added or
 * deleted, or a save succeeds.
 */
package cn.obnovio.weitaixin.ui.aurigo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleStatusCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.ByteUtils;
import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.model.AurigoTipsBean;
import cn.obnovio.weitaixin.model.CloudDetailsImageBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.ModelAurigoUp;
import cn.obnovio.weitaixin.ui.askdoc.WebViewActivity;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoBabyList;
import cn.obnovio.weitaixin.ui.aurigo.model.AurigoRecordBean;
import cn.obnovio.weitaixin.ui.mine.fragment.AurigoRenewActivity;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.PopUtils.BabyAdapter;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.TimeUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.LineBreakLayout;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 测量页面
 */
public class AurigoMonitorActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imageBack;
    private RelativeLayout back;
    private TextView tvTitle;
    private TextView tvRecord;
    private TextView tvAdd;
    private TextView tvBluethooth;
    private TextView tvBabyName;
    private TextView tvBabyBirth;
    private TextView tvBabyInfo;
    private ImageView ivBabyEdit;
    private TextView tvMonitorHand;
    private TextView tvSave;
    private ImageView ivMenu;
    private RelativeLayout rlBl;
    private LinearLayout llBaby;
    private TextView tvHeadValue;
    private TextView tvAverageValue;
    private TextView tvChestValue;
    private RadioButton rbHeader;
    private RadioButton rbChest;
    private RadioGroup rgSelelct;
    private TextView tvCourse;
    private ImageView ivUnit;
    /**
     * BLE device name to look for, read from preferences in initData; onLeScan connects only to a
     * device whose name equals it exactly.
     */
    private String aurigoSn;
    private Ble<BleDevice> ble = Ble.getInstance();
    /**
     * The matched device, set in onLeScan and nulled on disconnect, failed connect or destroy.
     * connectBluetooth starts a scan only while this is null, so clearing it is what allows a new
     * scan.
     */
    BleDevice bleDevice;
    /**
     * Set in onDestroy so the Bluetooth status callback stops reconnecting after the screen is
     * gone.
     */
    boolean isDestory;
    private String aurigoServiceId;
    /**
     * Final because BabyAdapter is built over this same list; the 1003 reply clears and refills it
     * in place instead of replacing it.
     */
    final List<AurigoBabyList.DataBean> aurigoBabyList = new ArrayList<>();
    MyCustorDialog addBabyDialog;
    BabyAdapter babyAdapter;
    private AurigoBabyList.DataBean selBaby;
    /**
     * 是否刚编辑过宝宝信息
     */
    private boolean edits;
    /**
     * Time of the measurement to upload. It is 0 until setCanSave stamps it, and is reset to 0
     * after adding or deleting a baby; the save handler fills it with the current time if it is
     * still 0 or less.
     */
    private long jianceTime = 0;
    private long lastJianCeTime;
    private List<AurigoRecordBean.DataBean> recordList = new ArrayList<>();
    int icterusResult = 0;

    /**
     * True when the server lists two or more babies; both add-baby entry points then show a toast
     * instead of opening the add screen.
     */
    private boolean isAddClick;

    /**
     * Here and in the two fields below, -1 means "not yet measured". The save checks test for < 0,
     * and monitorValue tests for > -1.
     */
    private float monitorvalue = -1;// 平均值
    private float icterusValueForehead = -1;// 额
    private float icterusValueChest = -1;// 胸
    private float umol_value = 0;
    private float mg_value = 0;
    /**
     * Kept in step with the radio group in initView, and set back to 1 by clear().
     */
    private int monitortype = 1;// 监测的数据。1额 2 胸
    private int unit_type = 0;// 单位更换。1:umol 0:mg
    /**
     * False until the first valid frame arrives after a clear(); monitorValue does nothing while
     * it is false, so the "— —" placeholders stay.
     */
    private boolean isMonitor;
    @Bind(R.id.lbl_risk)
    LineBreakLayout lblRisk;
    MyCustorDialog aurigoExporetips;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_aurigo_monitor);
    }

    /**
     * Registers for EventBus (undone in onDestroy), reads the stored serial and service id, binds
     * views, builds the add-baby dialog, requests the baby list, and tries to connect when
     * Bluetooth is on. initView must run before the listener below, because it assigns
     * tvBluethooth.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        aurigoSn = SPUtils.getString(this, "aurigo_sn", "");
        aurigoServiceId = SPUtils.getString(this, "aurigo_service_id", "");

        initView();
        AddBabyDialog();
        getBaby();
        // Manual retry: a device that is already connected only gets a toast; otherwise the same
        // checks as at start-up run again.
        tvBluethooth.setOnClickListener(new View.OnClickListener() {// 连接蓝牙
            @Override
            public void onClick(View v) {
                if (bleDevice != null && bleDevice.isConnected()) {
                    toask("蓝牙设备已连接");
                    return;
                }
                if (ble.isBleEnable()) {
                    connectBluetooth();
                } else {
                    ToastUtil.show(context, "请打开手机蓝牙");
                }

            }
        });
        // Installed before the first connect attempt, so a later change of the Bluetooth switch
        // can restart the scan.
        initBleStatus();

        if (ble.isBleEnable()) {
            connectBluetooth();
        } else {
            ToastUtil.show(context, "请打开手机蓝牙");
        }


    }

    /**
     * When Bluetooth comes back on, the screen reconnects. When it goes off, any running scan is
     * stopped; the connect callback handles the lost link.
     */
    private void initBleStatus() {
        ble.setBleStatusCallback(new BleStatusCallback() {
            @Override
            public void onBluetoothStatusChanged(boolean enabled) {
                Log.e("TAG", "onBluetoothStatusOn: 蓝牙是否打开>>>>:" + enabled);
                if (isDestory) {
                    return;
                }
                if (enabled) {
                    connectBluetooth();
                } else {
                    // 蓝牙关闭时停止扫描
                    if (ble.isScanning()) {
                        ble.stopScan();
                    }
                }
            }
        });

    }

    private void getBaby() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        // The reply comes back as message 1003, which fills aurigoBabyList and picks selBaby.
        NetsUtils.requestPost(context, params, Urls.BABY_LIST, handler, 1003);
    }

    private void getServiceExpireTips() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        // The reply arrives as 1008 on every onResume; a non-empty remind text opens ExpireTips.
        NetsUtils.requestGetAES(context, params, Urls.AURIGO_SERVICEEXPIRETIPS, handler, 1008);
    }

    private void getServiceExpireTipsRead(int remindId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("remindId", remindId + "");
        // Marks the reminder as read; the 1009 reply is only logged.
        NetsUtils.requestGetAES(context, params, Urls.AURIGO_SERVICEEXPIRETIP_READ, handler, 1009);
    }


    /**
     * 开始连接蓝牙
     */
    private void connectBluetooth() {
        // 未开启定位服务
        if (!WTXUtils.isLocationEnabled(this)) {
            // Location services and location permission are both checked before scanning; if
            // either is missing, the dialog is shown and no scan starts.
            showbluethoothDialog();
            return;
        }
        // 没有获取到位置权限
        if (WTXUtils.noLocationPermission(this)) {
            showbluethoothDialog();
            return;
        }
        // Starts a scan only when no device is held and none is running, so repeated calls do not
        // stack scans or replace a device that is already connected.
        if (bleDevice == null && !ble.isScanning()) {
            ble.startScan(scanCallback);
        }
    }


    private BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {
        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
            // Holds the library's lock while reading and assigning bleDevice, so only one result
            // at a time can match and start a connection.
            synchronized (ble.getLocker()) {
                if (TextUtils.isEmpty(device.getBleName())) {
                    return;
                }
                // Exact name match against aurigoSn; with an empty stored serial nothing matches,
                // because unnamed devices were already dropped above.
                if (device.getBleName() != null && device.getBleName().equals(aurigoSn)) {
                    bleDevice = device;
                    // Connects only if the device is neither connected nor connecting, then stops
                    // the scan so no other result is processed.
                    if (!bleDevice.isConnected() && !bleDevice.isConnecting()) {
                        ble.connect(device, connectCallback);
                        ble.stopScan();// 找到设备之后停止扫描连接指定设备
                    }
                }
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            tvBluethooth.setText("蓝牙搜索中...");
        }

        // The scan ended; if no device was matched, the button goes back to its idle text and
        // icon. The toast is skipped once the activity is destroyed.
        @Override
        public void onStop() {
            super.onStop();
            if (bleDevice == null) {
                setCompoundDrawables(false);
                tvBluethooth.setText("点击连接蓝牙");
                if (!isDestroyed()) {
                    toask("没有搜索到蓝牙设备");
                }
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            tvBluethooth.setText("点击连接蓝牙");
            setCompoundDrawables(false);
            toask("没有搜索到蓝牙设备");
        }
    };

    /**
     * Mirrors the link state on tvBluethooth and its icon. Disconnect and connect failure both
     * null bleDevice, which lets a later connectBluetooth scan again.
     */
    private BleConnectCallback<BleDevice> connectCallback = new BleConnectCallback<BleDevice>() {

        @Override
        public void onConnectionChanged(BleDevice device) {
            if (device.isConnected()) {
                tvBluethooth.setText("蓝牙已连接");
                setCompoundDrawables(true);
            } else if (device.isConnecting()) {
                tvBluethooth.setText("蓝牙连接中...");
            } else if (device.isDisconnected()) {
                tvBluethooth.setText("点击连接蓝牙");

                if (bleDevice != null) {
                    bleDevice = null;
                }
                setCompoundDrawables(false);
            }
        }

        @Override
        public void onConnectFailed(BleDevice device, int errorCode) {
            super.onConnectFailed(device, errorCode);
            toask("蓝牙设备已断开");
            tvBluethooth.setText("点击连接蓝牙");
            setCompoundDrawables(false);

            if (bleDevice != null) {
                bleDevice = null;
            }

        }

        @Override
        public void onConnectCancel(BleDevice device) {
            super.onConnectCancel(device);
        }

        @Override
        public void onServicesDiscovered(BleDevice device, BluetoothGatt gatt) {
            super.onServicesDiscovered(device, gatt);
        }

        // Once the link is ready, notifications are turned on; each notified value is parsed as a
        // reading frame.
        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            ble.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, final BluetoothGattCharacteristic characteristic) {
                    UUID uuid = characteristic.getUuid();
                    Log.e("TAG", "onChanged==uuid:" + characteristic.getService().getUuid().toString());
                    Log.e("TAG", "onChanged==uuid:" + uuid.toString());
                    // The parsing below writes to views and reading fields, so it is posted to the
                    // UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("TAG", "收到设备通知数据" + ByteUtils.toHexString(characteristic.getValue()));
                            // 数据帧头 0x55 0xAA
                            if (characteristic.getValue()[0] == 0x55 && characteristic.getValue()[1] == (byte) 0xAA) {
                                // From here the measured values may be shown; clear() turns this
                                // back off.
                                isMonitor = true;
                                // Byte 5 is the low byte and byte 6 the high byte of a value in
                                // tenths of mg/dl. Example: byte 5 = 0x2C (44) and byte 6 = 0x01
                                // give 44 | 256 = 300, so mg_value = 30.0 and umol_value = 30.0 ×
                                // 17 = 510.
                                int intBilirubinL = characteristic.getValue()[5] & 0xff;
                                int intBilirubinH = characteristic.getValue()[6] << 8;
                                mg_value = ((float) (intBilirubinL | intBilirubinH)) / 10;
                                umol_value = mg_value * 17;

                                // The large value always shows the latest frame, in the current
                                // unit; umol is truncated to an int for display.
                                if (unit_type == 0) {
                                    tvAverageValue.setText(mg_value + "mg/dl");
                                } else if (unit_type == 1) {
                                    tvAverageValue.setText((int) umol_value + "umol/L");
                                }
                                Log.e("TAG", "run: " + umol_value);
                                Log.e("TAG", "run: " + mg_value);
                                // The frame is filed as a forehead or chest reading by the radio
                                // group's current choice; measuring the same site again overwrites
                                // the earlier value.
                                if (monitortype == 1) {// 额黄值
                                    icterusValueForehead = mg_value;
                                }

                                if (monitortype == 2) {// 胸黄值
                                    icterusValueChest = mg_value;
                                }

                                // Only when both sites hold a value is the mean computed, rounded
                                // to two decimals, and saving enabled. Example: 10.0 and 12.5 give
                                // 22.5 / 2 = 11.25, × 100 = 1125, round 1125, / 100 = 11.25.
                                if (icterusValueForehead >= 0 && icterusValueChest >= 0) {
                                    monitorvalue = Math.round((icterusValueForehead + icterusValueChest) / 2 * 100) / (float) 100;
                                    setCanSave();
                                }

                                monitorValue((int) umol_value, mg_value);
                            }


                        }
                    });


                }

                @Override
                public void onNotifySuccess(BleDevice device) {
                    super.onNotifySuccess(device);
                }
            });
        }

    };

    /**
     * true shows the connected icon and false the idle icon at the left of tvBluethooth. setBounds
     * is needed because setCompoundDrawables draws nothing without bounds.
     */
    private void setCompoundDrawables(boolean isLeft) {
        Drawable drawable;
        if (isLeft) {
            // 左上右下
            drawable = getResources().getDrawable(R.mipmap.icon_bluetooth_connect);
        } else {
            drawable = getResources().getDrawable(R.mipmap.icon_bluetooth);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBluethooth.setCompoundDrawables(drawable, null, null, null);
    }

    //监测值
    private void monitorValue(final int vauleUmol, final float valueMg) {
        // Redraws the forehead and chest labels from the stored mg values in the current unit; a
        // site still at -1 keeps its placeholder text.
        if (!isMonitor) return;
        if (icterusValueForehead > -1) {
            if (unit_type == 0) {
                tvHeadValue.setText("额:" + icterusValueForehead + "mg/dl");
            } else if (unit_type == 1) {
                tvHeadValue.setText("额:" + (int) (icterusValueForehead * 17) + "umol/L");
            }
        }
        if (icterusValueChest > -1) {
            if (unit_type == 0) {
                tvChestValue.setText("胸:" + icterusValueChest + "mg/dl");
            } else if (unit_type == 1) {
                tvChestValue.setText("胸:" + (int) (icterusValueChest * 17) + "umol/L");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for service-expiry reminders on every return to the screen, so the dialog can show
        // again after coming back from renewal.
        getServiceExpireTips();
    }

    /**
     * Cancels a pending connect or drops a live link, stops scanning, detaches both callbacks and
     * unregisters from EventBus. isDestory is set so that status changes after this point do
     * nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleDevice != null) {
            if (bleDevice.isConnecting()) {
                ble.cancelConnecting(bleDevice);
            } else if (bleDevice.isConnected()) {
                ble.disconnect(bleDevice);
            }
            bleDevice = null;
        }
        isDestory = true;
        ble.stopScan();
        ble.cancelCallback(scanCallback);
        ble.cancelCallback(connectCallback);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_record:// 曲线记录
                // WTXUtils.isDoubleClick guards here and in the other cases against opening a
                // screen twice from fast repeated taps.
                if (WTXUtils.isDoubleClick()) return;
                Intent intent1 = new Intent(AurigoMonitorActivity.this, AurigoLineRecordActivity.class);
                intent1.putExtra("baby", new Gson().toJson(selBaby));
                intent1.putExtra("where", "102");
                // pos -1 is passed as is to AurigoLineRecordActivity; where it comes from is not
                // in this class.
                intent1.putExtra("pos",-1);
                startActivity(intent1);
                break;
            case R.id.tv_add:// 添加宝宝
                // Adding is blocked once two or more babies exist (see the 1003 handler); the
                // result code 1001 triggers a reset and a reload in onActivityResult.
                if (isAddClick) {
                    toask("宝宝已满员，暂不支持继续添加");
                    return;
                }
                if (!WTXUtils.isDoubleClick())
                    startActivityForResult(new Intent(AurigoMonitorActivity.this, AurigoAddBabyActivity.class), 1001);
                break;
            // Save requires both readings. jianceTime must not be earlier than the birthday (when
            // recordList is empty) and must not be later than the current time. Age in hours is
            // then computed and everything is uploaded; the reply arrives as 1004.
            case R.id.tv_save: // 保存
                if (WTXUtils.isDoubleClick()) return;
                if (icterusValueForehead < 0) {
                    toask("请测量额头黄疸值");
                    return;
                }
                if (icterusValueChest < 0) {
                    toask("请测量胸前黄疸值");
                    return;
                }
                // Normally setCanSave has already stamped jianceTime; this covers a time still at
                // 0.
                if (jianceTime <= 0) {
                    jianceTime = TimeUtil.getCurrentMmTime();
                }
                if (recordList.size() == 0) {
                    if (jianceTime - selBaby.getBrithday() < 0) {
                        toask("监测时间应大于宝宝出生日期");
                        return;
                    }
                } else {
                    // lastJianCeTime is compared only when it is above 0.
                    if (lastJianCeTime > 0) {
                        if (jianceTime - lastJianCeTime < 0) {
                            toask("监测时间应大于上次时间");
                            return;
                        }
                    }
                }
                if (jianceTime > TimeUtil.getCurrentMmTime()) {
                    toask("监测时间不能大于当前时间");
                    return;
                }
                // ageHours returns -1 when jianceTime is before the birthday, but the check above
                // already rejects that case when no records exist.
                int age = ageHours(jianceTime, selBaby.getBrithday());
                // The age is computed here but upLoadAurigoData does not put it into the request.
                upLoadAurigoData(monitorvalue + "", icterusValueForehead + "", icterusValueChest + "", jianceTime + "", age + "", icterusResult + "");
                break;
            case R.id.iv_baby_edit:// 宝宝信息修改
                if (WTXUtils.isDoubleClick()) return;
                Intent intent2 = new Intent(AurigoMonitorActivity.this, AurigoAddBabyActivity.class);
                intent2.putExtra("selbaby", new Gson().toJson(selBaby));
                intent2.putExtra("edit", true);
                startActivityForResult(intent2, 1002);
                break;
            case R.id.tv_baby_name:// 宝宝信息
                showBabyPop(v);
                break;
            case R.id.iv_menu:// 记录
                showMenuPop(v);
                break;
            case R.id.tv_course: // 使用教程
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title_name", "使用教程");
                intent.putExtra("web_view_url", "https://help.example/wailian/hdHelp.html");
                startActivity(intent);
                break;
            // Toggles between mg (0) and umol (1), swaps the icon, and resets the large value to
            // "--" in the new unit; the forehead and chest labels are then redrawn from the stored
            // mg values.
            case R.id.iv_unit:// 切换单位
                if (unit_type == 0) {
                    unit_type = 1;
                    ivUnit.setBackgroundResource(R.mipmap.icon_umol_s);
                    tvAverageValue.setText("--umol/L");
                } else if (unit_type == 1) {
                    unit_type = 0;
                    ivUnit.setBackgroundResource(R.mipmap.icon_mg_s);
                    tvAverageValue.setText("--mg/dl");
                }
                monitorValue((int) umol_value, mg_value);
                break;
        }
    }


    /**
     * Menu with three actions: the record list for selBaby, adding a baby (the same limit as
     * tv_add), and downloading an image, which first asks for storage permission.
     */
    @SuppressLint("WrongConstant")
    private void showMenuPop(View parentView) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_aurigo_menu_window, null);

        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView record = (TextView) contentView.findViewById(R.id.record);
        TextView add = (TextView) contentView.findViewById(R.id.add);
        TextView download = (TextView) contentView.findViewById(R.id.download);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (WTXUtils.isDoubleClick()) return;
                Intent intent = new Intent(AurigoMonitorActivity.this, AurigoRecordActivity.class);
                intent.putExtra("baby", new Gson().toJson(selBaby));
                startActivity(intent);
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (isAddClick) {
                    toask("宝宝已满员，暂不支持继续添加");
                    return;
                }
                if (WTXUtils.isDoubleClick()) return;
                Intent intent = new Intent(AurigoMonitorActivity.this, AurigoAddBabyActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The permission result decides whether getImgUrl runs.
                getWRITE_EXTERNAL_STORAGE();
            }
        });
        // Focusable and outside-touchable let a tap outside close the popup. The second
        // setSoftInputMode call replaces the first one.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(parentView);

    }

    /**
     * 保存监测数据
     */
    private void upLoadAurigoData(String monitor, String icterusValue, String icterusValueChest, String jianceTime, String age, String icterusResult) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // appServiceId comes from preferences. The first parameter carries the mean value and is
        // sent as icterusValue, beside the separate forehead and chest values.
        params.put("appServiceId", aurigoServiceId);
        params.put("userId", SPUtil.getUserId(this));
        params.put("babyId", selBaby.getId() + "");
        params.put("jianceTime", jianceTime);
        params.put("icterusValue", monitor);
        params.put("icterusResult", icterusResult);
        params.put("icterusValueForehead", icterusValue);
        params.put("icterusValueChest", icterusValueChest);
        // The reply comes back as message 1004.
        NetsUtils.requestPost(context, params, Urls.UPDATE_AURIGO_DATA, handler, 1004);
    }

    /**
     * Drop-down as wide as the name view, listing aurigoBabyList. Choosing a baby makes it
     * selBaby, redraws its info and clears any readings, so values cannot be saved against a
     * different baby.
     */
    @SuppressLint("WrongConstant")
    private void showBabyPop(View parentView) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_aurigo_baby_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(parentView.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView babyList = (ListView) contentView.findViewById(R.id.baby_list);
        babyList.setDivider(null);
        // A new adapter is built on each open over the shared list, so it shows the latest 1003
        // result.
        babyAdapter = new BabyAdapter(context, aurigoBabyList);
        babyList.setAdapter(babyAdapter);
        babyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selBaby = aurigoBabyList.get(position);
                // 设置
                setBabyInfo(selBaby);
                clear();
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(parentView);

    }

    /**
     * Fills the name, sex, age in days, birthday, weight and risk labels of the given baby. The
     * birthday is multiplied by 1000 before formatting. The label row is hidden when the baby has
     * no labels.
     */
    private void setBabyInfo(final AurigoBabyList.DataBean selBaby) {
        tvBabyName.setText(selBaby.getBabyName());
        tvBabyInfo.setText("宝宝姓名：" + selBaby.getBabyName() + "\t\t\t" + (selBaby.getSex() == 1 ? "男" : "女") + "\t\t\t" +
                (selBaby.getBrithdayDays()) + "天");

        tvBabyBirth.setText("出生日期：" + TimeUtil.getChatTime2(selBaby.getBrithday() * 1000l) + "\t\t" + "体重：" + selBaby.getBirthWeight() + "g");

        List<String> riskList = new ArrayList<>();
        riskList.addAll(selBaby.getLabel());
        if (riskList.size()>0){
            lblRisk.setVisibility(View.VISIBLE);
            lblRisk.setLablesDrawable(riskList,R.drawable.aurigo_bg_risk,"#ff01cf97");
        }else{
            lblRisk.setVisibility(View.GONE);
        }
        // Resets the edit flag after the info is applied, so the next 1003 reply selects the first
        // baby again unless another edit happens.
        edits = false;

    }

    /**
     * Resets every reading field to its unmeasured value, the unit to mg, the site to forehead,
     * and the save button to grey. jianceTime is left as it is; callers that need it reset set it
     * to 0 themselves.
     */
    private void clear() {
        isMonitor = false;
        ivUnit.setBackgroundResource(R.mipmap.icon_mg_s);
        umol_value = 0;
        mg_value = 0;
        unit_type = 0;
        monitorvalue = -1;
        icterusValueForehead = -1;
        icterusValueChest = -1;
        tvAverageValue.setText("--mg/dl");
        tvHeadValue.setText("额: — —");
        tvChestValue.setText("胸: — —");
        monitortype = 1;
        // Checking rbHeader fires the radio group listener, which also restores the forehead
        // button colours.
        rbHeader.setChecked(true);
        // 不能保存
        tvSave.setTextColor(getResources().getColor(R.color.white));
        tvSave.setBackgroundResource(R.drawable.corner_gray_25);
    }

    /**
     * Shown when location services or permission are missing. It cannot be cancelled by back or an
     * outside tap, so only latter_return closes it; it does not start a scan.
     */
    private void showbluethoothDialog() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog bluetoothQuestDialog = new MyCustorDialog(this, R.style.Dialog);
        View contentview = inflater.inflate(R.layout.dialog_bluethooth, null);
        TextView latterReturn = (TextView) contentview.findViewById(R.id.latter_return);
        bluetoothQuestDialog.addContentView(contentview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        latterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bluetoothQuestDialog.dismiss();

            }
        });

        bluetoothQuestDialog.setCancelable(false);
        bluetoothQuestDialog.setContentView(contentview);
        bluetoothQuestDialog.setCanceledOnTouchOutside(false);
        bluetoothQuestDialog.show();


    }

    private void initView() {
        imageBack = (ImageView) findViewById(R.id.image_back);
        back = (RelativeLayout) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        tvBluethooth = (TextView) findViewById(R.id.tv_bluethooth);
        tvBabyName = (TextView) findViewById(R.id.tv_baby_name);
        back.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvBabyInfo = (TextView) findViewById(R.id.tv_baby_info);
        tvBabyBirth = (TextView) findViewById(R.id.tv_baby_birth);
        ivBabyEdit = (ImageView) findViewById(R.id.iv_baby_edit);
        tvMonitorHand = (TextView) findViewById(R.id.tv_monitor_hand);
        tvSave = (TextView) findViewById(R.id.tv_save);
        ivBabyEdit.setOnClickListener(this);
        tvMonitorHand.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvBabyName.setOnClickListener(this);
        ivMenu = (ImageView) findViewById(R.id.iv_menu);
        ivMenu.setOnClickListener(this);
        rlBl = (RelativeLayout) findViewById(R.id.rl_bl);
        llBaby = (LinearLayout) findViewById(R.id.ll_baby);
        tvHeadValue = (TextView) findViewById(R.id.tv_head_value);
        tvAverageValue = (TextView) findViewById(R.id.tv_average_value);
        tvChestValue = (TextView) findViewById(R.id.tv_chest_value);
        rbHeader = (RadioButton) findViewById(R.id.rb_header);
        rbChest = (RadioButton) findViewById(R.id.rb_chest);
        rgSelelct = (RadioGroup) findViewById(R.id.rg_selelct);
        tvCourse = (TextView) findViewById(R.id.tv_course);
        tvCourse.setOnClickListener(this);
        ivUnit = (ImageView) findViewById(R.id.iv_unit);
        ivUnit.setOnClickListener(this);
        // The initial colours set here match the rb_header branch of the listener below, since
        // only a change of checked button fires it.
        rbHeader.setChecked(true);
        rbChest.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
        rbHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
        rbChest.setTextColor(getResources().getColor(R.color.bluelogin));
        rbHeader.setTextColor(getResources().getColor(R.color.white));
        // Switching site recolours the two buttons, sets monitortype to 1 or 2, and resets the
        // large value to "--". The stored forehead and chest values are kept.
        rgSelelct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int radioButtonId) {
                if (radioButtonId == R.id.rb_header) {
                    rbChest.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                    rbHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                    rbChest.setTextColor(getResources().getColor(R.color.bluelogin));
                    rbHeader.setTextColor(getResources().getColor(R.color.white));
                    monitortype = 1;
                } else {
                    rbChest.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_select));
                    rbHeader.setBackgroundDrawable(getResources().getDrawable(R.drawable.aurigo_bg_unselect));
                    rbChest.setTextColor(getResources().getColor(R.color.white));
                    rbHeader.setTextColor(getResources().getColor(R.color.leftandright));
                    monitortype = 2;
                }
                if (unit_type==0){
                    tvAverageValue.setText("--mg/dl");
                }else if (unit_type==1){
                    tvAverageValue.setText("--umol/L");
                }
            }
        });


    }


    /**
     * Called once both sites hold a value: the save button turns green and jianceTime takes the
     * time of the reading that completed the pair.
     */
    private void setCanSave() {
        tvSave.setTextColor(getResources().getColor(R.color.white));
        tvSave.setBackgroundResource(R.drawable.corner_green);
        jianceTime = TimeUtil.getCurrentMmTime();
    }


    /**
     * Dialog with msg as its title; tv_next opens the question screen with monitorvalue and the id
     * of selBaby. It cannot be dismissed except through its buttons.
     */
    private void resultDialog(final String msg) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog resultDialog = new MyCustorDialog(this, R.style.Dialog);
        View contentview = inflater.inflate(R.layout.dialog_aurigo_info_baby, null);
        ImageView ivClose = (ImageView) contentview.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) contentview.findViewById(R.id.tv_title);
        TextView tvAskPrice = (TextView) contentview.findViewById(R.id.tv_ask_price);
        tvAskPrice.setVisibility(View.GONE);
        TextView tvCancel = (TextView) contentview.findViewById(R.id.tv_cancel);
        tvTitle.setText(msg);

        TextView tvNext = (TextView) contentview.findViewById(R.id.tv_next);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultDialog.dismiss();

            }
        });
        resultDialog.addContentView(contentview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AurigoMonitorActivity.this, AurigoAskEditQuestionActivity.class);
                intent.putExtra("monitorVlaue", monitorvalue);
                intent.putExtra("babyid", selBaby.getId() + "");
                startActivity(intent);
                resultDialog.dismiss();
            }
        });
        resultDialog.setCancelable(false);
        resultDialog.setContentView(contentview);
        resultDialog.setCanceledOnTouchOutside(false);
        resultDialog.show();

    }

    /**
     * Built once in initData and shown by the 1003 handler when the server returns no babies.
     */
    private void AddBabyDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addBabyDialog = new MyCustorDialog(this, R.style.Dialog);
        View contentview = inflater.inflate(R.layout.dialog_aurigo_info, null);
        ImageView ivClose = (ImageView) contentview.findViewById(R.id.iv_close);
        TextView tvNext = (TextView) contentview.findViewById(R.id.tv_next);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without adding a baby leaves the screen, since nothing can be measured
                // without one.
                addBabyDialog.dismiss();
                finish();
            }
        });
        addBabyDialog.addContentView(contentview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AurigoMonitorActivity.this, AurigoAddBabyActivity.class);
                startActivityForResult(intent, 1001);
                addBabyDialog.dismiss();
            }
        });
        // Not cancellable, so the user must choose between adding a baby and leaving.
        addBabyDialog.setCancelable(false);
        addBabyDialog.setContentView(contentview);
        addBabyDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows the reminder text. remindType 2 shows the renew button and relabels tv_next. When
     * userService is 1, closing the dialog either way finishes the activity; otherwise the
     * reminder is marked read through getServiceExpireTipsRead.
     */
    private void ExpireTips(String remind, final int id, final int userService, int remindType) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        aurigoExporetips = new MyCustorDialog(this, R.style.Dialog);
        View contentview = inflater.inflate(R.layout.dialog_aurigo_expire, null);
        ImageView ivClose = (ImageView) contentview.findViewById(R.id.iv_close);
        TextView tvNext = (TextView) contentview.findViewById(R.id.tv_next);
        TextView tvCharge = (TextView) contentview.findViewById(R.id.tv_charge);

        if (remindType == 2) {
            tvNext.setText("暂不需要");
            tvCharge.setVisibility(View.VISIBLE);
        } else {
            tvNext.setText("我知道了");
            tvCharge.setVisibility(View.GONE);
        }

        TextView titleTx = (TextView) contentview.findViewById(R.id.tv_title);
        titleTx.setGravity(Gravity.LEFT);
        titleTx.setText(remind);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aurigoExporetips.dismiss();
                if (userService == 1) {
                    finish();
                } else {
                    getServiceExpireTipsRead(id);
                }

            }
        });
        // The renew button opens AurigoRenewActivity and does not mark the reminder read.
        tvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aurigoExporetips.dismiss();
                // 去续费页面
                Intent intent = new Intent(context, AurigoRenewActivity.class);
                context.startActivity(intent);
            }
        });
        aurigoExporetips.addContentView(contentview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aurigoExporetips.dismiss();
                if (userService == 1) {
                    finish();
                } else {
                    getServiceExpireTipsRead(id);
                }
            }
        });
        aurigoExporetips.setCancelable(false);
        aurigoExporetips.setContentView(contentview);
        aurigoExporetips.setCanceledOnTouchOutside(false);
        aurigoExporetips.show();

    }

    /**
     * Results for 1002 (edit) and 1001 (add). Both reload the baby list; the edit path sets edits
     * so the 1003 handler keeps the same baby by id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            data.getStringExtra("edit");
            edits = true;
            getBaby();
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            jianceTime = 0;
            clear();
            getBaby();
        }
    }

    /**
     * Whole units of 3600 between startDay and endDay, rounded down; -1 when startDay is earlier.
     * Example: a difference of 7200 gives 2, and 7199 gives 1.
     */
    public static int ageHours(long startDay, long endDay) {
        long difference = startDay - endDay;
        if (difference < 0) {
            return -1;
        }
        double ageDay;
        try {
            // div with scale 0 and ROUND_DOWN already truncates; the floor keeps the result as a
            // whole number for the int cast.
            ageDay = Math.floor(div(difference, 3600, 0));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // div throws only for a negative scale. This fallback uses long division, which gives
            // the same floor, for example 7200 / 60 / 60 = 2.
            return (int) Math.floor(difference / 60 / 60);
        }
        return (int) ageDay;
    }

    /*
    * 两个数相除取精度
    * */
    public static double div(double dividend, double divisor, int scale) throws IllegalAccessException {

        // Negative scales are rejected with IllegalAccessException, which callers must catch.
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // Going through Double.toString builds each BigDecimal from its decimal text, so the
        // quotient is not affected by binary fraction digits; ROUND_DOWN then truncates to the
        // given scale.
        BigDecimal b1 = new BigDecimal(Double.toString(dividend));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Receives every event posted to EventBus, because the parameter type is Object; only one
     * whose toString equals "delbaby" resets the readings and reloads the baby list.
     */
    @Subscribe
    public void onEventMainThread(Object obj) {
        if (!TextUtils.isEmpty(obj.toString()) && obj.toString().equals("delbaby")) {
            jianceTime = 0;
            clear();
            getBaby();
        }
    }

    /*
    * 下载图片
    * */
    private void getImgUrl() {
        // Without a network connection, only a toast is shown.
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("user_id", SPUtil.getUserId(context));
            params.put("baby_id", selBaby.getId()+"");
            // The time is the decimal string with its last three characters dropped, for example
            // "123456" becomes "123".
            params.put("time", String.valueOf(TimeUtil.getCurrentMillisTime()).substring(0, String.valueOf(TimeUtil.getCurrentMillisTime()).length()-3));
            // The sign is computed from the three entries already in the map, so it has to be put
            // in last.
            params.put("sign", WTXUtils.getSignUp(params));
            NetsUtils.requestPost(context, params, Urls.PHP + "/get_jaundice_img", handler, 1007);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * Dispatches network replies by request code: 1003 baby list, 1004 upload result, 1007 image
     * link, 1008 expiry reminder, 1009 reminder read. Each parse sits in try/catch, so a bad reply
     * only prints a stack trace.
     */
    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1003:// 获取宝宝信息
                        try {
                            String json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            AurigoBabyList babyList = ParserNetsData.fromJson(json, AurigoBabyList.class);
                            // Only status 1 is handled. With babies, the list is replaced and a
                            // baby is chosen; with none, the add-baby dialog opens. Any other
                            // status changes nothing.
                            if (babyList.getStatus() == 1) {
                                if (babyList.getData().size() > 0) {
                                    if (aurigoBabyList.size() > 0) {
                                        aurigoBabyList.clear();
                                    }
                                    aurigoBabyList.addAll(babyList.getData());
                                    // After an edit, selBaby is swapped for the fresh entry with
                                    // the same id; if the id is no longer listed, the old object
                                    // stays selected.
                                    if (edits) {
                                        for (int i = 0; i < aurigoBabyList.size(); i++) {
                                            if (selBaby.getId() == aurigoBabyList.get(i).getId()) {
                                                selBaby = aurigoBabyList.get(i);
                                            }
                                        }
                                    } else {
                                        // 获取第一个
                                        selBaby = aurigoBabyList.get(0);
                                    }
                                    // Two or more babies disable adding; fewer allow it again, for
                                    // example after a deletion.
                                    setBabyInfo(selBaby);
                                    if (aurigoBabyList.size()>=2){
                                        isAddClick = true;
                                    }else{
                                        isAddClick = false;
                                    }
                                } else {
                                    // 没有宝宝
                                    addBabyDialog.show();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The progress dialog is closed whether parsing succeeded or failed.
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    case 1004:// 上传检测记录
                        try {
                            String json = msg.obj + "";
                            json = ParserNetsData.parser(context, json);
                            ModelAurigoUp status = ParserNetsData.fromJson(json, ModelAurigoUp.class);
                            // On success, the readings are cleared and the line-record screen
                            // opens with the server's haveQuestion and msg; otherwise the server
                            // message is shown as a toast.
                            if (status.getStatus() == 1) {
                                toask("保存成功");
                                clear();
                                Intent intent = new Intent(AurigoMonitorActivity.this, AurigoLineRecordActivity.class);
                                intent.putExtra("baby", new Gson().toJson(selBaby));
                                intent.putExtra("haveQuestion", status.getData().getHaveQuestion());
                                intent.putExtra("msg", status.getData().getMsg());
                                startActivity(intent);
                            } else {
                                toask(status.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (CustomProgress.isDialogShow()) {
                            CustomProgress.dismissDia();
                        }
                        break;
                    // A status-1 reply hands img_path to DownLoadUtils with this activity; any
                    // other status shows its message.
                    case 1007:
                        try {
                            String result = msg.obj + "";
                            result = ParserNetsData.parser(BaseActivity.context, result);
                            if (!TextUtils.isEmpty(result)) {
                                CloudDetailsImageBean imageBean = ParserNetsData.fromJson(result, CloudDetailsImageBean.class);
                                if (imageBean.getStatus() == 1) {
                                    DownLoadUtils.downloadImage(imageBean.getData().getImg_path(), AurigoMonitorActivity.this);
                                } else {
                                    toask(imageBean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1008:
                        try {
                            String result = msg.obj + "";
                            result = ParserNetsData.parser(BaseActivity.context, result);
                            Log.e("TAG", "handleMessage:1008 " + result);
                            if (!TextUtils.isEmpty(result)) {
                                AurigoTipsBean bean = ParserNetsData.fromJson(result, AurigoTipsBean.class);
                                // The dialog opens only when the reminder text is non-empty.
                                // Because onResume asks each time, it can reappear until the
                                // reminder is marked read.
                                if (bean.getStatus() == 1 && !TextUtils.isEmpty(bean.getData().getRemind())) {
                                    ExpireTips(bean.getData().getRemind(), bean.getData().getRemindId(), bean.getData().getUserService(), bean.getData().getRemindType());
                                } else {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1009:
                        try {
                            String result = msg.obj + "";
                            result = ParserNetsData.parser(BaseActivity.context, result);
                            Log.e("TAG", "handleMessage:1009 " + result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
    }
    /**
     * Requests storage permission through RxPermissions; only a grant (onNext true) continues to
     * getImgUrl, a refusal shows a toast, and errors are ignored.
     */
    private void getWRITE_EXTERNAL_STORAGE() {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getImgUrl();
                        } else {
                            toask("下载图片需要存储权限，请开启后再下载！");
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills lblRisk through AurigoMonitorActivity$$ViewBinder, which looks up lbl_risk in the
        // activity.
        ButterKnife.bind(this);


    }
}
