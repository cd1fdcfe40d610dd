/*
 * setMyContentView wires the clicks and, in edit mode, fills the three fields from the extras.
 * initData then only sets hints. The pickers and the time listener put values into the TextViews,
 * and submit reads them back, so the text on screen is what gets sent. submit posts the form
 * through requestPostAES to the save or update URL with a matching message code. The shared
 * handler shows the reply text, opens the calendar and finishes this screen, and it always
 * dismisses the progress dialog.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

/**
 * Records one bowel movement (time, shape and colour), either as a new entry or, when started from
 * ChouchouCalActivity with tag "ChouchouCalActivity", as an edit of the record with the passed id.
 * Extras (edit mode): time, shape, color, tag, id. After submitting, the stool calendar opens.
 */
public class ChouChouActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for the two requests. The handler runs the same branch for both.
     */
    private static final int SAVE_RECORD = 14331;
    private static final int UPDATE_RECORD = 14332;
    /**
     * Edit mode is on only when the caller passes exactly this string as the "tag" extra.
     */
    private static final String TAG = "ChouchouCalActivity";

    /**
     * The chosen text itself is posted, as type and color, so changing a label here changes what
     * is stored.
     */
    private static final List<String> SHAPES = Arrays.asList("水样便", "稀糊便", "软便", "成形便", "干硬便", "颗粒便");
    private static final List<String> COLORS = Arrays.asList("黄色", "金黄色", "绿色", "褐色", "黑色", "红色", "白色");

    private TextView tv_time;
    private TextView tv_shape;
    private TextView tv_color;
    /**
     * Set only in setMyContentView. It switches submit between an update by record id and a save
     * by user id.
     */
    private boolean revise;
    /**
     * Bundle.getInt returns 0 when the extra is missing, so an edit without an id sends id 0.
     */
    private int reviseId;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_chouchou);
        // context is inherited, and later toasts, intents and requests use it.
        context = this;

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("臭臭");
        findViewById(R.id.rl_time).setOnClickListener(this);
        findViewById(R.id.rl_shape).setOnClickListener(this);
        findViewById(R.id.rl_color).setOnClickListener(this);
        findViewById(R.id.rl_calendar).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_shape = (TextView) findViewById(R.id.tv_shape);
        tv_color = (TextView) findViewById(R.id.tv_color);

        // Defaults to the current time. Edit mode replaces it below only when a non-empty time
        // extra is passed.
        tv_time.setText(DateUtils.getCurrentTimes());
        Bundle bundle = getIntent().getExtras();
        // Calling equals on the constant handles a null tag without throwing.
        if (bundle != null && TAG.equals(bundle.getString("tag"))) {
            revise = true;
            reviseId = bundle.getInt("id");
            String time = bundle.getString("time");
            if (!TextUtils.isEmpty(time)) {
                // Records come back as "yyyy-MM-dd HH:mm:ss"; the screen works in minutes.
                tv_time.setText(time.length() > 16 ? time.substring(0, 16) : time);
            }
            // A missing shape or color extra gives null, which leaves the field empty, so submit
            // will ask for it.
            tv_shape.setText(bundle.getString("shape"));
            tv_color.setText(bundle.getString("color"));
        }
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_RECORD:
                    case UPDATE_RECORD:
                        // Counted for every reply, including ones that fail the check below.
                        StatService.onEvent(ChouChouActivity.this, "臭臭信息保存", "臭臭信息保存", 1);
                        // Concatenation turns a null obj into the text "null" rather than
                        // throwing.
                        String str = msg.obj + "";
                        // Only a reply that passes checkoutData leaves the screen. Otherwise the
                        // form stays so the user can submit again.
                        if (ParserNetsData.checkoutData(context, str)) {
                            String data = ParserNetsData.parser(context, str);
                            if (!TextUtils.isEmpty(data)) {
                                ToastUtil.showShortToast(context, replyText(data));
                            }
                            // Finishing after starting the calendar means that going back from the
                            // calendar skips this form.
                            startActivity(new Intent(context, ChouchouCalActivity.class));
                            finish();
                        }
                        // Runs on both paths, so a failed reply does not leave the dialog showing.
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
        // Hints show only while a field's text is empty, so shape and colour prompt until a value
        // is chosen.
        tv_time.setHint(DateUtils.getCurrentTimes() + " ");
        tv_shape.setHint("请选择");
        tv_color.setHint("请选择");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_time:
                WheelPickerUtil.showYearMonthDayHourMinPicker(this, timeSelectListener);
                break;
            case R.id.rl_shape:
                WheelPickerUtil.showOneLevelOptionPicker(this, SHAPES, tv_shape);
                break;
            case R.id.rl_color:
                WheelPickerUtil.showOneLevelOptionPicker(this, COLORS, tv_color);
                break;
            case R.id.rl_calendar:
                // Unlike after a submit, this screen stays open, so going back from the calendar
                // returns to the form.
                startActivity(new Intent(context, ChouchouCalActivity.class));
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Logged before validation, so rejected attempts are counted too.
        StatService.onEvent(this, "臭臭提交", "臭臭提交", 1);
        String time = tv_time.getText().toString().trim();
        String shape = tv_shape.getText().toString().trim();
        String color = tv_color.getText().toString().trim();
        // Values are trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(shape) || TextUtils.isEmpty(color)) {
            ToastUtil.show(context, "请录入时间、性状和颜色");
            return;
        }
        // Checked before the dialog is shown, so no dialog is left up when no request is made.
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
            return;
        }
        CustomProgress.show(context, "加载中...", true, null);
        // LinkedHashMap keeps insertion order, so the parameters go out in the order they are put.
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // Update is keyed by record id and save by user id; the two are never sent together.
        if (revise) {
            param.put("id", String.valueOf(reviseId));
        } else {
            param.put("userId", SPUtil.getUserId(context));
        }
        // The server expects seconds, so "08:30" is sent as "08:30:00".
        param.put("recordTime", time + ":00");
        param.put("type", shape);
        param.put("color", color);
        // The code passed here is the msg.what the handler receives.
        if (revise) {
            NetsUtils.requestPostAES(context, param, Urls.YUER_DEFECATEUPDATERECORD, handler, UPDATE_RECORD);
        } else {
            NetsUtils.requestPostAES(context, param, Urls.YUER_DEFECATESAVERECORD, handler, SAVE_RECORD);
        }
    }

    /**
     * The save/update replies carry a text in data (like the sleep replies); falls back to msg.
     */
    private String replyText(String json) {
        // Example: for {"data":null,"msg":"ok"}, optString("data") returns the text "null", so the
        // check below falls back to msg and "ok" is shown.
        try {
            JSONObject object = new JSONObject(json);
            String text = object.optString("data");
            if (TextUtils.isEmpty(text) || "null".equals(text)) {
                // The fallback covers a missing msg key, but a msg key that holds an empty string
                // returns empty.
                text = object.optString("msg", "保存成功");
            }
            return text;
        } catch (Exception e) {
            return "保存成功";
        }
    }

    /**
     * The future-time check is made only here, against the clock at pick time. submit does not
     * check again, and a time from the edit extras is never checked.
     */
    TimePickerView.OnTimeSelectListener timeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            // A record cannot lie in the future; a rejected pick keeps the previous text.
            if (date.before(new Date())) {
                tv_time.setText(DateUtils.shiftDates(date));
            } else {
                ToastUtil.showShortToast(context, "记录时间不能超越当前时间!");
            }
        }
    };
}
