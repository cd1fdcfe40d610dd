/*
 * Runs the settings screen: it shows the cache size and the installed version name, and on
 * creation asks the server for the latest version, marking the version row with a red dot when a
 * newer build exists. Every network call passes mHandler and a request code, and handleMessage
 * dispatches the reply by that code. That dispatch also chains the account cancellation steps: a
 * signed check, an agreement dialog, an SMS identity check, a property confirmation, and a final
 * request that reuses the time and sign stored from the first reply. Logout removes the push
 * alias, stops services, evicts the cached avatar and resets many preference keys before
 * finishing.
 */
package cn.obnovio.weitaixin.ui.mine.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.event.WelcomeEvent;
import cn.obnovio.weitaixin.model.Bean;
import cn.obnovio.weitaixin.model.ClearAccountBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.FloatWindowService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.login.activity.ProtocolActivity;
import cn.obnovio.weitaixin.ui.login.bean.RegistCodeBean;
import cn.obnovio.weitaixin.ui.main.bean.BabyHeadPivEvent;
import cn.obnovio.weitaixin.ui.main.bean.CountFetalEvent;
import cn.obnovio.weitaixin.ui.mine.bean.UpdateInfoEvent;
import cn.obnovio.weitaixin.utils.CacheUtils;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.DownLoadUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.widget.CountDownTimerUtils;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 设置页面
 */

