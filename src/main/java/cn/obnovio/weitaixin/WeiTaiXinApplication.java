/*
 * Sets up process-wide services when the app starts and holds in-memory state that other screens
 * read and write. onCreate first stores the singleton and application context, then initializes
 * push pre-init, the image loader, activity lifecycle tracking, a Bluetooth state receiver, two
 * WeChat API registrations, the keyboard observer, the logger and BLE options, in that order. The
 * receiver and lifecycle callbacks share static flags with the two monitoring services. A
 * Bluetooth shutdown or a drop of the saved device sets their is_breakoff flags, and their
 * is_monitor_start flags decide whether a floating monitor window is removed or its permission is
 * checked when an activity resumes. A video cache proxy is built lazily on first request, and most
 * remaining members are plain getters and setters.
 */
package cn.obnovio.weitaixin;

import android.app.Activity;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.utils.UuidUtils;
import cn.garrerix.bluetooth.connect.BluetoothListener;
import cn.garrerix.bluetooth.connect.BluetoothReceiver;
import cn.garrerix.bluetooth.utils.ToastUtils;
import cn.obnovio.weitaixin.event.KeyboardVisibilityObserver;
import cn.obnovio.weitaixin.library.AppDelegate;
import cn.obnovio.weitaixin.multidex.MultiDex;
import cn.obnovio.weitaixin.multidex.MultiDexApplication;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.service.NewNSTService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.main.MyFileNameGenerator;
import cn.obnovio.weitaixin.ui.monitor.MonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorDialogActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.ui.monitor.NewMonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.floatwindow.RomUtils;
import cn.obnovio.weitaixin.ui.monitor.util.SDUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.PushHelper2;
import cn.obnovio.weitaixin.utils.SPUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.HttpClientImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Nothing in this class persists its fields, so every value set through these setters lasts only
 * as long as the process and falls back to its default after a restart.
 */
public class WeiTaiXinApplication extends MultiDexApplication {
    private PushAgent mPushAgent;
    private String User_agent;
    private boolean isEditorHospitalAreaDoctor;
    public Activity activityInstance;
    private boolean isExitYuchanqi = true;
    /**
     * Assigned in onCreate, so getInstance returns null to any caller that runs before the
     * application has been created.
     */
    public static WeiTaiXinApplication instance;
    private int type;

    private int goodspayEnter;


    private int auto_start;
    private int auto_alarm;
    private int auto_finish;
    private int auto_wifi;
    private int auto_td;

    public String getTopShow() {
        return topShow;
    }

    public void setTopShow(String topShow) {
        this.topShow = topShow;
    }

    public String getFloatShow() {
        return floatShow;
    }

    public void setFloatShow(String floatShow) {
        this.floatShow = floatShow;
    }

    private String topShow;
    private String floatShow;
    private int auto_reconnection;


    public int getAuto_td() {
        return auto_td;
    }

    public void setAuto_td(int auto_td) {
        this.auto_td = auto_td;
    }

    public int getAuto_reconnection() {
        return auto_reconnection;
    }

