/*
 * Lets the user record a sleep period from a start time and an optional wake time, then posts it
 * to the server either as a new record or as an edit of an existing one. setMyContentView wires
 * the views and reads the intent extras that choose edit mode, and the two picker listeners write
 * formatted times into the start and end text views. On submit, onClick reads those views back,
 * checks them and sends the request through NetsUtils.requestPostAES with one of three message
 * codes. The Handler built in initHandler receives the reply under that code, parses it, toasts
 * its data text and closes the progress dialog opened before the request.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.SleepReviseTimeBean;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.SleepSaveTimeBean;
import cn.obnovio.weitaixin.utils.DateTimeTool;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;
import java.util.LinkedHashMap;

public class SleepActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_sleep);
        // The handler, toasts, dialogs and network calls below all use this context field.
        context = this;

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("睡眠");

        findViewById(R.id.rl_start).setOnClickListener(this);
        findViewById(R.id.rl_end).setOnClickListener(this);
        findViewById(R.id.rl_calendar).setOnClickListener(this);
        mTv_submit = (TextView) findViewById(R.id.tv_submit);
        mTv_submit.setOnClickListener(this);
        tv_start = (TextView) findViewById(R.id.tv_start);
        tv_end = (TextView) findViewById(R.id.tv_end);

        //获取传递过来的参数
        revises = getIntent().getStringExtra("revises");
        // These three extras matter only when revises matches TAG; otherwise they stay null and
        // are never read.
        mRevisesleepid = getIntent().getStringExtra("revisesleepid");
        mRevisesleepTime = getIntent().getStringExtra("revisesleepTime");
        mRevisewakeTime = getIntent().getStringExtra("revisewakeTime");


        //默认时间
        tv_start.setText(DateUtils.getCurrentTimes());

        //如果是修改的话，进行修改的操作
        if (TAG.equals(revises)) {

            // In edit mode the passed sleep and wake strings fill both fields, so a submit without
            // new picks sends the same values back with the record id.
            tv_start.setText(mRevisesleepTime);
            tv_end.setText(mRevisewakeTime);
        }
    }

    @Override
    public void initHandler() {
        // Each case must match a request code passed to requestPostAES in onClick: 14321 is a save
        // with both times, 14322 is an edit, and 14323 is a save with only the sleep time.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 14321://保存信息
                        StatService.onEvent(SleepActivity.this, "睡眠信息保存", "睡眠信息保存", 1);
                        // Concatenation turns msg.obj into text, so a null payload becomes the
                        // string "null" before parsing.
                        String str = msg.obj + "";
                        // An empty parse result skips the toast but still reaches the dismiss
                        // below, so the loading dialog closes on every reply in this case.
                        str = ParserNetsData.parser(context, str);
                        if (!TextUtils.isEmpty(str)) {
                            String data = ParserNetsData.fromJson(str, SleepSaveTimeBean.class).data;
                            CustomProgress.show(context, data, true, null);
                            ToastUtil.showShortToast(context, data);
                        }
                        CustomProgress.dismissDia();
                        break;

                    case 14322://修改睡眠信息
                        StatService.onEvent(SleepActivity.this, "修改睡眠信息", "修改睡眠信息", 1);
                        String str2 = msg.obj + "";

                        str2 = ParserNetsData.parser(context, str2);
                        if (!TextUtils.isEmpty(str2)) {
                            String data = ParserNetsData.fromJson(str2, SleepReviseTimeBean.class).data;
                            ToastUtil.showShortToast(context, data);
                        }
                        CustomProgress.dismissDia();

                        break;
                    case 14323://只保存入睡时间
                        StatService.onEvent(SleepActivity.this, "睡眠信息保存", "睡眠信息保存", 1);
                        String str3 = msg.obj + "";
                        str3 = ParserNetsData.parser(context, str3);
                        if (!TextUtils.isEmpty(str3)) {
                            String data = ParserNetsData.fromJson(str3, SleepSaveTimeBean.class).data;
                            ToastUtil.showShortToast(context, data);
                        }
                        CustomProgress.dismissDia();
                        break;
                    default:
                        break;
                }
            }

        };
    }

    @Override
    public void initData() {
        // The hint shows only while the field is empty, which setMyContentView normally prevents
        // by setting text first.
        tv_start.setHint(DateUtils.getCurrentTimes() + " ");
    }

    private String revises;
    private TextView mTv_submit;//提交
    private int mStatus;
    private String startTime;
    private String endTime;
    private String mRevisesleepid;//传过来的修改的sleepID
    private String mRevisesleepTime;//传过来的修改的入睡时间
    private String mRevisewakeTime;//传过来的修改的醒来时间


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://点击返回键

                finish();
                break;
            case R.id.rl_start://睡觉时间
                // Both rows open the same year-to-minute picker and differ only in the listener,
                // which decides the target field and its rules.
                WheelPickerUtil.showYearMonthDayHourMinPicker(this, startOnTimeSelectListener);
                break;
            case R.id.rl_end://醒来时间
                WheelPickerUtil.showYearMonthDayHourMinPicker(this, endOnTimeSelectListener);
                break;
            case R.id.rl_calendar://点击睡眠日历
                startActivity(new Intent(context, SleepCalActivity.class));
                break;
            case R.id.tv_submit:
                StatService.onEvent(this, "睡眠提交", "睡眠提交", 1);
                // trim drops the two trailing spaces the pickers append, leaving the yyyy-MM-dd
                // HH:mm form that str2Date parses below.
                startTime = tv_start.getText().toString().trim();
                endTime = tv_end.getText().toString().trim();

                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.show(context, "请录入时间");
                    return;
                }
                Date date = DateTimeTool.str2Date(startTime, "yyyy-MM-dd HH:mm");//睡眠时间
                DateTimeTool.str2Date(DateUtils.getCurrentTimes(), "yyyy-MM-dd HH:mm");//获取当前的时间
                Date endTimeDate = DateTimeTool.str2Date(endTime, "yyyy-MM-dd HH:mm");//醒来时间

                // The order is compared only when the end time parses to a date; otherwise only
                // the non-empty start time is required.
                if (endTimeDate != null && date.getTime() >= endTimeDate.getTime()) {//入睡时间不早于醒来时间
                    ToastUtil.show(context, "入睡时间必须晚于醒来时间!");
                    return;
                }

                if (NetsUtils.isNetWorkConnected(context)) {
                    // Edit mode updates by record id, while new records are saved under the user
                    // id stored in SPUtil.
                    if (TAG.equals(revises)) {

                        CustomProgress.show(context, "加载中...", true, null);
                        LinkedHashMap param = new LinkedHashMap<>();
                        param.put("id", mRevisesleepid);//要修改sleepId
                        // Seconds are appended, so a start ending in 23:30 is sent ending in
                        // 23:30:00.
                        param.put("sleepTime", startTime + ":00");// 睡眠时间
                        // An empty end field is sent as an empty wakeTime, not as ":00".
                        param.put("wakeTime", endTime.length() > 0 ? endTime + ":" + "00" : "");// 醒来时间

                        String url = Urls.YUER_SLEEPINGUPDATERECORD;
                        NetsUtils.requestPostAES(context, param, url, handler, 14322);

                    } else {//情况二：没有修改
                        // Both save branches post to the same URL; only the wakeTime value and the
                        // reply code differ, and that code picks handler case 14321 or 14323.
                        if (endTime.length() > 0) {//保存信息
                            CustomProgress.show(context, "加载中...", true, null);
                            LinkedHashMap param = new LinkedHashMap<>();
                            param.put("userId", SPUtil.getUserId(context));
                            param.put("sleepTime", startTime + ":" + "00");// 睡眠时间
                            param.put("wakeTime", endTime + ":" + "00");// 醒来时间

                            String url = Urls.YUER_SLEEPSAVERECORD;
                            NetsUtils.requestPostAES(context, param, url, handler, 14321);

                        } else {//没有醒来时间时只保存入睡时间
                            CustomProgress.show(context, "加载中...", true, null);
                            LinkedHashMap param = new LinkedHashMap<>();
                            param.put("userId", SPUtil.getUserId(context));
                            param.put("sleepTime", startTime + ":" + "00");// 睡眠时间
                            param.put("wakeTime", "");// 醒来时间

                            String url = Urls.YUER_SLEEPSAVERECORD;
                            NetsUtils.requestPostAES(context, param, url, handler, 14323);

                        }

                    }
                    // The calendar opens as soon as the request is sent, without waiting for the
                    // reply; isDoubleClick suppresses this on a rapid repeated tap.
                    if (!WTXUtils.isDoubleClick()) {
                        startActivity(new Intent(context, SleepCalActivity.class));
                    }

                } else {
                    ToastUtil.show(this, getString(R.string.net_excep_txt));
                }

                break;
        }
    }


    private TextView tv_start;
    /**
     * The start picker accepts any moment, future ones included; only the end picker checks
     * against now.
     */
    TimePickerView.OnTimeSelectListener startOnTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        public void onTimeSelect(java.util.Date date, View view) {
            tv_start.setText(DateUtils.shiftDates(date) + "  ");
        }
    };

    private TextView tv_end;
    TimePickerView.OnTimeSelectListener endOnTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        public void onTimeSelect(java.util.Date date, View view) {
            // Only a moment before now is written; a later pick leaves the previous end text
            // unchanged and shows a toast.
            if (date.before(new Date())) {
                tv_end.setText(DateUtils.shiftDates(date) + "  ");
            } else {//醒来时间不能超越现在的时间
                ToastUtil.showShortToast(context, "醒来时间不能超越当前时间!");
            }

        }
    };
    /**
     * Compared with the revises extra: edit mode is on only when the caller passes exactly this
     * string.
     */
    private String TAG = "SleepCalActivity";
}