public class SetSystemActivity extends BaseActivity {
    @Bind(R.id.back)
    RelativeLayout back;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.notice_tv_icon)
    TextView notice_tv_icon;
    @Bind(R.id.cache_tv)
    TextView cache_tv;
    @Bind(R.id.cache_tv_icon)
    TextView cache_tv_icon;
    @Bind(R.id.ll_set_system_01)
    RelativeLayout ll_set_system_01;
    @Bind(R.id.ll_set_system_02)
    RelativeLayout ll_set_system_02;
    @Bind(R.id.ll_set_system_03)
    RelativeLayout ll_set_system_03;
    @Bind(R.id.ll_set_system_04)
    RelativeLayout ll_set_system_04;
    @Bind(R.id.ll_set_system_06)
    RelativeLayout ll_set_system_06;
    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;
    @Bind(R.id.ll_set_system_update)
    RelativeLayout llSetSystemUpdate;
    @Bind(R.id.rl_clear_account)
    RelativeLayout rlClearAccount;
    @Bind(R.id.ll_set_system_push)
    RelativeLayout llSetSystemPush;
    /**
     * Created fresh by showProgressDialog before each download; the download callbacks update and
     * dismiss whichever instance is current.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Resend countdown on the SMS code button. A successful send replaces it, and onDestroy
     * cancels it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Filled by comePareVersion from the last update reply. A versionCode of 0 means no reply has
     * been parsed yet, which makes the row click report "latest" instead of opening a dialog.
     */
    Integer versionCode = 0;
    String versionName = null, downloadUrl = null, updateExplain = null;
    /**
     * Stays -1 until a reply arrives. showDownLoadDialog treats only 0 as optional, so -1, 1 or
     * any other value gets the dialog with no "later" button.
     */
    int isForceUpdate = -1;
    /**
     * Time and sign returned by the cancellation check (request 10012) and sent back unchanged by
     * clearPost. Both stay null until that reply reports status 1.
     */
    private String clearTime;
    private String clearSign;

    /**
     * onCreate sets the layout itself, so this hook and initData do nothing.
     */
    @Override
    public void setMyContentView() {
    }

    @Override
    public void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be in place before ButterKnife.bind, which searches it for every
        // required view.
        setContentView(R.layout.activity_set_system);
        // context is a shared static field, so other code that reads SetSystemActivity.context,
        // such as exitNormal, sees this instance.
        context = SetSystemActivity.this;
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so a WelcomeEvent can close this screen
        // while it is alive.
        EventBus.getDefault().register(this);
        title_text.setText("设置");
        tvVersionCode.setText(CommonUtil.getAppVersionName(this));
        // 点击检查版本更新
        llSetSystemUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatService.onEvent(context, "版本更新", "版本更新", 1);
                // Example: installed code 5 and server code 7 give 5 < 7, so the dialog opens. If
                // no reply has arrived, versionCode is 0: 5 < 0 fails and the versionCode > 0
                // guard fails too, so the toast runs.
                if (CommonUtil.getAppVersionCode(context) < versionCode && versionCode > 0) {
                    showDownLoadDialog(versionName, updateExplain, isForceUpdate, downloadUrl);
                } else {
                    // Covers both "no reply yet" and "already current", so the dot is cleared
                    // either way.
                    removePoint();
                    ToastUtil.showShortToast(context, "当前已是最新本");
                }
            }
        });

        //查找缓存大小
        searchCache();

        // Runs after the views are bound because the request disables the update row and the reply
        // writes to tvVersionCode.
        checkVersionUpdate();
    }

    /**
     * 查询缓存大小
     */
    private void searchCache() {
        // The text comes straight from CacheUtils. clear_cache later writes a fixed zero instead
        // of asking again.
        cache_tv.setText(CacheUtils.getInstance().getCacheSize(context));
    }

    /**
     * 设置小红点
     */
    private void setRedPoint() {
        Drawable drawable = getResources().getDrawable(R.drawable.msg_point_red);
        // setCompoundDrawables draws a drawable at its own bounds, so without setBounds the dot
        // would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvVersionCode.setCompoundDrawables(null, null, drawable, null); //画在右边
        // The padding is in pixels and separates the dot from the version text.
        tvVersionCode.setCompoundDrawablePadding(5);
    }

    /**
     * 检测版本更新
     */
    private void checkVersionUpdate() {
        if (NetsUtils.isNetWorkConnected(context)) {
            // The row stays unclickable until case 1 in mHandler re-enables it, so a tap cannot
            // read half-updated version fields. When offline, this line is skipped and the row
            // stays clickable with versionCode 0.
            llSetSystemUpdate.setClickable(false);
            LinkedHashMap<String, String> paramsMaps = new LinkedHashMap<String, String>();
            // The installed code and name go to the server as strings; the platform and app id are
            // fixed at "1".
            paramsMaps.put("versionCode", CommonUtil.getAppVersionCode(context) + "");
            paramsMaps.put("versionName", CommonUtil.getAppVersionName(context));
            paramsMaps.put("platformType", "1");
            paramsMaps.put("appId", "1");

            // Request code 1 routes the reply to the version case in mHandler.
            NetsUtils.requestPost(context, paramsMaps, Urls.UPDATE_VERSION_URL, mHandler, 1);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 比较版本号
     */
    private void comePareVersion(JSONObject datajson) {
        try {
            // A non-numeric versionCode throws NumberFormatException. The catch below then leaves
            // every later field unchanged from the previous reply.
            versionCode = Integer.valueOf(datajson.getString("versionCode"));
            versionName = datajson.getString("versionName");
            downloadUrl = datajson.getString("downloadUrl");
            isForceUpdate = datajson.getInt("isForceUpdate");
            updateExplain = datajson.getString("updateExplain");

            // Example: installed 5, server "7" adds the dot and posts UpdateInfoEvent(1). Server
            // "5" removes the dot. mHandler has already made the row clickable before calling
            // this, so the newer-version path needs no extra enable.
            if (CommonUtil.getAppVersionCode(context) < versionCode) {
                //添加小红点
                setRedPoint();
                EventBus.getDefault().post(new UpdateInfoEvent(1));
            } else {
                removePoint();
                llSetSystemUpdate.setClickable(true);
            }
        } catch (Exception e) {
            // Any missing key or bad value ends parsing here. The fields already assigned keep the
            // new values, and the rest keep the old ones.
            e.printStackTrace();
        }


    }



    /**
     * 显示对话框
     * 有新版本更新
     */
    private void showDownLoadDialog(final String versionName, String updateExplain, int isForceUpdate, final String urlAddress) {
        // The row is disabled while a dialog or download is pending. It is re-enabled by the
        // empty-URL path, "later", a link not ending in ".apk", and a failed download.
        llSetSystemUpdate.setClickable(false);
        if (TextUtils.isEmpty(urlAddress)) {
            llSetSystemUpdate.setClickable(true);
            ToastUtil.show(context, "当前已是最新版本");
        } else {
            // Only isForceUpdate == 0 offers "later". Every other value, including the default -1,
            // shows the upgrade-only dialog below.
            if (isForceUpdate == 0) {
                //非强制更新，可以稍后再说
                new AlertDialog.Builder(context).setTitle("发现新版本：" + versionName).setMessage(updateExplain).setPositiveButton("现在升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {   // 现在升级
                        removePoint();
                        // Example: a link ending "/app.apk" starts the download; a link ending
                        // "/get?id=3" shows the illegal-link toast and frees the row.
                        if (urlAddress.endsWith(".apk")) {
                            downloadApk(urlAddress, versionName);
                        } else {
                            llSetSystemUpdate.setClickable(true);
                            ToastUtil.show(context, "非法下载链接!");
                        }
                    }
                }).setNegativeButton("稍后再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        llSetSystemUpdate.setClickable(true);
                        removePoint();
                    }
                }).setCancelable(false).show().setCanceledOnTouchOutside(false);
            } else {
                //强制更新，只能选择升级
                new AlertDialog.Builder(context).setTitle("发现新版本：" + versionName).setMessage(updateExplain).setPositiveButton("现在升级", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {   // 现在升级
                        removePoint();
                        if (urlAddress.endsWith(".apk")) {
                            downloadApk(urlAddress, versionName);
                        } else {
                            llSetSystemUpdate.setClickable(true);
                            ToastUtil.show(context, "非法下载链接!");
                        }
                    }
                }).setCancelable(false).show().setCanceledOnTouchOutside(false);
            }
        }

    }

    /**
     * 移除小红点
     */
    private void removePoint() {
        tvVersionCode.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 下载
     */
    private void downloadApk(String url, String appname) {
        // The dialog is created before loadApk so the callbacks below always find mProgressDialog
        // set.
        showProgressDialog();
        DownLoadUtils.loadApk(context, url, appname, new DownLoadUtils.Listener() {
            @Override
            public void success(String path) {
                // 100 is ProgressDialog's default maximum, so the bar fills before it closes. An
                // empty path closes the dialog without starting an install.
                mProgressDialog.setProgress(100);
                mProgressDialog.dismiss();
                if (!TextUtils.isEmpty(path)) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // FLAG_ACTIVITY_NEW_TASK lets the installer start as its own task from this
                    // callback.
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 1000 ms to signal that the download finished.
                    vibrator.vibrate(1000);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri apkUri =
                                FileProvider.getUriForFile(context, getPackageName()+".provider", new File(path));
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        install.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    }
                    startActivity(install);
                }
            }

            @Override
            public void progress(int pro) {
                // The value is passed straight to the bar, so it shows correctly only within the
                // default 0–100 range.
                mProgressDialog.setProgress(pro);
            }

            @Override
            public void fail(String error) {
                mProgressDialog.dismiss();
                // A failed download frees the update row so the user can try again; the error is
                // only logged.
                llSetSystemUpdate.setClickable(true);
                Log.e("downloadApk", error);
            }
        });
    }

    /**
     * 显示下载进度的对话框
     */
    private void showProgressDialog() {
        // A new dialog per download means a later download never reuses a dismissed instance.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载，请稍后...");
        // Determinate mode is needed for setProgress values to show as a filled bar.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 处理网络请求结果
     */
    private Handler mHandler = new Handler() {
        // A Handler created without a Looper uses the thread that builds this activity, so each
        // reply case below can touch views directly.
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                // Codes come from the request calls in this class: 1 version check, 101 SMS send,
                // 10012 cancellation check, 10013 cancellation, 12313 SMS identity check. Any
                // other code is ignored.
                switch (msg.what) {
                    case 12313: // 身份认证
                        try {
                            // Concatenating with "" turns a null obj into the string "null"
                            // instead of throwing here.
                            String res = msg.obj + "";
                            String resultStr = ParserNetsData.parser(context, res);
                            if (!TextUtils.isEmpty(resultStr)) {
                                RegistCodeBean bean = ParserNetsData.fromJson(resultStr, RegistCodeBean.class);
                                if (bean.getStatus() == 1) {

                                    // smsdialog is always set here, because identityCheck, which
                                    // sends 12313, is only reachable from the dialog built by
                                    // sfrzDialog. A pass closes it and opens the property
                                    // confirmation step.
                                    smsdialog.dismiss();
                                    sfrzDialog1();
                                } else {
                                    toask(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 10012: // 注销校验
                        try {
                            String clearRes = msg.obj + "";
                            String clearResult = ParserNetsData.parser(context, clearRes);
                            if (!TextUtils.isEmpty(clearResult)) {
                                ClearAccountBean bean = ParserNetsData.fromJson(clearResult, ClearAccountBean.class);
                                if (bean.getStatus() == 1) {
                                    //弹出框
                                    clearTime = bean.getData().getTime() + "";
                                    // The time is stored as text and the sign unchanged, so
                                    // clearPost can send exactly what the server returned before
                                    // the cancellation dialogs start.
                                    clearSign = bean.getData().getSign();
                                    clearDialog();
                                } else {
                                    toask(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 10013: // 注销账号
                        try {
                            String clearResult = msg.obj + "";
                            String clearRes = ParserNetsData.parser(context, clearResult);
                            if (!TextUtils.isEmpty(clearRes)) {
                                Bean bean = ParserNetsData.fromJson(clearRes, Bean.class);
                                // The final cancellation reply only shows its message. Nothing in
                                // this case logs out or closes the screen.
                                toask(bean.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 101://发送短信
                        try {
                            String json3 = msg.obj + "";
                            String resultStr3 = ParserNetsData.parser(context, json3);
                            if (!TextUtils.isEmpty(resultStr3)) {
                                RegistCodeBean bean = ParserNetsData.fromJson(resultStr3, RegistCodeBean.class);
                                if (bean.getStatus() == 1) {
                                    if (mCountDownTimerUtils != null) {
                                        mCountDownTimerUtils.cancel();
                                    }
                                    // The countdown runs 60000 ms in 1000 ms steps on the code
                                    // view from the latest SMS dialog. The cancel just above stops
                                    // an earlier timer from driving the same view.
                                    mCountDownTimerUtils = new CountDownTimerUtils(code, 60000, 1000);
                                    mCountDownTimerUtils.setData("重新获取", R.color.bluelogin);
                                    mCountDownTimerUtils.start();
                                } else {
                                    toask(bean.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 1://版本更新
                        try {
                            String json = msg.obj + "";
                            if (!TextUtils.isEmpty(json)) {
                                String parser = ParserNetsData.parser(context, json);
                                JSONObject object = new JSONObject(parser);
                                // Only a state of "1" parses the data object. Any other state
                                // clears the dot and frees the row without touching the stored
                                // version fields.
                                if ("1".equals(object.getString("state"))) {
                                    llSetSystemUpdate.setClickable(true);
                                    comePareVersion(object.getJSONObject("data"));
                                } else {
                                    removePoint();
                                    llSetSystemUpdate.setClickable(true);
                                }

                            }
                        } catch (Exception e) {
                            // A parse failure still frees the update row, so it cannot stay
                            // disabled after a bad reply.
                            llSetSystemUpdate.setClickable(true);
                            e.printStackTrace();
                        }

                        break;
                }
            }

        }

    };

    @Override
    public void initHandler() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the resend timer so it no longer ticks against a dialog view after the activity is
        // gone.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both flags persist in preferences. Once a row has been opened, its "new" marker stays
        // hidden on every later visit.
        if (SPUtils.getBoolean(SetSystemActivity.this, "notify_remind_ispressed", false)) {
            notice_tv_icon.setVisibility(View.GONE);
        }
        if (SPUtils.getBoolean(SetSystemActivity.this, "cache_ispressed", false)) {
            cache_tv_icon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    /**
     * 通知提醒
     */
    @OnClick(R.id.notification_remind)
    public void notification_remind() {
        StatService.onEvent(context, "通知和提醒", "通知和提醒", 1);
        // The flag is saved before leaving, so onResume hides the marker when the user returns.
        SPUtils.putBoolean(SetSystemActivity.this, "notify_remind_ispressed", true);
        intent(NotifyAndRemindActivity.class);
    }

    /**
     * 清除缓存
     */
    @OnClick(R.id.clear_cache_layout)
    public void clear_cache() {
        StatService.onEvent(context, "清除缓存", "清除缓存", 1);
        SPUtils.putBoolean(SetSystemActivity.this, "cache_ispressed", true);
        // The size label is set to "0.00 M" directly afterwards rather than asking CacheUtils
        // again.
        CacheUtils.getInstance().clearAllCache(SetSystemActivity.this);
        cache_tv_icon.setVisibility(View.GONE);
        cache_tv.setText("0.00 M");
    }

    /**
     * 重置密码
     */
    @OnClick(R.id.ll_set_system_02)
    public void ll_set_system_02() {
        // Unlike the other rows, this opens its screen through an explicit Intent built with the
        // application context.
        StatService.onEvent(context, "修改密码", "修改密码", 1);
        startActivity(new Intent(getApplicationContext(), SetSystemResetPasswordActivity.class));
    }

    /**
     * 关于微胎心
     */
    @OnClick(R.id.ll_set_system_04)
    public void ll_set_system_04() {
        StatService.onEvent(context, "关于微胎心", "关于微胎心", 1);
        intent(AboutActivity.class);
    }

    /**
     * 退出系统
     */
    @OnClick(R.id.exit_system)
    public void ll_set_system_06() {
        // Only opens the confirmation dialog; nothing is cleared until its positive button is
        // pressed.
        StatService.onEvent(context, "退出登录", "退出登录", 1);
        logout();
    }

    /**
     * 退出
     */
    public void logout() {
        String msgStr = "";
        String posText = "";
        String negTxt = "";
        // While monitoring is running, the dialog warns with the monitoring_logout_toast text and
        // uses "confirm exit" / "don't exit" labels. Otherwise it uses plain confirm and cancel.
        if (NSTService.is_monitor_start) {
            msgStr = getString(R.string.monitoring_logout_toast);
            posText = "确定退出";
            negTxt = "不退出";
        } else {
            msgStr = "确认退出？";
            posText = "确认";
            negTxt = "取消";
        }
        MyCustorDialog.Builder builder = new MyCustorDialog.Builder(SetSystemActivity.this);
        builder.setTitle("温馨提示");
        builder.setMessage(msgStr);
        builder.setPositiveButton(posText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // exitNormal dismisses this dialog itself and then finishes the activity.
                exitNormal(dialog);
            }
        });
        builder.setNegativeButton(negTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void exitNormal(DialogInterface dialog) {
        PushAgent.getInstance(SetSystemActivity.context).deleteAlias(
                SPUtil.getUserId(SetSystemActivity.this), "userId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });

        // The floating count window service is closed first, and only if it is running; the
        // monitor service is stopped next.
        closeCountFetalService();

        stopMonitorService();

        //清空图片信息
        String imageUrl = null;
        // The avatar URL is built from the user id and head picture name. This must happen before
        // the id is blanked below, or the URL would miss the id. Example: id "42", headpic "a.jpg"
        // gives USER_PIC + "42/a.jpg".
        if (!TextUtils.isEmpty(SPUtil.getCurrentUserInfo(SetSystemActivity.this).headpic)) {
            imageUrl = Urls.USER_PIC + SPUtil.getUserId(SetSystemActivity.this) +
                    "/" + SPUtil.getCurrentUserInfo(SetSystemActivity.this).headpic;
        }

        if (imageUrl != null) {
            // Removes that exact URL from both the memory and disc caches, so the next user's
            // screens do not show the old avatar.
            MemoryCacheUtil.removeFromCache(imageUrl, ImageLoader.getInstance().getMemoryCache());
            DiscCacheUtil.removeFromCache(imageUrl, ImageLoader.getInstance().getDiscCache());
        }

        // 用户退出移除本地的userid cityCode
        SPUtil.saveUserId(SetSystemActivity.this, "");
        // Marks the session as logged out and blanks the city and cookie values.
        SPUtil.setLogin(SetSystemActivity.this, false);
        SPUtil.saveCityCode(SetSystemActivity.this, "");
        SPUtils.putString(SetSystemActivity.this, "Cookie", "");

        if (SPUtil.getCurrentUserInfo(SetSystemActivity.this) != null) {
            SPUtil.getCurrentUserInfo(SetSystemActivity.this).setYuchanqi("");
        }

        // The stored user info is replaced with null after the due-date field is blanked above.
        SPUtil.setCurrentUserInfo(SetSystemActivity.this, null);
        // These events and the application flag let other screens refresh for the logged-out
        // state.
        EventBus.getDefault().post(new BabyHeadPivEvent(true));
        EventBus.getDefault().post(new StatesBean(1234));
        WeiTaiXinApplication.getInstance().setShow_zixun_tab(1);

        // Resets per-user preference keys to their defaults. push_setting goes back to -1, which
        // settingDialog reads as "on".
        SPUtils.putString(context, "baby_userId", "");
        SPUtils.putString(context, "baby_familyId", "");
        SPUtils.putString(context, "baby_sendName", "");
        SPUtils.putString(context, "top_show", "");
        SPUtils.putString(context, "float_show", "");
        SPUtils.putString(context, "account_show", "");
        SPUtils.putString(context, "yme__user_login", "");
        SPUtils.putString(context, "yme__Session", "");
        SPUtils.putBoolean(context, "isfirst_wyclick", true);
        SPUtils.putInt(context, "isqzrole", 3);
        SPUtils.putInt(context, "is_location", 0);
        SPUtils.putString(context, "ObstetricsFragment", "");
        SPUtils.putInt(context, "isNewUser", 0);
        SPUtils.putString(context, "ASK_DOCTOR_TAG", "");
        SPUtils.putInt(context, "question_ids", -1);
        SPUtils.putString(context, "hd_gq", "");
        SPUtils.putString(context, "qz_his", "");
        SPUtils.putBoolean(context, "mc_point", true);
        SPUtils.putInt(context, "m_time_log", 0);
        SPUtils.putInt(SetSystemActivity.this, "auto_finish", -1);
        SPUtils.putInt(SetSystemActivity.this, "auto_reonnection", -1);
        SPUtils.putInt(context, "auto_td", 0);
        SPUtils.putString(context, "aurigo_service", "3");
        SPUtils.putString(context, "aurigo_sn", "");
        SPUtils.putString(context, "aurigo_service_id", "");
        SPUtils.putInt(context, "is_upload", -1);
        SPUtils.putLong(context, "set_user_address_time", 0);
        SPUtils.putInt(context, "push_setting", -1);
        // The application's in-memory copies of the auto reconnection, TD and finish settings are
        // reset to match the preference values written just above.
        WeiTaiXinApplication.getInstance().setAuto_reconnection(0);
        WeiTaiXinApplication.getInstance().setAuto_td(0);
        WeiTaiXinApplication.getInstance().setAuto_finish(-1);
        // The StatesBean(30185) event is posted last, after every preference and flag has been
        // reset.
        EventBus.getDefault().post(new StatesBean(30185));

        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        finish();
    }

    private void closeCountFetalService(){
        // Does nothing unless fetal counting is running. Otherwise it clears the flag, posts
        // CountFetalEvent(true), removes both floating windows and stops their service.
        if (Variables.is_start()) {
            Variables.setIs_start(false);
            EventBus.getDefault().post(new CountFetalEvent(true));

            MyWindowManager.removeBigWindow(this);
            MyWindowManager.removeSmallWindow(this);
            stopService(new Intent(this, FloatWindowService.class));
        }
    }

    @Override
    protected void onPause() {
        // Closes a shared CustomProgress dialog if one is showing, so it does not outlive this
        // screen.
        if (CustomProgress.isDialogShow()) {
            CustomProgress.dismissDia();
        }
        super.onPause();
    }

    @Subscribe
    public void onEventMainThread(WelcomeEvent event) {
        // Any WelcomeEvent closes the settings screen.
        finish();
    }

    /**
     * 账号注销
     */
    @OnClick(R.id.rl_clear_account)
    public void onViewClicked() {
        clearVerify();
    }

    /**
     * 主动注销校验
     */
    private void clearVerify() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramsMaps = new LinkedHashMap<String, String>();
            paramsMaps.put("user_id", SPUtil.getUserId(SetSystemActivity.this));
            paramsMaps.put("tel", SPUtil.getCurrentUserInfo(SetSystemActivity.this).getTel());
            // The time is in whole seconds: for example, 123456789 ms divided by 1000 gives
            // "123456".
            paramsMaps.put("time", Calendar.getInstance().getTimeInMillis() / 1000 + "");
            // The sign is computed over the map while it holds only user_id, tel and time, and is
            // then added as the fourth entry.
            paramsMaps.put("sign", WTXUtils.getSignUp(paramsMaps));
            // Code 10012 makes the reply store time and sign and then open clearDialog.
            NetsUtils.requestPost(context, paramsMaps, Urls.ACCOUNT_CANCELLATION_JUDGE, mHandler, 10012);
        } else {
            ToastUtil.show(SetSystemActivity.this, getString(R.string.net_excep_txt));
        }
    }

    private void clearPost() {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramsMaps = new LinkedHashMap<String, String>();
            paramsMaps.put("user_id", SPUtil.getUserId(SetSystemActivity.this));
            paramsMaps.put("tel", SPUtil.getCurrentUserInfo(SetSystemActivity.this).getTel());
            // Both values come from the 10012 reply. They are null if that reply never reported
            // status 1.
            paramsMaps.put("time", clearTime);
            paramsMaps.put("sign", clearSign);
            NetsUtils.requestPost(context, paramsMaps, Urls.ACCOUNT_CANCELLATION, mHandler, 10013);
        } else {
            ToastUtil.show(SetSystemActivity.this, getString(R.string.net_excep_txt));
        }

    }

    /**
     * 注销账号提示
     */
    private void clearDialog() {

        // Any exception while building or showing this dialog is caught and dropped, so the flow
        // simply stops with nothing shown.
        try {
            LayoutInflater inflater = (LayoutInflater) SetSystemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final MyCustorDialog dialog = new MyCustorDialog(SetSystemActivity.this, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_show_claer_account, null);
            TextView latterReturn = (TextView) layout.findViewById(R.id.latter_return);
            TextView hasReturn = (TextView) layout.findViewById(R.id.has_return);
            TextView tvClear = (TextView) layout.findViewById(R.id.tv_clear);
            final RelativeLayout rv_agree_register = (RelativeLayout) layout.findViewById(R.id.rv_agree_register);

            dialog.addContentView(layout, new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            rv_agree_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mChecked is true while the box is unticked. Each tap flips both the selected
                    // state and the flag.
                    if (mChecked) {
                        rv_agree_register.setSelected(true);
                        mChecked = false;
                    } else {
                        rv_agree_register.setSelected(false);
                        mChecked = true;
                    }
                }
            });

            // This button moves on to the agreement dialog whatever the tick state; sqzxDialog
            // resets mChecked itself.
            latterReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sqzxDialog();
                    dialog.dismiss();
                }
            });

            hasReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing through this button sets mChecked to false; sqzxDialog resets it to
                    // true when opened.
                    mChecked = false;
                    dialog.dismiss();
                }
            });

            dialog.setCancelable(true);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
        }
    }


    /**
     * Shared by clearDialog and sqzxDialog. true means "not ticked", and sqzxDialog's next step
     * proceeds only when it is false.
     */
    private boolean mChecked = true;

    /**
     * 协议注销
     */
    private void sqzxDialog() {
        // Resetting to true makes every opening start unticked, whatever clearDialog left behind.
        mChecked = true;
        LayoutInflater inflater = (LayoutInflater) SetSystemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(SetSystemActivity.this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_sqzx, null);

        TextView tvClear = (TextView) layout.findViewById(R.id.tv_clear);
        TextView tvNext = (TextView) layout.findViewById(R.id.tv_next);
        final RelativeLayout rv_agree_register = (RelativeLayout) layout.findViewById(R.id.rv_agree_register);

        dialog.addContentView(layout, new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetSystemActivity.this, ProtocolActivity.class);
                // Opens ProtocolActivity with Protocol_type "333" on top; this dialog stays open
                // underneath.
                intent.putExtra("Protocol_type", "333");
                startActivity(intent);
            }
        });
        rv_agree_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChecked) {
                    rv_agree_register.setSelected(true);
                    mChecked = false;
                } else {
                    rv_agree_register.setSelected(false);
                    mChecked = true;
                }
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While mChecked is true, the box is unticked: the toast asks for the agreement
                // and the dialog stays open.
                if (mChecked) {
                    ToastUtil.show(getApplicationContext(), "请勾选注销协议");
                    return;
                }
                dialog.dismiss();
                // Passing the tick moves on to the SMS identity dialog.
                sfrzDialog();
            }
        });


        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Kept as fields because mHandler needs them after this method returns: case 12313 dismisses
     * smsdialog, and case 101 runs the countdown on code.
     */
    MyCustorDialog smsdialog;
    TextView code;

    /**
     * 身份认证
     */
    private void sfrzDialog() {
        LayoutInflater inflater = (LayoutInflater) SetSystemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each opening replaces both fields, so later replies act on the newest SMS dialog.
        smsdialog = new MyCustorDialog(SetSystemActivity.this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_sfrz, null);

        final EditText et_code = (EditText) layout.findViewById(R.id.et_code);
        code = (TextView) layout.findViewById(R.id.tv_code);
        TextView tvNext = (TextView) layout.findViewById(R.id.tv_next);

        smsdialog.addContentView(layout, new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone number comes from the stored user info, not from anything typed in the
                // dialog.
                String tel = SPUtil.getCurrentUserInfo(SetSystemActivity.this).tel;
                getSmsCode(tel);


            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty code field only shows a toast. Otherwise the code is sent as request
                // 12313, and the dialog stays open until the reply confirms it.
                if (TextUtils.isEmpty(et_code.getText())) {
                    toask("请输入验证码");
                    return;
                }

                identityCheck(et_code.getText().toString());
            }
        });


        smsdialog.setCancelable(true);
        smsdialog.setContentView(layout);
        smsdialog.setCanceledOnTouchOutside(true);
        smsdialog.show();
    }

    /**
     * Same convention as mChecked: true is "not ticked", and the cancel button proceeds only once
     * it is false.
     */
    private boolean mChecked1 = true;

    /**
     * 确认帐号财产已结清
     */
    private void sfrzDialog1() {
        // Starts unticked on every opening.
        mChecked1 = true;
        LayoutInflater inflater = (LayoutInflater) SetSystemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(SetSystemActivity.this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.dialog_show_sfrz1, null);
        TextView latterReturn = (TextView) layout.findViewById(R.id.latter_return);
        TextView hasReturn = (TextView) layout.findViewById(R.id.has_return);
        final RelativeLayout rv_agree_register = (RelativeLayout) layout.findViewById(R.id.rv_agree_register);

        dialog.addContentView(layout, new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rv_agree_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChecked1) {
                    rv_agree_register.setSelected(true);
                    mChecked1 = false;
                } else {
                    rv_agree_register.setSelected(false);
                    mChecked1 = true;
                }
            }
        });
        latterReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: opening and pressing straight away hits this toast. One tap on the box
                // sets mChecked1 false, and the next press sends clearPost and closes the dialog.
                if (mChecked1) {
                    ToastUtil.show(getApplicationContext(), "请确认帐号财产是否已结清");
                    return;
                }

               // 注销了
                clearPost();
                dialog.dismiss();
            }
        });

        hasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through this button leaves mChecked1 false, but the next opening resets
                // it.
                mChecked1 = false;
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 获取验证码
     */
    private void getSmsCode(String phoneNumber) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramsMaps = new LinkedHashMap<String, String>();
            paramsMaps.put("tel", phoneNumber);
            // smsType and sendType are fixed values sent as they stand. Request code 101 starts
            // the resend countdown when the reply reports success.
            paramsMaps.put("smsType", "11");
            paramsMaps.put("sendType", "1");
            String url = Urls.MESSAGEPLATFORM2_REGIST;
            NetsUtils.requestGetSms(context, paramsMaps, url, mHandler, 101);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 身份验证 检测短信验证码
     */
    private void identityCheck(String code) {
        if (NetsUtils.isNetWorkConnected(context)) {
            LinkedHashMap<String, String> paramsMaps = new LinkedHashMap<String, String>();
            paramsMaps.put("tel", SPUtil.getCurrentUserInfo(SetSystemActivity.this).tel);
            paramsMaps.put("smsCode", code);
            // The typed code and the stored phone number are checked by the server. Code 12313
            // then opens the property confirmation dialog.
            NetsUtils.requestPost(context, paramsMaps, Urls.MESSAGEPLATFORM2_identityCheck, mHandler, 12313);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }
    }

    /**
     * 推送设置
     */
    @OnClick(R.id.ll_set_system_push)
    public void ll_set_system_push() {
        settingDialog();
    }

    /**
     * 推送设置对话框
     */
    private void settingDialog() {
        LayoutInflater inflater = (LayoutInflater) SetSystemActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final MyCustorDialog dialog = new MyCustorDialog(SetSystemActivity.this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.setting_dialog, null);

        CheckBox checkBox = (CheckBox) layout.findViewById(R.id.tb_start);
        TextView tvNext = (TextView) layout.findViewById(R.id.sure);
        // An unset value (-1) and 1 both show as on; only a stored 0 shows as off.
        if (SPUtils.getInt(context, "push_setting", -1) == -1 ||
                SPUtils.getInt(context, "push_setting", -1) == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The listener is attached after the initial setChecked, so showing the dialog never
        // writes a value. Each later toggle saves 1 or 0 immediately.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) { // 打开
                    SPUtils.putInt(context, "push_setting", 1);
                } else {
                    SPUtils.putInt(context, "push_setting", 0);
                }
            }
        });


        // The choice is already saved by the listener, so this button only closes the dialog.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Back and outside touches are disabled, so this button is the only way to close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
