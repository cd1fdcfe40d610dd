/*
 * Builds the small floating window for fetal heart monitoring, which shows the heart rate and
 * reacts to taps. The constructor inflates the layout and stores its views in static fields, so
 * static changeIcon and every instance act on the most recently built window. A tap opens the live
 * monitor screen while NSTService reports monitoring running, or the finish screen when a stored
 * flag marks monitoring finished. setFhrValue colours and shows each new rate.
 */
package cn.obnovio.weitaixin.ui.countfetal.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.WeiTaiXinApplication;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.monitor.MonitorActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorDialogActivity;
import cn.obnovio.weitaixin.ui.monitor.MonitorFinishActivity;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;

public class FloatWindowMonitorView extends FrameLayout {

    public static int viewWidth;
    public static int viewHeight;
    /**
     * Static like the fields below, so a second instance replaces these references.
     */
    private static Button button;//图标按钮形状

    public static TextView value;
    public static RelativeLayout view;
    public static ImageView img;
    private WindowManager windowManager;
    private Context mcontext;

    public FloatWindowMonitorView(final Context context) {
        super(context);
        mcontext = context;
        windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(mcontext).inflate(R.layout.monitor_window_small, this);

        // These statics are assigned together in this constructor, so once img is non-null the
        // other three have been assigned too.
        view = (RelativeLayout) findViewById(R.id.window_layout);
        value = (TextView) view.findViewById(R.id.percent);
        button = (Button) view.findViewById(R.id.btn_taixin);
        img = (ImageView) view.findViewById(R.id.monitor_circle);
        button.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.e("点击事件=flag=" + String.valueOf(SPUtils.getInt(mcontext, "monitor_finish", -1)));
                        // A running monitor takes priority over the finished flag; when neither
                        // holds, the tap does nothing.
                        if (NSTService.is_monitor_start) {

                            Intent intent = new Intent(mcontext, MonitorActivity.class);
                            // Needed because the context may not be an Activity, and starting an
                            // activity from a non-Activity context requires a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Monitoring length read from preferences, or 20 when nothing is
                            // stored.
                            intent.putExtra("jianhushichang", SPUtils.getInt(context, "jianhushichang", 20));
                            mcontext.startActivity(intent);
                            Log.e("TAG", "onClick: " + SPUtils.getInt(context, "jianhushichang", 20));
                            // The enter animation is applied to the activity the application
                            // currently tracks rather than to this view.
                            WeiTaiXinApplication.getInstance().activityInstance.overridePendingTransition(R.anim.monitor_enter, 0);

                        } else if (SPUtils.getInt(mcontext, "monitor_finish", -1) == 1) {
                            // 判断是否正在显示结束弹出界面
                            if (MyWindowManager.getInstance().isMonitorFinishDialogShow()) {
                                // Prevents stacking a second finish screen on repeated taps.
                                return;
                            }
                            // 启动 “弹出”界面
                            Intent intent = new Intent(mcontext, MonitorFinishActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mcontext.startActivity(intent);
                            // 关闭等待小窗口
                            MonitorDialogActivity mon = new MonitorDialogActivity();
                            // Closes the waiting window through a newly created
                            // MonitorDialogActivity instance.
                            mon.closeThisWindow();

                            WeiTaiXinApplication.getInstance().activityInstance.overridePendingTransition(R.anim.monitor_enter, 0);
                        }

                    }
                }
        );
        // Read after inflation, so these come from the layout's declared size and may be -1 or -2
        // for match_parent or wrap_content.
        viewHeight = view.getLayoutParams().height;
        viewWidth = view.getLayoutParams().width;
    }

    /**
     * Resets the most recently built window to its normal icon: shows it, clears the button
     * background and the text, and sets the normal image. When no window has been built yet, img
     * is null and only a log line is written.
     */
    public static void changeIcon() {
        if (img != null) {
            LogUtils.e("img非空");
            view.setVisibility(VISIBLE);
            button.setBackground(null);
            value.setText("");
            img.setImageResource(R.mipmap.monitor_normal);
        } else LogUtils.e("img为空");
    }

    //胎心率数值
    public void setFhrValue(String fhrValue) {
        // Null or empty input is ignored; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        if (value != null && !TextUtils.isEmpty(fhrValue)) {

            // The range 110 to 160 inclusive is shown green and anything else red, so "110" and
            // "145" are green while "109" and "170" are red.
            if (Integer.valueOf(fhrValue) >= 110 && Integer.valueOf(fhrValue) <= 160) {
                value.setTextColor(mcontext.getResources().getColor(R.color.monitor_green));
            } else {
                value.setTextColor(mcontext.getResources().getColor(R.color.red0));
            }
            value.setText(fhrValue);
        }
    }
}
