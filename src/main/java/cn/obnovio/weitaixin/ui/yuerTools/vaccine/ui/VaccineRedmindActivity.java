/*
 * Builds the reminder screen in setMyContentView, fills it in initData from the intent extras and
 * SharedPreferences, and lets two one-level pickers change dayIndex and remindTime. Submitting
 * sends userId, pushDay and pushTime to the server. Only when the handler accepts the reply are
 * the choices written to SharedPreferences and the screen closed, so a failed save leaves the
 * stored values as they were. dayIndex and remindTime are the state shared by the pickers, save()
 * and the handler.
 */
package cn.obnovio.weitaixin.ui.yuerTools.vaccine.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

/**
 * Vaccination reminder setting, opened from VaccineActivity. Shows the next due date (extra
 * "remind_yimiao_time", null while the list has not loaded) and lets the user choose how many days
 * ahead and at what hour the push arrives; the choice is saved to the server (YUER_VACCINE_TIME)
 * and kept in SharedPreferences so the screen shows it next time. Extra "vaccine_id" is the list
 * position VaccineActivity was opened with.
 */
public class VaccineRedmindActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to requestPostAES and checked in handleMessage, so the handler reacts only to the
     * save reply.
     */
    private static final int SAVE_PUSH = 14341;
    private static final String SP_REMIND_DAY = "vaccine_remind_day";
    private static final String SP_REMIND_TIME = "vaccine_remind_time";

    /** Days ahead of the due date, in the order of DAY_LABELS. */
    private static final int[] DAYS = {0, 1, 3, 7};
    /**
     * Must stay index-aligned with DAYS: the picker works on label positions, and save() reads
     * DAYS at the same index.
     */
    private static final List<String> DAY_LABELS = Arrays.asList("接种当天", "提前1天", "提前3天", "提前7天");

    private TextView tv_vaccine_time;
    private TextView tv_remind_day;
    private TextView tv_remind_time;
    private final List<String> hours = new ArrayList<>();
    /**
     * Index into DAYS and DAY_LABELS; the default 1 means one day ahead until a saved choice
     * replaces it.
     */
    private int dayIndex = 1;
    private String remindTime = "09:00";
    private int vaccineId;

    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_vaccine_remind);
        context = this;
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_text)).setText("接种提醒");
        findViewById(R.id.rl_remind_day).setOnClickListener(this);
        findViewById(R.id.rl_remind_time).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        tv_vaccine_time = (TextView) findViewById(R.id.tv_vaccine_time);
        tv_remind_day = (TextView) findViewById(R.id.tv_remind_day);
        tv_remind_time = (TextView) findViewById(R.id.tv_remind_time);
    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SAVE_PUSH) {
                    // Concatenation turns msg.obj into a string, so a null reply becomes the text
                    // "null" instead of throwing.
                    String result = msg.obj + "";
                    if (ParserNetsData.checkoutData(context, result)) {
                        // Preferences are written only after checkoutData accepts the reply, so
                        // next time the screen shows the last choice the server accepted.
                        SPUtils.putInt(context, SP_REMIND_DAY, DAYS[dayIndex]);
                        SPUtils.putString(context, SP_REMIND_TIME, remindTime);
                        ToastUtil.show(context, "提醒设置成功");
                        finish();
                    }
                    // The progress dialog is dismissed whether or not the save passed; on failure
                    // the screen stays open for another try.
                    CustomProgress.dismissDia();
                }
            }
        };
    }

    @Override
    public void initData() {
        vaccineId = getIntent().getIntExtra("vaccine_id", 0);
        String nextTime = getIntent().getStringExtra("remind_yimiao_time");
        tv_vaccine_time.setText(TextUtils.isEmpty(nextTime) ? "暂无待接种疫苗" : nextTime);

        // Builds zero-padded hour labels, e.g. h = 9 gives "09:00" and h = 22 gives "22:00", so
        // they compare equal to the stored remindTime.
        for (int h = 6; h <= 22; h++) {
            hours.add((h < 10 ? "0" + h : "" + h) + ":00");
        }
        // Maps the stored day count back to its index; a value not in DAYS leaves dayIndex at 1,
        // which falls back to one day ahead.
        int savedDay = SPUtils.getInt(context, SP_REMIND_DAY, DAYS[dayIndex]);
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i] == savedDay) {
                dayIndex = i;
            }
        }
        remindTime = SPUtils.getString(context, SP_REMIND_TIME, remindTime);
        tv_remind_day.setText(DAY_LABELS.get(dayIndex));
        tv_remind_time.setText(remindTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_remind_day:
                WheelPickerUtil.showOneLevelOptionPicker(this, DAY_LABELS, dayIndex, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        dayIndex = options1;
                        tv_remind_day.setText(DAY_LABELS.get(dayIndex));
                    }
                });
                break;
            case R.id.rl_remind_time:
                // Math.max turns indexOf's -1 into 0, so a stored time outside 06:00 to 22:00
                // opens the picker at 06:00 instead of failing.
                WheelPickerUtil.showOneLevelOptionPicker(this, hours, Math.max(0, hours.indexOf(remindTime)), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        remindTime = hours.get(options1);
                        tv_remind_time.setText(remindTime);
                    }
                });
                break;
            case R.id.tv_submit:
                save();
                break;
        }
    }

    private void save() {
        if (!NetsUtils.isNetWorkConnected(context)) {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
            return;
        }
        CustomProgress.show(context, "加载中...", true, null);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId", SPUtil.getUserId(context));
        // pushDay is the day count from DAYS, not the picker index: index 2 sends "3".
        map.put("pushDay", String.valueOf(DAYS[dayIndex]));
        map.put("pushTime", remindTime);
        NetsUtils.requestPostAES(context, map, Urls.YUER_VACCINE_TIME, handler, SAVE_PUSH);
    }
}
