/*
 * Runs a fetal-movement counting session: the first tap on the start area begins a one-hour
 * session and starts a floating-window service, and each later tap is recorded as a movement.
 * Timer digits, counts, progress and flags are kept in the shared static Variables, which this
 * screen reads and resets; a Handler polls them by reposting a FRESH_DATA message to itself and
 * redraws the views. When Variables reports the session stopped, the screen stops the service,
 * resets itself, uploads the counts, then fetches participation numbers and shows a result popup.
 * The same Handler also receives each network reply, keyed by message code.
 */
package cn.obnovio.weitaixin.ui.countfetal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.CountFetalStartEvent;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.net.model.Model;
import cn.obnovio.weitaixin.ui.countfetal.event.Variables;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.FloatWindowService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.main.MainActivity;
import cn.obnovio.weitaixin.ui.main.bean.CountFetalEvent;
import cn.obnovio.weitaixin.ui.main.bean.GetFetalMoveNumBean;
import cn.obnovio.weitaixin.ui.store.activity.RentServiceDeatilActivity;
import cn.obnovio.weitaixin.ui.store.bean.CheckServiceBean;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.MyCustorDialog;
import cn.obnovio.weitaixin.widget.RoundProgressBar;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CountFetalActivity extends BaseActivity {
    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.function)
    TextView function;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.roundProgressBar1)
    RoundProgressBar roundProgressBar1;
    @Bind(R.id.tv_dianjicishu)
    TextView tvDianjicishu;
    @Bind(R.id.tv_youxiaotaidong)
    TextView tvYouxiaotaidong;
    @Bind(R.id.fl_progress)
    FrameLayout flProgress;
    @Bind(R.id.fljiesu)
    FrameLayout fljiesu;
    @Bind(R.id.rl_dinajikaishi)
    RelativeLayout rlDinajikaishi;
    @Bind(R.id.iv_anim)
    ImageView ivAnim;
    @Bind(R.id.iv_dianjiakashi)
    ImageView ivDianjiakashi;
    @Bind(R.id.tv_fetaltishi)
    TextView tvFetaltishi;
    @Bind(R.id.rl_advcitiao)
    RelativeLayout rlAdvcitiao;

    private char jiedian;
    private Animation scaleAnimation;
    private String TAG2 = "CountFetalActivity";
    private boolean terminate = false;
    /**
     * Starts at -1 so the first tap raises it to 0, which, together with an idle session, marks
     * the starting tap; toDefault puts it back to -1.
     */
    private int clickCount = -1;
    private static final int QUERY_START = 1;
    private static final int QUERY_ING = 2;
    private static final int QUERY_PASUE = 3;
    private static final int QUERY_END = 4;
    private static final int WHAT_TERMINATE = 5;
    private static final int FRESH_DATA = 6;
    private static final int STOP_ANIM = 7;
    private static final int POST_FETAL_DATA = 8;
    private static final int CHECK_USER_SERVICE = 9;
    private static final int SHOW_REMIND = 10;
    private static final int RESTORE_SETTING = 11;
    /**
     * Only needs to differ from the other message codes this handler switches on.
     */
    private static final int GET_FETAL_MOVE_NUM = 75697;

    /**
     * Created on the activity's thread, so UI updates and reposts here are serialised with clicks.
     * It is both the refresh timer and the reply target passed to NetsUtils.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //恢复默认设置
                case RESTORE_SETTING:
                    toDefault();
                    break;
                case QUERY_PASUE:
                    terminate = false;
                    break;
                case WHAT_TERMINATE:
                    terminate = true;
                    break;
                // Arrives 1000 ms after freshData shows the tip. Clearing the flag stops freshData
                // from showing the tip again on its next pass. The null check covers delivery
                // after the views are unbound.
                case SHOW_REMIND://隐藏提示
                    if (tvFetaltishi != null) {
                        tvFetaltishi.setVisibility(View.INVISIBLE);
                    }
                    Variables.setIsShowRemind(false);
                    break;
                // Refreshes only while a session runs. freshData reposts this message itself, so a
                // false flag here ends the polling loop.
                case FRESH_DATA:
                    if (Variables.is_start()) {
                        freshData();
                    }
                    break;
                // Arrives 300 ms after a tap starts the frame animation. It reloads the animation
                // resource and stops it, so each tap plays a short burst.
                case STOP_ANIM:
                    ivAnim.setImageResource(R.anim.fetalmove_anim_list);//设置动画
                    AnimationDrawable animDrawable1 = (AnimationDrawable) ivAnim.getDrawable();
                    animDrawable1.stop();
                    break;
                // Reply to uploadFetalMoveData. On status 1 it chains into getShuFetalMoveNum to
                // fetch the numbers for the result popup; on any other status it shows the
                // server's message. Parse errors are only printed.
                case POST_FETAL_DATA:
                    CustomProgress.dismissDia();
                    try {
                        // String concatenation turns a null reply into the text "null" instead of
                        // throwing.
                        String result = msg.obj + "";
                        String deString = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(deString)) {
                            Model model = ParserNetsData.fromJson(deString, Model.class);
                            if (model.getStatus() == 1) {
                                getShuFetalMoveNum();
                            } else {
                                Toast.makeText(context, model.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to checkService. checkoutData gates the parsing, and the progress dialog
                // is dismissed whichever way the check goes.
                case CHECK_USER_SERVICE:
                    String result = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, result)) {
                        String deString = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(deString)) {
                            parserCheckServiceJson(deString);
                        }
                    }
                    CustomProgress.dismissDia();
                    break;
                // Reply to getShuFetalMoveNum. On status 1 it stores the three numbers in fields,
                // shows the popup over the decor view with a close action that only dismisses it,
                // and posts CountFetalStartEvent(true) to EventBus subscribers.
                case GET_FETAL_MOVE_NUM:
                    try {
                        String FaceBack = msg.obj + "";
                        String deString = ParserNetsData.parser(context, FaceBack);
                        if (!TextUtils.isEmpty(deString)) {
                            GetFetalMoveNumBean fetalMoveNumBean = ParserNetsData.fromJson(deString, GetFetalMoveNumBean.class);
                            if (fetalMoveNumBean.getStatus() == 1) {
                                taidong = fetalMoveNumBean.getData().getInTaiDong();
                                momNum = fetalMoveNumBean.getData().getNum();
                                countnum = fetalMoveNumBean.getData().getMyNum();
                                showShuTaiDongWindow(context, getWindow().getDecorView(), countnum, momNum, taidong, new OffPopWidow() {
                                    @Override
                                    public void closePopWindow(PopupWindow popupWindow) {
                                        popupWindow.dismiss();
                                    }
                                });
                                EventBus.getDefault().post(new CountFetalStartEvent(true));

                            } else {
                                Toast.makeText(context, fetalMoveNumBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CustomProgress.dismissDia();
                    break;
            }
        }
    };

    /**
     * Returns the screen and the shared Variables to the idle state. The start image is shown, the
     * progress and end views are hidden, the digits read 6 0 0 0, the counts are 0, and clickCount
     * is -1 so the next tap starts a new session.
     */
    private void toDefault() {
        Variables.setIs_start(false);
        ivDianjiakashi.setVisibility(View.VISIBLE);//点击开始
        ivAnim.setVisibility(View.INVISIBLE);
        flProgress.setVisibility(View.INVISIBLE);
        tv1.setText("6");
        tv2.setText("0");
        tv3.setText("0");
        tv4.setText("0");

        tvDianjicishu.setText("0");
        tvYouxiaotaidong.setText("0");
        clickCount = -1;
        Variables.setSecond0("");
        Variables.setSecond1("");
        Variables.setMin1("");
        Variables.setMin0("");
        Variables.setFetalMoveCount("0");
        Variables.setClickcount("0");
        Variables.setIsShowRemind(false);
        Variables.setCurrentTimeMillis(0L);
        Variables.setProgress(0);
        fljiesu.setVisibility(View.INVISIBLE);//结束

    }

    /**
     * Acts only on status 1. If the service flag is 1, it sets the application-wide flag and opens
     * MainActivity; otherwise it opens the service rental page. In both cases this screen
     * finishes.
     */
    private void parserCheckServiceJson(String deString) {
        CheckServiceBean bean = ParserNetsData.fromJson(deString, CheckServiceBean.class);
        if (bean.getStatus() == 1) {
            if (bean.getData().getHasService() == 1) {
                //有服务
                WeiTaiXinApplication.getInstance().setIsShuoTaiDong(true);

                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                //没有服务
                Intent intent = new Intent(this, RentServiceDeatilActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Runs only for a logged-in user. Without a network it shows a toast and returns. Otherwise it
     * sends a GET with the userId, whose reply arrives as GET_FETAL_MOVE_NUM.
     */
    public void getShuFetalMoveNum() {
        if (SPUtil.isLogin(context)) {
            boolean flag = NetsUtils.isNetWorkConnected(context);
            if (!flag) {
                ToastUtil.show(this, getString(R.string.net_excep_txt));
                return;
            }
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            String url = Urls.GETFETALMOVENUM;
            NetsUtils.requestGetAES(context, params, url, handler, GET_FETAL_MOVE_NUM);
        }
    }

    int countnum, momNum, taidong;
    ImageView iv_advhaveactivity;
    TextView tv_nohaveactivity, tv_haveactivity, tv_daynum;

    /**
     * Builds a full-screen popup from pop_shutaidong_window and shows it at once. The caller
     * decides what closing does through OffPopWidow. The parameters shadow the fields of the same
     * names, so the popup shows exactly the values passed in.
     */
    public void showShuTaiDongWindow(final Context context, View rootView, final int countnum, final int momNum, final int taidong, final OffPopWidow offPopWidowLisenter) {
        final PopupWindow popupWindow;

        View popupWindow_view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        popupWindow_view = inflater.inflate(R.layout.pop_shutaidong_window, null);
        tv_nohaveactivity = (TextView) popupWindow_view.findViewById(R.id.tv_nohaveactivity);
        iv_advhaveactivity = (ImageView) popupWindow_view.findViewById(R.id.iv_advhaveactivity);
        iv_advhaveactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看广告
                Intent intent = new Intent(context, CountfetalWebViewActivity.class);
                startActivity(intent);
                finish();
            }
        });
        tv_haveactivity = (TextView) popupWindow_view.findViewById(R.id.tv_haveactivity);
        tv_daynum = (TextView) popupWindow_view.findViewById(R.id.tv_daynum);

        // momNum and countnum are placed into a fixed sentence whose marker characters are then
        // used to find where each number sits.
        String daynum = "您是第" + momNum + "位参与【数胎动】的准妈妈\n本次记录宝宝动了" + countnum + "次呦~";
        SpannableString spannableString = new SpannableString(daynum);
        // The span runs from just after the first marker to just before the second. For example,
        // with momNum 12 the marker is at index 2 and the following text at index 5, so indices 3
        // to 5 colour exactly "12". The second span does the same for countnum.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green)), daynum.indexOf("第") + 1, daynum.indexOf("位参与"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.monitor_green)), daynum.indexOf("了") + 1, daynum.indexOf("次呦"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_daynum.setText(spannableString);
        // A taidong value of 1 shows the no-activity text and the tappable ad image. Any other
        // value shows only the have-activity text.
        if (taidong == 1) {
            tv_nohaveactivity.setVisibility(View.VISIBLE);
            iv_advhaveactivity.setVisibility(View.VISIBLE);
            tv_haveactivity.setVisibility(View.GONE);
        } else {
            tv_nohaveactivity.setVisibility(View.GONE);
            iv_advhaveactivity.setVisibility(View.GONE);
            tv_haveactivity.setVisibility(View.VISIBLE);
        }
        final RelativeLayout close_popwindow = (RelativeLayout) popupWindow_view.findViewById(R.id.close_popwindow);

        // The popup is sized to match its parent, focusable and dismissible by outside touches,
        // and it is given a background drawable.
        popupWindow = new PopupWindow(popupWindow_view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));

        WindowManager manager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        @SuppressWarnings("deprecation")
        int xPos = (manager.getDefaultDisplay().getWidth() / 2)
                - popupWindow.getWidth() / 2;

        // Anchored to the root view at bottom-left with zero offsets. Because the popup matches
        // its parent, it covers the window.
        popupWindow.showAtLocation(rootView.getRootView(), Gravity.BOTTOM | Gravity.LEFT, 0, 0);

        close_popwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offPopWidowLisenter.closePopWindow(popupWindow);
            }
        });

    }


    /**
     * Callback that receives the popup when its close area is tapped; the only caller here
     * dismisses it.
     */
    public interface OffPopWidow {
        public void closePopWindow(PopupWindow popupWindow);
    }


    private boolean isStart = false;

    @Override
    public void initData() {
    }

    @Override
    public void setMyContentView() {

    }

    /**
     * ButterKnife.bind must run before any bound field is touched. The EventBus registration pairs
     * with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_count_fetal);
        ButterKnife.bind(this);
        /*注册事件*/
        EventBus.getDefault().register(this);
        // Keeps the screen on for the whole session while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Assigns the context that the handler cases and network calls use, so it must be set
        // before any reply arrives.
        context = this;
        titleText.setText("数胎动");
        function.setText("结束");
        function.setVisibility(View.VISIBLE);
        // One unit per second of an hour, so a progress value of 1800 fills half the ring.
        roundProgressBar1.setMax(60 * 60);
        roundProgressBar1.setCricleColor(getResources().getColor(R.color.green0));
        roundProgressBar1.setRoundWidth(8.0F);

        // When the floating-window permission is already granted, the grant is remembered under
        // "float_window_permission"; otherwise the permission is requested.
        boolean flag = MyWindowManager.getInstance().checkPermission(this);
        if (flag) {
            SPUtils.putBoolean(getApplicationContext(), "float_window_permission", true);
        } else {
            MyWindowManager.getInstance().applyPermission(this);
        }

    }


    /**
     * When a session is already running, for example when the user returns while the service keeps
     * counting, this restarts the refresh loop and shows the progress and end views.
     */
    @Override
    protected void onResume() {

        super.onResume();
        /* 友盟统计页面*/
        MobclickAgent.onPageStart("ShuTaiDong");
        MobclickAgent.onResume(this);
        if (Variables.is_start) {
            handler.sendEmptyMessageDelayed(FRESH_DATA, 1);
            flProgress.setVisibility(View.VISIBLE);
            fljiesu.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void initHandler() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShuTaiDong");
        MobclickAgent.onPause(this);
    }

    /**
     * unbind nulls the view fields. Handler messages still queued after this can meet null views,
     * which is why some handler cases check for null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        /*取消注册事件*/
        EventBus.getDefault().unregister(this);
    }


    /**
     * A single handler for all bound taps, which dispatches on the view ID.
     */
    @OnClick({R.id.fljiesu, R.id.rl_dinajikaishi, R.id.tv_chakanbangzhu, R.id.tv_lishijilu, R.id.back, R.id.rl_advcitiao})
    public void onClick(View view) {
        switch (view.getId()) {
            // Finishes with result 100 but leaves the service and Variables untouched, so a
            // running session keeps going after this screen closes.
            case R.id.back://退出不保存
                Intent intent = new Intent(this, MainActivity.class);
                setResult(100, intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                break;
            case R.id.tv_chakanbangzhu:
                startActivity(new Intent(this, HelpDocumentActivity.class));
                break;
            case R.id.tv_lishijilu:
                startActivity(new Intent(this, FetalRecordActivity.class));
                break;
            // The end button does not stop the session directly; it asks for confirmation first.
            case R.id.fljiesu:
                logout();
                break;
            // The same area both starts the session and records taps.
            case R.id.rl_dinajikaishi://点击开始
                clickCount++;
                boolean startCunt = Variables.is_start;
                LogUtils.e("startCunt=" + startCunt);
                // Example: on a fresh screen with no running session, the first tap gives
                // clickCount 0 and is_start false, so the session starts. If the service was
                // already running when the screen opened, the first tap finds is_start true and is
                // counted as a movement instead.
                if (clickCount == 0 && startCunt == false) {//首次点击开始计时
                    isStart = true;
                    Variables.setMin0("6");
                    Variables.setMin1("0");
                    Variables.setSecond0("0");
                    Variables.setSecond1("0");
                    Variables.setClickcount("0");
                    Variables.setFetalMoveCount("0");
                    Variables.setProgress(0);
                    // The service is stopped again by logout or by freshData when the session
                    // ends.
                    Intent intent1 = new Intent(this, FloatWindowService.class);
                    startService(intent1);
                    flProgress.setVisibility(View.VISIBLE);
                    fljiesu.setVisibility(View.VISIBLE);

                    // The refresh message is delivered only after this click returns, and by then
                    // is_start has been set below, so the FRESH_DATA case does run freshData.
                    handler.sendEmptyMessageDelayed(FRESH_DATA, 1);
                    Variables.setIs_start(true);
                    // Records in preferences that a count has started.
                    SPUtils.putBoolean(CountFetalActivity.this, "count_start", true);
                } else {
                    //点击动一下 记录一次
                    String clickcount = Variables.getClickcount();
                    int strInt = 0;
                    if (!TextUtils.isEmpty(clickcount)) {
                        strInt = Integer.valueOf(clickcount);
                    }
                    strInt++;
                    clickcount = strInt + "";
                    Variables.setClickcount(clickcount);

                }
                // Plays the tap animation on both the starting tap and the counting taps;
                // STOP_ANIM ends it 300 ms later.
                ivAnim.setImageResource(R.anim.fetalmove_anim_list);//设置动画
                AnimationDrawable animDrawable = (AnimationDrawable) ivAnim.getDrawable();
                animDrawable.start();
                handler.sendEmptyMessageDelayed(STOP_ANIM, 300);
                break;
        }
    }

    /**
     * Without a network it shows a toast and returns. Otherwise it shows a blocking progress
     * dialog and sends a GET with the userId, whose reply arrives as CHECK_USER_SERVICE.
     */
    private void checkService() {
        boolean flag = NetsUtils.isNetWorkConnected(this);
        if (!flag) {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
            return;
        }
        String TAG = "检查服务是否已开通..";
        CustomProgress.show(this, TAG, false, null);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SPUtil.getUserId(this));
        NetsUtils.requestGetAES(this, params, Urls.NEW_GET_CHECK_SERVICE, handler, CHECK_USER_SERVICE);
    }

    /**
     * 操作提示
     */
    public void logout() {
        // Confirming ends the session without uploading anything: it resets through the handler,
        // removes both floating windows and stops the service. Cancelling only closes the dialog.
        MyCustorDialog.Builder customBuilder = new MyCustorDialog.Builder(this);
        customBuilder.setTitle("温馨提示");
        customBuilder.setMessage("计时未满1小时\n不保存当前记录哦,确定结束吗?");

        //dialog自带的ok类型的点击事件
        customBuilder.setPositiveButton("结束", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sent through the handler so the reset runs on the handler's queue after this
                // click finishes.
                CountFetalActivity.this.handler.sendEmptyMessage(RESTORE_SETTING);//恢复默认设置
                MyWindowManager.removeBigWindow(CountFetalActivity.this);
                MyWindowManager.removeSmallWindow(CountFetalActivity.this);
                Intent intent = new Intent(CountFetalActivity.this, FloatWindowService.class);
                stopService(intent);
                dialog.dismiss();

            }
        });
        //dialog自带的cancel类型的点击事件
        customBuilder.setNegativeButton("继续计数", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                terminate = false;
                dialog.dismiss();
            }
        });
        customBuilder.create().show();

    }


    /**
     * 计时一小时或者结束计时
     */
    @Subscribe
    public void onEventMainThread(CountFetalEvent countFetalEvent) {
        // Any CountFetalEvent with isStop true closes this screen; other events are ignored.
        if (countFetalEvent.isStop) {
            finish();
            LogUtils.e("finish");
        }
    }

    private int saveClickCount = 0;
    private int fetalMoveCount = 0;

    /**
     * Called from the FRESH_DATA case. It copies the timer, counts and progress from Variables
     * into the views, then reposts itself, so it redraws continuously while a session runs.
     */
    private void freshData() {
        try {
            // End of session. Clearing is_start and returning without a repost ends the polling
            // loop; the flag itself is also cleared so it is not handled twice.
            if (Variables.isIs_stop()) {//计时结束
                Variables.setIs_start(false);
                MyWindowManager.removeBigWindow(this);
                MyWindowManager.removeSmallWindow(this);
                Intent intent = new Intent(this, FloatWindowService.class);
                stopService(intent);
                // RESTORE_SETTING is only queued here and cannot run until this handler call
                // returns, so uploadFetalMoveData below still reads the final counts before
                // toDefault sets them to "0".
                handler.sendEmptyMessage(RESTORE_SETTING);//恢复默认设置
                Variables.setIs_stop(false);
                uploadFetalMoveData();
                return;
            }
            String second0 = Variables.getSecond0();
            String second1 = Variables.getSecond1();
            String min0 = Variables.getMin0();
            String min1 = Variables.getMin1();
            int progress = Variables.getProgress();
            if (roundProgressBar1 != null) {
                roundProgressBar1.setProgress(progress);
            }
            String clickcount = Variables.getClickcount();
            String fetalMoveCount = Variables.getFetalMoveCount();

            // Empty timer fields fall back to the digits 5, 9, 5, 9, which the views below show in
            // the order minutes then seconds.
            if (TextUtils.isEmpty(second0)) {
                second0 = "5";
            }
            if (TextUtils.isEmpty(second1)) {
                second1 = "9";
            }
            if (TextUtils.isEmpty(min0)) {
                min0 = "5";
            }
            if (TextUtils.isEmpty(min1)) {
                min1 = "9";
            }
            if (TextUtils.isEmpty(clickcount)) {
                clickcount = "0";
            }
            if (TextUtils.isEmpty(fetalMoveCount)) {
                fetalMoveCount = "0";
            }

            if (tvDianjicishu != null) {
                tvDianjicishu.setText("" + clickcount);
            }

            if (tvDianjicishu != null) {
                tvYouxiaotaidong.setText("" + fetalMoveCount);
            }

            if (roundProgressBar1 != null) {
                roundProgressBar1.setProgress(progress);
            }

            // tv1 to tv4 hold the four timer digits in the order min0, min1, second0, second1, so
            // a freshly started session shows 6 0 0 0.
            tv1.setText(min0);
            tv2.setText(min1);
            tv3.setText(second0);
            tv4.setText(second1);

            if (Variables.is_start()) {
                ivDianjiakashi.setVisibility(View.INVISIBLE);
                ivAnim.setVisibility(View.VISIBLE);
            }
            // While the remind flag is set, the tip is shown and a hide is scheduled; the first
            // SHOW_REMIND to fire clears the flag.
            if (Variables.isShowRemind()) {
                tvFetaltishi.setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(SHOW_REMIND, 1000);
            }
            // A 1 ms delay makes the redraw run on almost every pass through the message queue.
            handler.sendEmptyMessageDelayed(FRESH_DATA, 1);
        } catch (Exception e) {
            // An exception skips the repost above, so polling stops until onResume or a start tap
            // posts FRESH_DATA again.
            e.printStackTrace();
        }
    }

    /*上报数胎动上一个数胎动数据*/
    private void uploadFetalMoveData() {
        // With a network, it posts the tap count, the effective-movement count and the begin and
        // end times from Variables; the reply arrives as POST_FETAL_DATA. Without a network it
        // only shows a toast, and the counts are not sent.
        boolean flag = NetsUtils.isNetWorkConnected(context);
        if (flag) {
            CustomProgress.show(context, "上传胎动数据...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("clickNum", Variables.getClickcount());
            params.put("effectNum", Variables.getFetalMoveCount());
            params.put("beginTime", Variables.getBeginTime());
            params.put("endTime", Variables.getEndTime());
            String url = Urls.NEW_POST_FETAL_DATA;
            NetsUtils.requestPostAES(context, params, url, handler, POST_FETAL_DATA);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }


}
