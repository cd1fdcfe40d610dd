/*
 * Shows a small dialog-styled prompt when fetal heart monitoring ends or is interrupted. onCreate
 * picks the text and buttons from NSTService.is_breakoff and the monitor_finish preference. The
 * close or later button dismisses the screen. Unless monitor_finish is 1, it also removes the
 * floating monitor window, posts MonitorStateEvent(1) and resets the preference to -1. The upload
 * button opens MonitorFinishActivity instead.
 */
package cn.obnovio.weitaixin.ui.monitor;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.service.NSTService;
import cn.obnovio.weitaixin.ui.countfetal.floatwindow.MyWindowManager;
import cn.obnovio.weitaixin.ui.monitor.bean.MonitorStateEvent;
import cn.obnovio.weitaixin.utils.CommonUtil;
import cn.obnovio.weitaixin.utils.LogUtils;
import cn.obnovio.weitaixin.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class MonitorDialogActivity extends BaseActivity {

    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.positiveButton)
    TextView positiveButton;
    @Bind(R.id.negativeButton)
    TextView negativeButton;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.line_vertical)
    View line;

    String msg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate and setContentView, because Android rejects window
        // features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_monitor_dialog);

        ButterKnife.bind(this);
        try {
            // The interrupted text needs both the break-off flag and monitor_finish stored as 0. A
            // missing key reads as -1 and falls through to the finished text. The interrupted case
            // keeps only the close button and hides the divider.
            if (NSTService.is_breakoff == true && SPUtils.getInt(MonitorDialogActivity.this, "monitor_finish", -1)==0){
                msg = "\n监护提醒\n\n胎心监护中断，数据已保存至监护记录中";
                positiveButton.setText("关闭");
                negativeButton.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else {
                msg = "\n监护提醒\n\n胎心监护已结束，请及时关注胎心变化，前去上传。";
                positiveButton.setText("稍后");
                negativeButton.setText("去上传");
            }


            SpannableString ss = new SpannableString(msg);
            // Span 0 to 5 covers the leading newline plus the four-character title 监护提醒, so only
            // the heading is bold and 14sp.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置字号
            ss.setSpan(new AbsoluteSizeSpan(CommonUtil.sp2px(MonitorDialogActivity.this, 14)), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            message.setText(ss);
            //点击空白区域dismiss dialog
            this.setFinishOnTouchOutside(true);
        } catch (Exception e) {
            // Any failure while building the text is only logged, so the dialog still opens with
            // whatever was already set.
            LogUtils.e("exception=" + e.getMessage());
        }
    }

    /**
     * Left empty because the layout and views are set up directly in onCreate.
     */
    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initHandler() {

    }

    @OnClick({R.id.positiveButton, R.id.negativeButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.positiveButton:

                MyWindowManager.getInstance().changeMonitorWindowBk();
                // finish only schedules the close, so the cleanup below still runs. Calling
                // overridePendingTransition after finish sets the exit animation.
                finish();
                // In the interrupted case monitor_finish is 0, so this branch runs there too.
                if (SPUtils.getInt(MonitorDialogActivity.this, "monitor_finish",-1)!=1){
                    MyWindowManager.getInstance().removeMonitorWindow(getApplicationContext());
                    //往事件总线中发送消息
                    EventBus.getDefault().post(new MonitorStateEvent(1));
                    SPUtils.putInt(MonitorDialogActivity.this, "monitor_finish",-1);
                }
                overridePendingTransition(0, R.anim.monitor_exit);
                break;
            case R.id.negativeButton:
                startActivity(new Intent(MonitorDialogActivity.this,MonitorFinishActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    public void closeThisWindow() {
        finish();
    }
}