    public void setAuto_reconnection(int auto_reconnection) {
        this.auto_reconnection = auto_reconnection;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static WeiTaiXinApplication getInstance() {
        return instance;
    }

    public static void setInstance(WeiTaiXinApplication instance) {
        WeiTaiXinApplication.instance = instance;
    }

    /**
     * Created lazily by getProxy and reused after that; it stays null until the first request.
     */
    private HttpProxyCacheServer proxy;


    public static String questionDetails;

    public static int upDataCount;

    /**
     * The cast requires the application context to be an instance of this class. The first call
     * builds the server through newProxy and stores it, and later calls return the same server.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        WeiTaiXinApplication app = (WeiTaiXinApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * Set at the top of onCreate, before initReceiver, so the Bluetooth listener can read the
     * saved "sn" value through it.
     */
    public static Context context;

    public int getGoodspayEnter() {
        return goodspayEnter;
    }

    public void setGoodspayEnter(int goodspayEnter) {
        this.goodspayEnter = goodspayEnter;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any other setup because AppDelegate.holdContext and the Bluetooth listener
        // below both read this static field.
        context = getApplicationContext();
        instance = this;
        // The reflection workaround runs only on API level 28 (P) and above, and it runs before
        // every other initializer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
        PushHelper2.preInit(this);
        initUniversalImageLoader();
        registerActivitySwitchListener();
        initReceiver();
        AppDelegate.holdContext(context);
        initWx();
        initWxQWZ();
        KeyboardVisibilityObserver.getInstance().init(this);
        Logger.init();
        initBle();
    }


    /**
     * The receiver is registered on the application context, so it lives as long as the process.
     * Only two events do anything; every other callback is left empty.
     */
    private void initReceiver() {
        BluetoothReceiver receiver = new BluetoothReceiver();
        receiver.register(getApplicationContext());
        receiver.setListener(new BluetoothListener() {
            @Override
            public void onFound(BluetoothDevice device, String name, short rssi, BluetoothClass deviceClass) {

            }

            @Override
            public void onStateOn() {

            }

            @Override
            public void onStateOFF() {
                // Turning Bluetooth off marks both services as broken off whatever device they
                // were using, unlike the device-specific check in onActivityAclDisConnected.
                NSTService.is_breakoff = true;
                NewNSTService.is_breakoff = true;
            }

            @Override
            public void onRequestBluetoothEnable() {

            }

            @Override
            public void onRemoteNameChanged(BluetoothDevice device, String name) {

            }

            @Override
            public void onDisconnect(BluetoothDevice device) {

            }

            @Override
            public void onConnect(BluetoothDevice device) {

            }

            @Override
            public void onLocalNameChanged(String newName) {

            }

            @Override
            public void onDiscoveryStarted() {

            }

            @Override
            public void onDiscoveryFinished() {

            }

            @Override
            public void onPairingRequest(BluetoothDevice device, String pin, String random, int operate) {

            }

            @Override
            public void remoteClassChanged(BluetoothDevice device, BluetoothClass deviceClass) {

            }

            @Override
            public void onActionAclDisConnected(BluetoothDevice device) {
                LogUtils.e("onActionAclDisConnected");
                // Only a link drop from the device whose name matches the string saved under "sn"
                // sets the flags. A device with no name is skipped, which avoids calling equals on
                // null.
                if (device != null && device.getName() != null && device.getName().equals(
                        SPUtils.getString(WeiTaiXinApplication.context, "sn", ""))) {
                    NSTService.is_breakoff = true;
                    NewNSTService.is_breakoff = true;
                }
            }
        });
    }


    /**
     * Tracks the foreground activity so that the floating monitor window and the monitor screens
     * stay consistent with whichever service is recording.
     */
    private void registerActivitySwitchListener() {
        try {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // isMonitor is true only while the most recently started activity is one of
                    // the two monitor screens; starting any other activity clears it.
                    if (activity instanceof MonitorActivity || activity instanceof NewMonitorActivity) {
                        isMonitor = true;
                    } else {
                        isMonitor = false;
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    try {
                        // activityInstance always holds the last resumed activity, and the
                        // float-window permission check below is given this activity.
                        activityInstance = activity;
                        // The block for NewNSTService and the block for NSTService are checked
                        // independently. If a service is recording, its own monitor screen removes
                        // the floating window and any other screen asks for or checks the
                        // float-window permission. If it is not recording, a resumed finish screen
                        // closes the leftover monitor activity.
                        if (NewNSTService.is_monitor_start) {
                            if (activity instanceof NewMonitorActivity) {
                                MyWindowManager.removeMonitorWindow(getApplicationContext());
                            } else {
                                // Logged only and not used in any decision. It is true when the
                                // API level is 23 (M) or lower and RomUtils.checkIsHuaweiRom
                                // returns true.
                                LogUtils.e("flag=" + (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M && RomUtils.checkIsHuaweiRom()));
                                MyWindowManager.getInstance().applyAndCheckPermission(activityInstance);
                            }
                        } else {
                            if (activity instanceof MonitorFinishActivity) {
                                // The finish is skipped when the monitor activity is already
                                // finishing, so finish is not called on it twice.
                                if (!NewMonitorActivity.INSTANCE.isFinishing())
                                    NewMonitorActivity.INSTANCE.finish();
                            }
                        }
                        if (NSTService.is_monitor_start) {
                            if (activity instanceof MonitorActivity) {
                                MyWindowManager.removeMonitorWindow(getApplicationContext());
                            } else {
                                // By De Morgan's law this is the same test as the flag logged for
                                // the first service: API level 23 or lower and the ROM check true.
                                LogUtils.e("flag=" + (!(Build.VERSION.SDK_INT > Build.VERSION_CODES.M || !RomUtils.checkIsHuaweiRom())));
                                MyWindowManager.getInstance().applyAndCheckPermission(activityInstance);
                            }
                        } else {
                            if (activity instanceof MonitorFinishActivity) {
                                if (!MonitorActivity.INSTANCE.isFinishing())
                                    MonitorActivity.INSTANCE.finish();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Pausing the monitor dialog finishes both monitor screens, in the order the
                    // old one and then the new one.
                    if (activity instanceof MonitorDialogActivity) {
                        MonitorActivity.INSTANCE.finish();
                        NewMonitorActivity.INSTANCE.finish();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Written only by onActivityStarted; it starts as false until the first activity starts.
     */
    public boolean isMonitor = false;

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The two checks are independent, so when both services are recording, "monitor_finish" is
        // written as -1 twice and both services are stopped.
        if (NSTService.is_monitor_start) {
            SPUtils.putInt(this, "monitor_finish", -1);
            Intent intent1 = new Intent(this, NSTService.class);
            stopService(intent1);
        }
        if (NewNSTService.is_monitor_start) {
            SPUtils.putInt(this, "monitor_finish", -1);
            Intent intent1 = new Intent(this, NewNSTService.class);
            stopService(intent1);
        }
    }

    /**
     * Creates the directory only when SDUtil reports the card as present and SDCardFree returns
     * more than 1. Otherwise it shows a short toast that tells the two failures apart.
     */
    private void creatDir() {
        //判断SD卡是否插入
        if (SDUtil.SDCardState()) {
            //判断SD卡可用空间是否足够
            if (SDUtil.SDCardFree() > 1) {
                //创建目录
                SDUtil.creatDir();
            } else {
                ToastUtils.showShort(context, "内存不足");
            }
        } else {
            //提示SD卡不可用
            ToastUtils.showShort(context, "内存卡不可用");
        }
    }

    {
        // Instance initializer blocks run while the object is constructed, so this configuration
        // is in place before attachBaseContext and onCreate run.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "http://sns.whalecloud.com");
    }

    public String getUser_agent() {
        return User_agent;
    }

    public void setUser_agent(String user_agent) {
        this.User_agent = user_agent;
    }

    public boolean isExitYuchanqi() {
        return isExitYuchanqi;
    }

    public void setIsExitYuchanqi(boolean isExitYuchanqi) {
        this.isExitYuchanqi = isExitYuchanqi;
    }

    /**
     * -1 is the default until a caller sets it; the WxInvite field below starts the same way.
     */
    private int show_zixun_tab = -1;

    public int getShow_zixun_tab() {
        return show_zixun_tab;
    }

    public void setShow_zixun_tab(int show_zixun_tab) {
        this.show_zixun_tab = show_zixun_tab;
    }

    public boolean isEditorHospitalAreaDoctor() {
        return isEditorHospitalAreaDoctor;
    }

    public void setIsEditorHospitalAreaDoctor(boolean isEditorHospitalAreaDoctor) {
        this.isEditorHospitalAreaDoctor = isEditorHospitalAreaDoctor;
    }


    /**
     * Builds one HTTP client that the image loader's download threads share, then configures the
     * loader's caches and threads. This must finish before any ImageLoader display call.
     */
    public void initUniversalImageLoader() {
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "weitaixin/Cache");//获取到缓存的目录地址
        BasicHttpParams params = new BasicHttpParams();
        //不自动跟随重定向
        HttpClientParams.setRedirecting(params, false);

        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        // 60 * 1000 = 60000 ms. The connect timeout and the read (SO) timeout below both use this
        // value.
        int CONNECTION_TIMEOUT = 60 * 1000;
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        int SO_TIMEOUT = 60 * 1000;
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        // Each socket buffer is 8192 bytes.
        int SOCKET_BUFFER_SIZE = 8192;
        HttpConnectionParams.setSocketBufferSize(params, SOCKET_BUFFER_SIZE);

        HttpProtocolParams.setUserAgent(params, "some_randome_user_agent");

        // Only http on port 80 and https on port 443 are registered, so image URLs with any other
        // scheme have no socket factory.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));//建立Socket请求的连接
        // The thread-safe manager lets the three loader threads share one DefaultHttpClient
        // without contending for a single connection.
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
        // Memory cache is 2 * 1024 * 1024 = 2097152 bytes. The disc cache limit is 5 * 1024 * 1024
        // = 5242880 bytes and 100 files. Thread priority is Thread.NORM_PRIORITY - 2 = 5 - 2 = 3.
        // Downloads go through the shared client configured above.
        final ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)//缓存在内存的图片的宽和高度
                .discCacheExtraOptions(480, 800, Bitmap.CompressFormat.PNG, 100, null)//缓存在磁盘的图片后的宽和高度，和图片格式
                .threadPoolSize(3)//线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2)//设置线程的优先级
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//配置图片缓存在内存的cache
                .memoryCacheSize(2 * 1024 * 1024)    //缓存到内存的最大数据
                .memoryCacheSizePercentage(13)   //缓存到内存的百分比
                .discCache(new UnlimitedDiscCache(cacheDir, new MyFileNameGenerator()))     //缓存到文件的目录
                .discCacheSize(5 * 1024 * 1024) //缓存到文件的最大空间
                .discCacheFileCount(100) //文件的缓存最大数目
                .discCacheFileNameGenerator(new MyFileNameGenerator())  //缓存文件的命名方式
                .imageDownloader(new HttpClientImageDownloader(this, new DefaultHttpClient(manager, params)))//设置自定义加载网络图片
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())//设置显示模式
                .tasksProcessingOrder(QueueProcessingType.FIFO)   //当给ImageView设置任务的时候，先进先出还是后进先出
                .writeDebugLogs()  //打印debug的log
                .build();       //写好了配置之后build一下

        // Initializes the process-wide ImageLoader singleton with this configuration.
        ImageLoader.getInstance().init(configuration);       //初始化ImageLoader

    }

    public int getAuto_start() {
        return auto_start;
    }

    public void setAuto_start(int auto_start) {
        this.auto_start = auto_start;
    }

    public int getAuto_alarm() {
        return auto_alarm;
    }

    public void setAuto_alarm(int auto_alarm) {
        this.auto_alarm = auto_alarm;
    }

    public int getAuto_finish() {
        return auto_finish;
    }

    public void setAuto_finish(int auto_finish) {
        this.auto_finish = auto_finish;
    }

    public int getAuto_wifi() {
        return auto_wifi;
    }

    public void setAuto_wifi(int auto_wifi) {
        this.auto_wifi = auto_wifi;
    }

    private boolean isShuoTaiDong = false;

    public boolean isShuoTaiDong() {
        return isShuoTaiDong;
    }

    public void setIsShuoTaiDong(boolean isShuoTaiDong) {
        this.isShuoTaiDong = isShuoTaiDong;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, just after the base context is attached and before onCreate,
        // so classes in the secondary dex files can be loaded once onCreate starts.
        MultiDex.install(this);
    }

    private int WxInvite = -1;

    private int findShow;

    public int getFindShow() {
        return findShow;
    }

    public void setFindShow(int findShow) {
        this.findShow = findShow;
    }

    public int getWxInvite() {
        return WxInvite;
    }

    public void setWxInvite(int wxInvite) {
        WxInvite = wxInvite;
    }

    /**
     * Creates an API handle for one app ID and registers it. The handle is not kept, so only the
     * registration outlasts this call. initWxQWZ does the same for a second ID.
     */
    private void initWx() {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initWxQWZ() {
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_QWZ_APP_ID", false);
        api.registerApp("YOUR_WECHAT_QWZ_APP_ID");
    }


    /**
     * Both steps are best effort: each try block catches and prints its own exception, so a
     * failure in the first does not stop the second.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its mHiddenApiWarningShown field to true, so the runtime treats the hidden-API
            // warning as already shown.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the video cache to 100 files and 500 * 1024 * 1024 = 524288000 bytes.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(100)
                .maxCacheSize(500 * 1024 * 1024)   // 500M
                .build();
    }

    /**
     * 初始化蓝牙
     */
    private void initBle() {
        // Allows one connection at a time with a 10 * 1000 = 10000 ms connect timeout, up to 5
        // retries on connect errors and 30 * 1000 = 30000 ms scans. Service, write and read UUIDs
        // are expanded from 16-bit short forms to the full 128-bit string that UUID.fromString
        // parses.
        Ble.options()
                .setLogBleEnable(false)//设置是否输出打印蓝牙日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE")
                .setAutoConnect(false)//设置是否自动连接
                .setIgnoreRepeat(false)//设置是否过滤扫描到的设备(已经扫描到的不会再次扫描)
                .setConnectFailedRetryCount(5)//连接异常时（如蓝牙协议栈错误）,重新连接次数
                .setConnectTimeout(10 * 1000)//设置连接超时时长
                .setScanPeriod(30 * 1000)//设置扫描时长
                .setMaxConnectNum(1)//最大连接数量
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128("fff0")))//设置主服务的uuid
                .setUuidWriteCha(UUID.fromString(UuidUtils.uuid16To128("fff2")))//设置可写特征的uuid
                .setUuidReadCha(UUID.fromString(UuidUtils.uuid16To128("fff1")))//设置可读特征的uuid
                .setBleWrapperCallback(new MyBleWrapperCallback())//设置设备连接状态的回调
                .create(this, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.e("MainApplication", "初始化成功");
                    }

                    @Override
                    public void failed(int failedCode) {
                        // The failure code is only logged, so BLE use later in the app gets no
                        // other signal that setup failed.
                        BleLog.e("MainApplication", "初始化失败：" + failedCode);
                    }
                });
    }
}
