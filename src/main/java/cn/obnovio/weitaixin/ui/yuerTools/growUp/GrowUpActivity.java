/*
 * Lets a user pick a day on a month or week calendar, enter or load a baby's height, weight and
 * head circumference for that day, grade each value against an age-based band, and save the
 * values. Calendar clicks and the year-month picker move the title date fields and request that
 * month's or that day's records. Every network reply comes back to handler: case 2 marks recorded
 * days and fills the form, case 3 shows the grade after a save, and GET_FINDCHARTLIST republishes
 * all saved records through HeightAndWeightVariables. The assessed date passes through the SPUtils
 * key "data", the datas field and the title fields, so a click must update them before a submit
 * reads them.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.main.bean.UserInfo;
import cn.obnovio.weitaixin.ui.main.bean.UserInfoResult;
import cn.obnovio.weitaixin.ui.yuerTools.WtxCalendarUtils;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightAndWeightJiLuParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightAndWeightVariables;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightFragmentBean;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.SaveGrowthDataBean;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.TaskHintListBean;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.TaskHintListNewBean;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;
import com.jimmy.common.util.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/***
 * 成长发育
 */

public class GrowUpActivity extends BaseActivity implements View.OnClickListener, OnCalendarClickListener {
    private static final int send_msg_code = 0x0101;
    private static final int GET_USERINFO = 1;
    /**
     * What code for the saved-records request sent by getHeightAndWeight. The case with the same
     * label in initHandler parses that reply.
     */
    private static final int GET_FINDCHARTLIST = 4;
    private TextView title_text;
    /**
     * Their trimmed text is read by equalsValues, where an empty string means "not entered".
     * showDayData and the save reply write values back into them, and every date change clears
     * them.
     */
    private EditText edit_height, edit_weight, edit_header_arrow;//身高 体重 头围
    private ImageView iv_today;//跳转到今天
    private String month;
    private LinearLayout viewById;
    private LinearLayout viewById1;
    /**
     * Code handed to the CountHeightAndWeightList lookups. babySex "0" gives 2 and "1" gives 1.
     * Any other babySex leaves the previous value, which is 0 the first time because it is an int
     * field.
     */
    private int sex;
    private float edheight;
    private float edhrule;
    /**
     * Taken once in initData. setCurrentSelectDate reads its day and month only for a log line, so
     * it never follows the selected date.
     */
    private Calendar calendar;
    /**
     * The currently selected date. titleMonth is 1-based and may be stored without a leading zero
     * (for example "3"), so any consumer that needs yyyy-MM-dd passes it through getFormatData.
     */
    private String titleYear, titleMonth, titleDay;
    /**
     * The date being assessed, as padded yyyy-MM-dd. showDayData and equalsValues rebuild it from
     * the "data" key or the title fields. The save reply in case 3 reuses it to re-request that
     * day's records.
     */
    private String datas;
    /**
     * Holds the last non-empty case-2 reply. getDayData searches it and setHint reads it, so it
     * must be set before either runs. A reply with no data object leaves the previous one in
     * place.
     */
    private TaskHintListNewBean taskHintListNewBean;
    /**
     * Hosts both calendar views. setHint and the picker listener reach the month and week pagers
     * through getMonthCalendar and getWeekCalendar.
     */
    private ScheduleLayout slSchedule;
    private MonthCalendarView mcvCalendar;
    private LinearLayout ll_assess;//评估布局
    private ArrayList<TaskHintListBean.DataBean> taskHint = new ArrayList<>();
    private String userId;
    private String babyMonth;
    private int babyDay;
    /**
     * String form of the stored baby sex, set only in initData. While it is null, showDayData and
     * equalsValues skip all grading and saving.
     */
    private String babySex;
    private String recordTime;
    private WeekCalendarView wcvCalendar;
    /**
     * Must parse as yyyy-MM-dd for the SimpleDateFormat used in showDayData and equalsValues.
     * While it is null, both methods return right after working out datas.
     */
    private String babyBirthday;
    private TextView tv_asses_detail;
    /**
     * Parsed head value compared against the interpolated head band. Both showDayData and
     * equalsValues overwrite it before every use.
     */
    private float edhrule1;
    private float edweight;
    /**
     * Trimmed field text captured by equalsValues at submit. After a successful save, case 3
     * writes these strings back into the fields so the entry stays visible.
     */
    private String editheight;
    private String editweight;
    private String edithrule;
    /**
     * Grade text built by showDayData or equalsValues. equalsValues never shows it directly. It
     * appears only when case 3 receives a save reply with data, or at the end of showDayData.
     */
    private String resultdetail;
    /**
     * Background of the form. It switches to calendar_bg_color whenever the assessment panel is
     * shown and back to background whenever the panel is hidden.
     */
    private LinearLayout linearLayout;
    private String mouth;
    /**
     * Age in 30-day months rounded to two decimals. For example, 31 days gives 31/30 = 1.0333,
     * times 100 is 103.33, Math.round gives 103, and dividing by 100 gives 1.03. The grading runs
     * only when the value is from 0 to 12 inclusive.
     */
    float smouth;
    private Date date;
    HeightAndWeightJiLuParentBean heightAndWeightJiLuParentBean;

    private Handler mHandler;


    /**
     * Binds the form, calendar and assessment views and registers this activity for clicks on
     * back, today, title, submit and the record icon. context is assigned first because the
     * helpers called later pass it to SPUtils, NetsUtils and resources.
     */
    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.activity_yuer_growup);
        findViewById(R.id.back).setOnClickListener(this);

        linearLayout = (LinearLayout) findViewById(R.id.zhangdi);
        title_text = (TextView) findViewById(R.id.title_text);
        edit_height = (EditText) findViewById(R.id.edit_height);
        // Places the cursor after any text the layout gives the field. The same call is repeated
        // wherever code sets a field's text, so typing continues at the end.
        edit_height.setSelection(edit_height.getText().length());   //设置光标的位置
        edit_height.requestFocus();
        edit_weight = (EditText) findViewById(R.id.edit_weight);
        edit_weight.setSelection(edit_weight.getText().length());   //设置光标的位置
        edit_weight.requestFocus();
        edit_header_arrow = (EditText) findViewById(R.id.edit_header_arrow);
        edit_header_arrow.setSelection(edit_header_arrow.getText().length());   //设置光标的位置
        // requestFocus is called on all three fields in turn. Each call moves focus, so the
        // head-circumference field, requested last, is the one left focused.
        edit_header_arrow.requestFocus();

        viewById = (LinearLayout) findViewById(R.id.visbile);

        iv_today = (ImageView) findViewById(R.id.iv_today);
        iv_today.setOnClickListener(this);

//        日历
        slSchedule = (ScheduleLayout) findViewById(R.id.slSchedule);
        // Day taps on the schedule layout are delivered to onClickDate, which drives
        // setCurrentSelectDate.
        slSchedule.setOnCalendarClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        mcvCalendar = (MonthCalendarView) findViewById(R.id.mcvCalendar);//月视图
        wcvCalendar = (WeekCalendarView) findViewById(R.id.wcvCalendar);//周视图

//        评估结果分析
        ll_assess = (LinearLayout) findViewById(R.id.ll_assess);
        tv_asses_detail = (TextView) findViewById(R.id.tv_asses_detail);

        findViewById(R.id.tv_submit).setOnClickListener(this);
        findViewById(R.id.iv_jilu).setOnClickListener(this);
    }

    /**
     * Builds the Handler that receives every network reply, keyed by the what code each request
     * passed. new Handler() binds to the looper of the thread calling initHandler, and initData's
     * requests hand over this handler. So this must run before initData, or those replies have no
     * target.
     */
    @Override
    @SuppressLint("HandlerLeak")
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 2:  //获取 日历提示信息
                        // Concatenating with "" turns a null obj into the text "null" instead of
                        // throwing. ParserNetsData.checkoutData then decides whether the reply is
                        // usable.
                        String json = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, json)) {
                            try {
                                String data = ParserNetsData.parser(context, json);
                                if (!TextUtils.isEmpty(data)) {
                                    // Replaces the cached month or day records. Everything below,
                                    // and any later getDayData lookup, reads this new object.
                                    taskHintListNewBean = ParserNetsData.fromJson(data, TaskHintListNewBean.class);
                                    List<TaskHintListNewBean.DataBean> databean = taskHintListNewBean.getData();

                                    if (databean != null) {
                                        // With a null or empty list, nothing below runs. The day
                                        // marks stay as they were, the form stays as the last date
                                        // change left it (cleared), and the chart list is not
                                        // refetched.
                                        if (databean.size() != 0) {
                                            // Marks the recorded days on the calendar before the
                                            // form is filled, so the marks and the form come from
                                            // the same reply.
                                            setHint();

//                                            显示当前选中日期的宝宝数据
                                            TaskHintListNewBean.DataBean dayData = getDayData(getFormatData(titleYear, titleMonth, titleDay));
                                            // A null result, meaning no record on that day, makes
                                            // showDayData clear the form and hide the assessment
                                            // panel.
                                            showDayData(dayData);

//                                            加载宝宝已保存的成长记录
                                            getHeightAndWeight();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // Closed after the try block, so a parse failure still dismisses the
                        // dialog shown by taskHintList.
                        CustomProgress.dismissDia();
                        break;
                    case 3:  //保存宝宝的身高、体重、头围
                        String json1 = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, json1)) {
                            try {
                                String data = ParserNetsData.parser(context, json1);
                                if (!TextUtils.isEmpty(data)) {
                                    SaveGrowthDataBean saveGrowthdataBean = ParserNetsData.fromJson(data, SaveGrowthDataBean.class);

                                    // A save reply without a data object changes nothing on screen
                                    // and shows no message. Only the dialog is dismissed.
                                    if (saveGrowthdataBean.getData() != null) {
                                        // Re-requests the saved day's records. That reply later
                                        // reaches case 2, whose showDayData may overwrite the
                                        // fields below with the server copy and regrade them.
                                        taskHintList(datas);
                                        // Restores the values captured at submit. They were
                                        // trimmed strings, so the fields show exactly what was
                                        // parsed and sent.
                                        edit_height.setText(editheight);
                                        edit_weight.setText(editweight);
                                        edit_header_arrow.setText(edithrule);
                                        edit_height.setSelection(edit_height.getText().length());   //设置光标的位置
                                        edit_weight.setSelection(edit_weight.getText().length());   //设置光标的位置
                                        edit_header_arrow.setSelection(edit_header_arrow.getText().length());   //设置光标的位置
                                        ll_assess.setVisibility(View.VISIBLE);
                                        tv_asses_detail.setVisibility(View.VISIBLE);
                                        // Shows the grade equalsValues built before sending the
                                        // save, together with the panel and background switch that
                                        // marks an assessment as visible.
                                        tv_asses_detail.setText(resultdetail);
                                        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
                                        // Refreshes the saved-record lists so any screen reading
                                        // HeightAndWeightVariables sees the new entry.
                                        getHeightAndWeight();
                                        // Logs one StatService event for a successful save, then
                                        // shows the same text as a toast.
                                        StatService.onEvent(GrowUpActivity.this, "成长发育评估保存成功", "成长发育评估保存成功", 1);
                                        toask("成长发育评估保存成功");
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        CustomProgress.dismissDia();
                        break;

                    case GET_FINDCHARTLIST: //获取已经保存成功的记录
                        String json2 = "" + msg.obj;
                        if (ParserNetsData.checkoutData(context, json2)) {
                            try {
                                String data = ParserNetsData.parser(context, json2);
                                if (!TextUtils.isEmpty(data)) {
                                    heightFragmentBean = ParserNetsData.fromJson(data, HeightFragmentBean.class);
                                    // Only status 1 rebuilds the lists. Any other status shows the
                                    // reply's msg text and leaves the published lists unchanged.
                                    int status = heightFragmentBean.getStatus();
                                    if (status == 1) {
                                        // If getData returns null, the for-each below throws
                                        // NullPointerException. The catch prints it, and the lists
                                        // already handed to HeightAndWeightVariables stay
                                        // untouched.
                                        List<HeightFragmentBean.DataBean> data1 = heightFragmentBean.getData();
                                        // New lists are created for every reply, so records from
                                        // an earlier reply never pile up with the new ones.
                                        fragmentHeight = new ArrayList<Float>();
                                        fragmentWeight = new ArrayList<Float>();
                                        fragmentDays = new ArrayList<Float>();
                                        fragmentId = new ArrayList<Integer>();
                                        for (HeightFragmentBean.DataBean dataBean : data1) {
                                            HeightAndWeightJiLuParentBean heightAndWeightJiLuParentBean = new HeightAndWeightJiLuParentBean();
                                            heightAndWeightJiLuParentBean.setHeight(dataBean.getHeight());
                                            heightAndWeightJiLuParentBean.setDays(dataBean.getDays());
                                            heightAndWeightJiLuParentBean.setId(dataBean.getId());
                                            // The four lists grow in step. Index i of the height,
                                            // weight, day and id lists all come from the same
                                            // record, in the reply's order.
                                            float day = dataBean.getDays();
                                            fragmentHeight.add(Float.valueOf(dataBean.getHeight()));
                                            fragmentWeight.add(Float.valueOf(dataBean.getWeight()));
                                            fragmentDays.add(Float.valueOf(day));
                                            fragmentId.add(Integer.valueOf(dataBean.getId()));
                                        }
                                        // Published through HeightAndWeightVariables' static
                                        // setters, so any code that reads them there gets the
                                        // lists from the latest successful reply.
                                        HeightAndWeightVariables.setHeight(fragmentHeight);
                                        HeightAndWeightVariables.setWeight(fragmentWeight);
                                        HeightAndWeightVariables.setDays(fragmentDays);
                                        HeightAndWeightVariables.setId(fragmentId);
                                    } else {
                                        Toast.makeText(context, heightFragmentBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Parallel lists rebuilt by the GET_FINDCHARTLIST case. They are kept as fields, but what
     * other code reads is the copy passed to HeightAndWeightVariables.
     */
    private List<Float> fragmentWeight;
    private List<Float> fragmentHeight;
    private List<Float> fragmentDays;
    private List<Integer> fragmentId;

    /**
     * Last parsed saved-record reply. Its status decides whether the lists are republished.
     */
    HeightFragmentBean heightFragmentBean;

    /**
     * 将年、月、日格式化为 yyyy-MM-dd
     */
    private String getFormatData(String year, String month, String day) {
        // Pads a month and day below 10 with a leading zero and leaves year unchanged.
        // Integer.valueOf first removes any existing zero, so "03" and "3" both become "03". A
        // month or day of 10 or more is used exactly as passed. Any non-numeric part throws
        // NumberFormatException.
        String date = "";
        if (Integer.valueOf(month) < 10) {
            if (Integer.valueOf(day) < 10) {
                // For example, ("Y", "3", "7") gives "Y-03-07", the form the server's recordTime
                // values are compared against in getDayData.
                date = year + "-0" + Integer.valueOf(month) + "-0" + Integer.valueOf(day);
            } else {
                date = year + "-0" + Integer.valueOf(month) + "-" + day;
            }
        } else {
            if (Integer.valueOf(day) < 10) {
                // For example, ("Y", "12", "5") gives "Y-12-05". The month text is kept as given
                // because it is already two digits.
                date = year + "-" + month + "-0" + Integer.valueOf(day);
            } else {
                date = year + "-" + month + "-" + day;
            }
        }
        return date;
    }

    /**
     * Linear search of the cached records for the first one whose recordTime equals time exactly.
     * It returns null when nothing is cached or nothing matches. Because the match is plain string
     * equality, callers must pass the padded yyyy-MM-dd form that getFormatData produces.
     */
    private TaskHintListNewBean.DataBean getDayData(String time) {
        if (taskHintListNewBean != null && taskHintListNewBean.getData() != null) {
            for (int i = 0; i < taskHintListNewBean.getData().size(); i++) {
                if (time.equals(taskHintListNewBean.getData().get(i).getRecordTime())) {
                    return taskHintListNewBean.getData().get(i);
                }
            }
        }
        return null;
    }

    /**
     * The stored values of the record currently shown, or null when the record lacks a value.
     * Which of the three are non-null picks the grading branch in showDayData. Every date change
     * resets them to null.
     */
    String height;
    String weight;
    String headWidth;

    /**
     * Fills the form from one day's record and grades whichever values it holds, using the same
     * band interpolation that equalsValues applies to typed input. A null record clears the form
     * and hides the panel. It reads taskHintListNewBean, so it may only be called with a record
     * taken from that cache. Outside the handler's try block, a parse failure here propagates to
     * the caller.
     */
    private void showDayData(TaskHintListNewBean.DataBean taskHint) {
        if (taskHint != null) {
            if (taskHintListNewBean.getData() != null && taskHintListNewBean.getData().size() > 0) {
                // Clears the form and hides the panel before filling, so values and a grade left
                // from a previously shown day cannot mix with this record.
                edit_height.setText(null);
                edit_weight.setText(null);
                edit_header_arrow.setText(null);
                ll_assess.setVisibility(View.INVISIBLE);
                tv_asses_detail.setVisibility(View.INVISIBLE);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
                height = null;
                weight = null;
                headWidth = null;
                // Only values present in the record are copied. The null or non-null state of
                // height, weight and headWidth set here later selects the grading branch.
                if (null != taskHint.getHeight()) {
                    height = taskHint.getHeight();
                    edit_height.setText(height);
                    edit_height.setSelection(edit_height.getText().length());
                }

                if (null != taskHint.getWeight()) {
                    weight = taskHint.getWeight();
                    edit_weight.setText(weight);
                    edit_weight.setSelection(edit_weight.getText().length());
                }

                if (null != taskHint.getHeadWidth()) {
                    headWidth = taskHint.getHeadWidth();
                    edit_header_arrow.setText(headWidth);
                    edit_header_arrow.setSelection(edit_header_arrow.getText().length());
                }


                // The assessed date is the last calendar click, which setCurrentSelectDate stores
                // unpadded (for example "Y-3-7"); it is re-padded here to yyyy-MM-dd. With nothing
                // stored, it is the selected day shown in the title. A stored value must have three dash-separated
                // numeric parts, or split or parseInt fails.
                String data = SPUtils.getString(context, "data", "");
                if (data != null) {
                    if (data.length() > 0) {
                        String[] s = data.split("-");
                        int i;
                        String months = s[1];
                        i = Integer.parseInt(months);
                        if (i < 10) {
                            months = "0" + i;
                        }
                        String days = s[2];
                        int j = Integer.parseInt(days);
                        if (j < 10) {
                            days = "0" + j;
                        }
                        datas = s[0] + "-" + months + "-" + days;

                    } else {
                        datas = getFormatData(titleYear, titleMonth, titleDay);
                    }
                } else {
                    datas = getFormatData(titleYear, titleMonth, titleDay);
                }

                // Without a birthday, the form shows the record's values but no grade, and the
                // panel stays hidden from the reset above.
                if (babyBirthday == null) {
                    return;
                }
                // If either string fails to parse, the exception is only printed and date1 or
                // date2 keep whatever they held before, which is null on first use.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    date1 = parser.parse(datas);
                    date2 = parser.parse(babyBirthday);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Signed day count between the birthday and the assessed date. A negative count
                // leads to the not-born message below.
                int betweenDay = DateUtils.getBetweenDay(date2, date1);

                // For example, 75 days gives 75/30 = 2.5, which stays 2.5 after the two-decimal
                // rounding. 370 days gives 12.33, which is past the upper limit, so only the
                // over-one-year message is shown.
                smouth = (float) Math.round(((float) betweenDay / 30) * 100) / 100;
                int mouth = betweenDay / 30;
                // Whole 30-day months and the remaining days. For example, 75 days gives mouth 2
                // and day 15. day chooses between raw table values (0) and interpolation toward
                // the next month (1 to 29).
                int day = betweenDay % 30;

                // Outside 0 to 12, a fixed message replaces the grade, and the in-range block
                // below is skipped. The record's values stay in the fields.
                if (smouth < 0) {
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
                    ll_assess.setVisibility(View.VISIBLE);
                    tv_asses_detail.setVisibility(View.VISIBLE);
                    tv_asses_detail.setText("宝宝还未出生，暂不支持评估");
                } else if (smouth > 12) {
                    linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
                    ll_assess.setVisibility(View.VISIBLE);
                    tv_asses_detail.setVisibility(View.VISIBLE);
                    tv_asses_detail.setText("宝宝超过一周岁，暂不支持评估");
                }

                if (babyBirthday != null && babySex != null) {
//                    判断宝宝的月龄是否在12个月内
                    if (smouth >= 0 && smouth <= 12) {

                        // The sex code is recomputed here rather than trusted from initData, and
                        // stored under "sexHeight" on every graded display.
                        if (babySex.equals("0")) {
                            sex = 2;
                        } else if (babySex.equals("1")) {
                            sex = 1;
                        }
                        SPUtils.putInt(context, "sexHeight", sex);
//                    判断已记录的项
                        if (null != height && null == weight && null == headWidth) {//身高评估
                            edheight = Float.parseFloat(height);
                            /**根据月龄获取 对应的身高*/
                            List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            // An empty list from the lookup would throw IndexOutOfBoundsException
                            // here. In the case-2 path, the handler's catch absorbs it.
                            Float upheight = upheightList.get(0);
                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                            /**根据月龄获取 对应的+1的身高*/
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);

                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            // Double.toString receives the Float widened to double, so the
                            // BigDecimal carries the float's binary rounding. A float written as
                            // 80.1 arrives as about 80.0999984741. Each result is turned back into
                            // a float by floatValue before comparing.
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            // c is the next month's lower value minus this month's lower value,
                            // the distance the lower bound moves over 30 days.
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            // ccc, later cc1, is the next month's upper value minus this month's
                            // upper value. It is used to move the upper bound the same way.
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);
                            float upValue;
                            float downValue;
                            // Only with leftover days are the bounds shifted toward the next
                            // month's values. With day 0, the age falls exactly on a 30-day
                            // boundary and the table values are used as they are.
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);
                                //按一个月30天计算每天所占的比例
                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                // mult is day times the per-day fraction. For 15 days that is
                                // 0.49999999999995, so the bounds move almost exactly halfway to
                                // the next month.
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                // With b = 70, bb = 72 and day 15, c = 2 and pp ≈ 1.0, so
                                // downValue ≈ 71.0. upValue follows the same pattern from a and
                                // cc1.
                                downValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upValue);


                            } else {
                                upValue = upheight;
                                downValue = downheight;
                            }
                            // Stores the height band used for this grade in SPUtils so other code
                            // can read it.
                            SPUtils.putFloat(context, "upHeigtValue", upValue);
                            SPUtils.putFloat(context, "downHeightValue", downValue);

                            Log.e("xyz", "upValue :" + upValue);

                            String resultdetailHeight = "";
                            // Both bounds count as normal. With a band of 71.0 to 78.0, 78.0 is
                            // normal, 78.1 is graded tall and 70.9 is graded short.
                            if (edheight <= upValue && edheight >= downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常。";
                            } else if (edheight > upValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高。";

                            } else if (edheight < downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮。";
                            }
                            resultdetail = resultdetailHeight;
                        } else if (height == null && null != headWidth && null == weight) {//头围评估
                            edhrule1 = Float.parseFloat(headWidth);
                            List<Float> upheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);

                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2);
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);

                            Log.e("xyz", "cc :" + ccc);
                            float upHeadValue;
                            float downHeadValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);

                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downHeadValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downHeadValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upHeadValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upHeadValue);


                            } else {
                                upHeadValue = upheight;
                                downHeadValue = downheight;
                            }

                            String resultdetailHead = "";
                            // Same inclusive test as for height, giving normal, larger or smaller,
                            // in cm.
                            if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";
                            } else if (edhrule1 > upHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";

                            } else if (edhrule < downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";

                            }
                            resultdetail = resultdetailHead;

                        } else if (height == null && headWidth == null && null != weight) {//体重评估
                            edweight = Float.parseFloat(weight);
                            List<Float> upheightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);

                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getWeightList(smouth, sex, 2);
                            List<Float> addUpheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);

                            float downWeightValue;
                            float upWeightValue;

                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);

                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downWeightValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downWeightValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upWeightValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upWeightValue);


                            } else {
                                downWeightValue = downheight;
                                upWeightValue = upheight;
                            }

                            String resultdetailWeight = "";
                            // Inclusive band. A weight equal to either bound counts as normal.
                            if (edweight <= upWeightValue && edweight >= downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常。";
                            } else if (edweight > upWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重。";

                            } else if (edweight < downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低。";

                            }
                            resultdetail = resultdetailWeight;

                        } else if (null != height && null != headWidth && null == weight) { //身高 、头围
                            edheight = Float.parseFloat(height);
                            edhrule1 = Float.parseFloat(headWidth);
//                            身高评估
                            List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);

                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);
                            float downValue;
                            float upValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);
                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upValue);


                            } else {
                                upValue = upheight;
                                downValue = downheight;
                            }

                            SPUtils.putFloat(context, "upValue", upValue);
                            SPUtils.putFloat(context, "downValue", downValue);

                            String resultdetailHeight = "";
                            if (edheight <= upValue && edheight >= downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常；";
                            } else if (edheight > upValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高；";
                            } else if (edheight < downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";

                            }
//                            头围评估
                            String resultdetailhead = "";
                            // Head lookups for this block. City1 is the next month's upper list
                            // and City2 the next month's lower list, and element 0 of each is
                            // used.
                            List<Float> upHeadList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upHead = upHeadList.get(0);
                            Float downHead = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2).get(0);
                            List<Float> City1 = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> City2 = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float City1A = City1.get(0);
                            String City2BD2Str = Double.toString(City2.get(0));
                            BigDecimal City2bb = new BigDecimal(City2BD2Str);
                            String upHeadBd1Str = Double.toString(upHead);
                            BigDecimal upHeadbb = new BigDecimal(upHeadBd1Str);
                            String downHeadBd3Str = Double.toString(downHead);
                            BigDecimal downHeadbb = new BigDecimal(downHeadBd3Str);
                            // City2C is the next month's lower head value minus this month's. ccc1
                            // below is the same difference for the upper value. Together they
                            // drive the same day interpolation as before.
                            double City2C = City2bb.subtract(downHeadbb).floatValue();
                            String City2CbD5Str = Double.toString(City2C);
                            BigDecimal City2Ccc = new BigDecimal(City2CbD5Str);
                            Log.e("xyz", "c :" + cc);
                            String City1aBD2Str1 = Double.toString(City1A);
                            float ccc1 = new BigDecimal(City1aBD2Str1).subtract(upHeadbb).floatValue();
                            String City1ccbD6Str = Double.toString(ccc1);
                            BigDecimal City1cc = new BigDecimal(City1ccbD6Str);

                            float upHeadValue;
                            float downHeadValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);

                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(City2Ccc).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downHeadValue = downHeadbb.add(pp).floatValue();
                                Log.e("xyz", "downHeadValue :" + downHeadValue);
                                String bd16Str = Double.toString(mult.multiply(City1cc).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upHeadValue = upHeadbb.add(pp1).floatValue();
                                Log.e("xyz", "upHeadValue :" + upHeadValue);


                            } else {
                                downHeadValue = downHead;
                                upHeadValue = upHead;
                            }

                            if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                                resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";
                            } else if (edhrule1 > upHeadValue) {
                                resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";
                            } else if (edhrule1 < downHeadValue) {
                                resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";
                            }
                            // The height part ends with "；" and the head part with "。", so the
                            // pair reads as one sentence.
                            resultdetail = resultdetailHeight + resultdetailhead;
                        } else if (null != height && null == headWidth && null != weight) {//身高、体重
                            edheight = Float.parseFloat(height);
                            edweight = Float.parseFloat(weight);
                            //身高评估
                            List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);

                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);
                            float downValue;
                            float upValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);
                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upValue);


                            } else {
                                upValue = upheight;
                                downValue = downheight;
                            }
                            SPUtils.putFloat(context, "upHeigtValue", upValue);
                            SPUtils.putFloat(context, "downHeightValue", downValue);
                            String resultdetailHeight = "";
                            if (edheight <= upValue && edheight >= downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常；";

                            } else if (edheight > upValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高；";

                            } else if (edheight < downValue) {
                                resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";

                            }
                            //体重评估
                            String resultdetailweight = "";
                            // Weight lookups for this block. City1 and City2 are the next month's
                            // upper and lower weight lists.
                            List<Float> upweightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upweightValue = upweightList.get(0);
                            Float downweightValue = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                            List<Float> City1 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> City2 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float City1ABD2Str = City1.get(0);
                            String City2BD2Str1 = Double.toString(City2.get(0));
                            BigDecimal City2bb1 = new BigDecimal(City2BD2Str1);
                            String upWeightBd1Str = Double.toString(upweightValue);
                            BigDecimal upWeightbb = new BigDecimal(upWeightBd1Str);
                            String downWeightBd3Str = Double.toString(downweightValue);
                            BigDecimal downWeightbb = new BigDecimal(downWeightBd3Str);
                            // The next-month minus this-month differences for the weight bounds,
                            // interpolated by the same day fraction as the height bounds.
                            double City2C1 = City2bb1.subtract(downWeightbb).floatValue();
                            String City2CbD5Str1 = Double.toString(City2C1);
                            BigDecimal City2Ccc1 = new BigDecimal(City2CbD5Str1);
                            Log.e("xyz", "c :" + cc);
                            String City1aBD2Str = Double.toString(City1ABD2Str);
                            float floater = new BigDecimal(City1aBD2Str).subtract(upWeightbb).floatValue();
                            String City1ccbD6Str1 = Double.toString(floater);
                            BigDecimal City1cc1 = new BigDecimal(City1ccbD6Str1);
                            float upWeightValue;
                            float downWeightValue;
                            if (day != 0) {
                                String bd7Str1 = Double.toString(day);
                                BigDecimal dd6 = new BigDecimal(bd7Str1);
                                String bd8Str1 = Double.toString(0.03333333333333);
                                BigDecimal divs5 = new BigDecimal(bd8Str1);
                                String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                                BigDecimal mult1 = new BigDecimal(bd9Str1);
                                String bd10Str1 = Double.toString(mult1.multiply(City2Ccc1).doubleValue());
                                BigDecimal pp5 = new BigDecimal(bd10Str1);
                                downWeightValue = downWeightbb.add(pp5).floatValue();
                                Log.e("xyz", "downHeadValue :" + downWeightValue);
                                String bd16Str1 = Double.toString(mult1.multiply(City1cc1).doubleValue());
                                BigDecimal bigDecimal1 = new BigDecimal(bd16Str1);
                                upWeightValue = upWeightbb.add(bigDecimal1).floatValue();
                                Log.e("xyz", "upHeadValue :" + upWeightValue);
                            } else {
                                downWeightValue = downweightValue;
                                upWeightValue = upweightValue;
                            }

                            if (edweight <= upWeightValue && edweight >= downWeightValue) {
                                resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重正常。";
                            } else if (edweight > upWeightValue) {
                                resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重偏重。";
                            } else if (edweight < downWeightValue) {
                                resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重偏低。";
                            }

                            // The height part ends with "；" and the weight part with "。".
                            resultdetail = resultdetailHeight + resultdetailweight;
                        } else if (null == height && null != headWidth && null != weight) {//头围、体重
                            edweight = Float.parseFloat(weight);
                            edhrule1 = Float.parseFloat(headWidth);
//                            头围评估
                            List<Float> upheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);
                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2);
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);
                            float upHeadValue;
                            float downHeadValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);

                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downHeadValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downHeadValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upHeadValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upHeadValue);


                            } else {
                                downHeadValue = downheight;
                                upHeadValue = upheight;
                            }

                            // Each clause here ends with "；" because the weight clause is appended
                            // after it.
                            String resultdetailHead = "";
                            if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常；";

                            } else if (edhrule1 > upHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大；";

                            } else if (edhrule < downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小；";

                            }
//                            体重评估
                            String resultdetailWeight = "";
                            List<Float> upweightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upweightValue1 = upweightList.get(0);
                            Float downweightValue = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                            List<Float> City1 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> City2 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float City1ABD2Str1 = City1.get(0);
                            String City2BD2Str2 = Double.toString(City2.get(0));
                            BigDecimal City2bb2 = new BigDecimal(City2BD2Str2);
                            String upWeightBd1Str1 = Double.toString(upweightValue1);
                            BigDecimal upWeightbb1 = new BigDecimal(upWeightBd1Str1);
                            String downWeightBd3Str1 = Double.toString(downweightValue);
                            BigDecimal downWeightbb1 = new BigDecimal(downWeightBd3Str1);
                            double City2C2 = City2bb2.subtract(downWeightbb1).floatValue();
                            String City2CbD5Str2 = Double.toString(City2C2);
                            BigDecimal City2Ccc2 = new BigDecimal(City2CbD5Str2);
                            Log.e("xyz", "c :" + cc);
                            String City1aBD2Str2 = Double.toString(City1ABD2Str1);
                            float floater1 = new BigDecimal(City1aBD2Str2).subtract(upWeightbb1).floatValue();
                            String City1ccbD6Str2 = Double.toString(floater1);
                            BigDecimal City1cc2 = new BigDecimal(City1ccbD6Str2);
                            float upWeightValue;
                            float downWeightValue;
                            if (day != 0) {
                                String bd7Str1 = Double.toString(day);
                                BigDecimal dd6 = new BigDecimal(bd7Str1);

                                String bd8Str1 = Double.toString(0.03333333333333);
                                BigDecimal divs5 = new BigDecimal(bd8Str1);
                                String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                                BigDecimal mult1 = new BigDecimal(bd9Str1);

                                String bd10Str1 = Double.toString(mult1.multiply(City2Ccc2).doubleValue());
                                BigDecimal pp5 = new BigDecimal(bd10Str1);
                                downWeightValue = downWeightbb1.add(pp5).floatValue();
                                Log.e("xyz", "downHeadValue :" + downWeightValue);
                                String bd16Str1 = Double.toString(mult1.multiply(City1cc2).doubleValue());
                                BigDecimal bigDecimal1 = new BigDecimal(bd16Str1);
                                upWeightValue = upWeightbb1.add(bigDecimal1).floatValue();
                                Log.e("xyz", "upHeadValue :" + upWeightValue);


                            } else {
                                downWeightValue = downweightValue;
                                upWeightValue = upweightValue1;
                            }

                            if (edweight <= upWeightValue && edweight >= downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常；";

                            } else if (edweight > upWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重；";

                            } else if (edweight < downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低；";

                            }

                            // Combined text is the head clause followed by the weight clause.
                            resultdetail = resultdetailHead + resultdetailWeight;
                        } else if (null != height && null != headWidth && null != weight) {
                            edweight = Float.parseFloat(weight);
                            edhrule1 = Float.parseFloat(headWidth);
                            edheight = Float.parseFloat(height);
                            /**根据月龄获取 对应的身高*/
                            List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upheight = upheightList.get(0);
                            Log.e("xyz", "表格上线最小值 : " + upheight);
                            Log.e("xyz", "upheight :" + upheight);
                            List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                            /**根据月龄获取 对应的+1的身高*/
                            List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addupheight = addUpheightList.get(0);
                            Log.e("xyz", "表格下线最小值 : " + upheight);
                            Float addDownheight = addDownheightList.get(0);
                            Log.e("xyz", "表格下线最大值 : " + upheight);
                            Float downheight = downheightList.get(0);
                            Log.e("xyz", "表格上线最大值 : " + upheight);
                            String bd2Str = Double.toString(addDownheight);
                            BigDecimal bb = new BigDecimal(bd2Str);
                            Log.e("xyz", "bb :" + bb);
                            String bd1Str = Double.toString(upheight);
                            BigDecimal a = new BigDecimal(bd1Str);
                            Log.e("xyz", "a :" + a);
                            String bd3Str = Double.toString(downheight);
                            BigDecimal b = new BigDecimal(bd3Str);
                            Log.e("xyz", "b :" + b);
                            double cc = bb.subtract(b).floatValue();
                            String bd5Str = Double.toString(cc);
                            BigDecimal c = new BigDecimal(bd5Str);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str = Double.toString(addupheight);
                            BigDecimal aa = new BigDecimal(bd11Str);
                            Log.e("xyz", "aa :" + aa);
                            float ccc = aa.subtract(a).floatValue();
                            String bd6Str = Double.toString(ccc);
                            BigDecimal cc1 = new BigDecimal(bd6Str);
                            Log.e("xyz", "cc :" + ccc);
                            float downValue;
                            float upValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);

                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downValue = b.add(pp).floatValue();
                                Log.e("xyz", "downValue :" + downValue);
                                String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upValue = a.add(pp1).floatValue();
                                Log.e("xyz", "upValue :" + upValue);


                            } else {
                                upValue = upheight;
                                downValue = downheight;
                            }

                            SPUtils.putFloat(context, "upHeightValue", upValue);
                            SPUtils.putFloat(context, "downHeightValue", downValue);

                            String resultdetailHeiht = "";
                            if (edheight <= upValue && edheight >= downValue) {
                                resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高正常；";

                            } else if (edheight > upValue) {
                                resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高偏高；";

                            } else if (edheight < downValue) {
                                resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";

                            }


//                 head ==============================头围
                            List<Float> upHeadList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upHead = upHeadList.get(0);
                            Float downHead = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2).get(0);

                            List<Float> addUpHeadList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownHeadList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addUpHead = addUpHeadList.get(0);

                            Float addDownHead = addDownHeadList.get(0);
                            String bd22Str = Double.toString(addDownHead);
                            BigDecimal bbS = new BigDecimal(bd22Str);
                            String bd11Str1 = Double.toString(upHead);
                            BigDecimal upHeadbb = new BigDecimal(bd11Str1);
                            String bd33Str = Double.toString(downHead);
                            BigDecimal downHeadbb = new BigDecimal(bd33Str);
                            double cCS = bbS.subtract(downHeadbb).floatValue();
                            String bd55Str = Double.toString(cCS);
                            BigDecimal cS = new BigDecimal(bd55Str);
                            Log.e("xyz", "c :" + cc);
                            String bd44Str = Double.toString(addUpHead);
                            float ccS = new BigDecimal(bd44Str).subtract(upHeadbb).floatValue();
                            String bd66Str = Double.toString(ccS);
                            BigDecimal cS1 = new BigDecimal(bd66Str);

                            float upHeadValue;
                            float downHeadValue;
                            if (day != 0) {
                                String bd7Str = Double.toString(day);
                                BigDecimal dd = new BigDecimal(bd7Str);
                                String bd8Str = Double.toString(0.03333333333333);
                                BigDecimal divs = new BigDecimal(bd8Str);
                                String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                                BigDecimal mult = new BigDecimal(bd9Str);

                                String bd10Str = Double.toString(mult.multiply(cS).doubleValue());
                                BigDecimal pp = new BigDecimal(bd10Str);
                                downHeadValue = downHeadbb.add(pp).floatValue();
                                Log.e("xyz", "downHeadValue :" + downHeadValue);
                                String bd16Str = Double.toString(mult.multiply(cS1).doubleValue());
                                BigDecimal pp1 = new BigDecimal(bd16Str);
                                upHeadValue = upHeadbb.add(pp1).floatValue();
                                Log.e("xyz", "upHeadValue :" + upHeadValue);


                            } else {
                                downHeadValue = downHead;
                                upHeadValue = upHead;
                            }

                            String resultdetailHead = "";
                            if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";

                            } else if (edhrule1 > upHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";
                            } else if (edhrule1 < downHeadValue) {
                                resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";
                            }


//                weight =========================体重
                            List<Float> upWeightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                            Log.e("xyz", "upheightListt :" + upheightList);
                            Float upWeight = upWeightList.get(0);
                            Float downWeight = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                            List<Float> addUpWeightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                            Log.e("xyz", "addUpheightList :" + addUpheightList);
                            List<Float> addDownWeightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                            Log.e("xyz", "addDownheightList :" + addDownheightList);
                            Float addUpWeight = addUpWeightList.get(0);
                            Log.e("xyz", "addUpWeight :" + addUpWeight);
                            Float addDownWeight = addDownWeightList.get(0);
                            Log.e("xyz", "addDownWeight :" + addDownWeight);

                            String bd2StrOo = Double.toString(addDownWeight);
                            BigDecimal bbOo = new BigDecimal(bd2StrOo);
                            Log.e("xyz", "ooWweight :" + bbOo);
                            String bd1StrrO = Double.toString(upWeight);
                            BigDecimal aRr = new BigDecimal(bd1StrrO);
                            Log.e("xyz", "rWeight :" + aRr);
                            String bd3StrOO = Double.toString(downWeight);
                            BigDecimal bOo = new BigDecimal(bd3StrOO);
                            Log.e("xyz", "oWeight :" + bOo);
                            double ccUu = bbOo.subtract(bOo).floatValue();
                            Log.e("xyz", "uWeight :" + ccUu);
                            String bd5StrUu = Double.toString(ccUu);
                            BigDecimal cu = new BigDecimal(bd5StrUu);
                            Log.e("xyz", "c :" + cc);
                            String bd11Str2UuR = Double.toString(addUpWeight);
                            BigDecimal aaRr = new BigDecimal(bd11Str2UuR);
                            Log.e("xyz", "rrWeight :" + aaRr);
                            double ccUuR = aaRr.subtract(aRr).floatValue();
                            Log.e("xyz", "uuWeight :" + ccUuR);
                            String bd6Str2UUrR = Double.toString(ccUuR);
                            BigDecimal cc2RrUu = new BigDecimal(bd6Str2UUrR);

                            float upWeightValue;
                            float downWeightValue;
                            if (day != 0) {
                                String bd7Str1 = Double.toString(day);
                                BigDecimal dd6 = new BigDecimal(bd7Str1);
                                String bd8Str1 = Double.toString(0.03333333333333);
                                BigDecimal divs5 = new BigDecimal(bd8Str1);
                                String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                                BigDecimal mult1 = new BigDecimal(bd9Str1);

                                String bd10Str1 = Double.toString(mult1.multiply(cu).doubleValue());
                                BigDecimal pp5 = new BigDecimal(bd10Str1);
                                downWeightValue = bOo.add(pp5).floatValue();
                                Log.e("xyz", "downHeadValue :" + downWeightValue);
                                String bd16Str1 = Double.toString(mult1.multiply(cc2RrUu).doubleValue());
                                BigDecimal pp51 = new BigDecimal(bd16Str1);
                                upWeightValue = aRr.add(pp51).floatValue();
                                Log.e("xyz", "upHeadValue :" + upWeightValue);


                            } else {
                                downWeightValue = downWeight;
                                upWeightValue = upWeight;
                            }

                            String resultdetailWeight = "";
                            if (edweight <= upWeightValue && edweight >= downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常；";

                            } else if (edweight > upWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重；";

                            } else if (edweight < downWeightValue) {
                                resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低；";

                            }
                            // Displayed order is height, weight, head, which differs from the
                            // order in which the values were graded.
                            resultdetail = resultdetailHeiht + resultdetailWeight + resultdetailHead;
                        }

                        // Reveals the panel for any graded combination, showing whatever
                        // resultdetail now holds.
                        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
                        ll_assess.setVisibility(View.VISIBLE);
                        tv_asses_detail.setVisibility(View.VISIBLE);

                        tv_asses_detail.setText(resultdetail);
                    }

                }
            }
        } else {
            // No record for the day. The form is cleared, any running view animations on the panel
            // and calendars are stopped, and the panel is hidden.
            edit_height.setText(null);
            edit_weight.setText(null);
            edit_header_arrow.setText(null);
            viewById.clearAnimation();
            ll_assess.clearAnimation();
            tv_asses_detail.clearAnimation();
            wcvCalendar.clearAnimation();
            mcvCalendar.clearAnimation();
            slSchedule.clearAnimation();

            ll_assess.setVisibility(View.INVISIBLE);
            tv_asses_detail.setVisibility(View.INVISIBLE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
        }
    }

    /**
     * Parses a user-info reply. For state 1, it caches the hospital id, username, full user info
     * and login flag, and sets userId. Any other state changes nothing.
     */
    private void parseJsonForUserInfo(String json) {
        UserInfoResult result = ParserNetsData.fromJson(json, UserInfoResult.class);
        if (result.getState() == 1) {
            UserInfo userInfo = result.getUserInfo();
            SPUtils.putString(context, "order_hospital_id", "" + userInfo.hospitalId);
            SPUtils.putString(context, "regist_username", userInfo.username);
            SPUtil.setCurrentUserInfo(context, userInfo);
            SPUtil.setLogin(context, true);
            DateUtils.toMillisecond(userInfo.getYuchanqi());
            System.currentTimeMillis();
            userId = String.valueOf(userInfo.id);
        }
    }

    /**
     * Starts the screen with today's records and chart list, sets the title fields to today, and
     * loads the baby's birthday and sex. Because the requests go out before babyBirthday is
     * assigned, the replies are handled after this method has filled the fields they need.
     */
    @Override
    public void initData() {
        calendar = Calendar.getInstance();
        // Both requests reply through handler: case 2 for today's records, and GET_FINDCHARTLIST
        // for the saved-record lists.
        taskHintList(DateUtils.getCurrentDate2());
        getHeightAndWeight();
        String currentDate = DateUtils.getCurrentDate2();
        // Today's date is split on "-" into the title fields. getFormatData later pads or re-pads
        // them, so either zero-padded or bare parts work.
        String[] day = currentDate.split("-");
        // datas starts as tomorrow; no clicked date is carried over from an earlier session.
        datas = DateUtils.getTomorrow();
        SPUtils.putString(context, "data", "");
        titleYear = day[0];
        titleMonth = day[1];
        titleDay = day[2];
        title_text.setText(titleYear + "年" + titleMonth + "月");
        // Birthday and sex are taken only if birthday, name and sex text are all non-empty.
        // Otherwise both stay null and every grade and save is skipped.
        if (SPUtil.getCurrentBabyInfo(context) != null) {
            if (!TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context).babyBirthday) && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context).babyName) && !TextUtils.isEmpty(String.valueOf(SPUtil.getCurrentBabyInfo(context).babySex))) {
                babyBirthday = SPUtil.getCurrentBabyInfo(context).babyBirthday;
                babySex = String.valueOf(SPUtil.getCurrentBabyInfo(context).babySex);
                if (babySex.equals("0")) {
                    sex = 2;
                } else if (babySex.equals("1")) {
                    sex = 1;
                }
                SPUtils.putInt(context, "sexHeight", sex);
                Log.e("xyz", "babyBirthday  ：" + babyBirthday);
                Log.e("xyz", "babySex :" + babySex);

            }

        }
    }


    /**
     * Routes the toolbar, calendar and form clicks. Submit runs the grade-and-save path, then asks
     * for the chart lists again.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_jilu:
                startActivity(new Intent(context, JiluActivity.class));
                break;
            case R.id.iv_today:
                // Jumps to today only in whichever of the month or week views is currently
                // showing. With any other visibility combination, the tap does nothing.
                if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                    mcvCalendar.setTodayToView();
                }
                if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                    wcvCalendar.setTodayToView();
                }
                break;

            case R.id.ll_title:
                // Opens the year-month picker, whose selection is handled by onTimeSelectListener.
                WheelPickerUtil.showYearMonthPicker(GrowUpActivity.this, onTimeSelectListener);

                break;

            case R.id.tv_submit:
                // getHeightAndWeight is sent right away, without waiting for the save reply. Case
                // 3 sends it again after a successful save.
                submitDialog();
                getHeightAndWeight();

                break;
            default:
                break;
        }
    }


    private Date date1;
    private Date date2;

    /**
     * Runs equalsValues and turns a NumberFormatException into a prompt to enter the values. That
     * covers non-numeric field text and a malformed "data" value. Any other runtime exception is
     * not caught here.
     */
    private void submitDialog() {
        try {
            equalsValues();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(this, "请输入宝宝身高、体重、头围等信息");
        }
    }

    /**
     * Reads the three fields, finds the assessed date and age, grades the entered values and sends
     * them to saveGrowthData. The grade is shown later by case 3. Nothing is saved when the
     * birthday or sex is missing or when the age is outside 0 to 12.
     */
    private void equalsValues() {
        // Trimmed text decides the branch: a field that holds only spaces counts as empty.
        editheight = edit_height.getText().toString().trim();
        editweight = edit_weight.getText().toString().trim();
        edithrule = edit_header_arrow.getText().toString().trim();


        // The last clicked date, re-padded, or else the selected day shown in the title.
        String data = SPUtils.getString(context, "data", "");
        Log.e("xyz", "data ===========================:" + data);
        if (data != null) {
            if (data.length() > 0) {
                String[] split = data.split("-");
                int i;
                String months = split[1];
                i = Integer.parseInt(months);
                if (i < 10) {
                    months = "0" + i;
                }
                String days = split[2];

                int j = Integer.parseInt(days);
                if (j < 10) {
                    days = "0" + j;
                }
                datas = split[0] + "-" + months + "-" + days;

            } else {
                datas = getFormatData(titleYear, titleMonth, titleDay);
            }
        } else {
            datas = getFormatData(titleYear, titleMonth, titleDay);
        }

        // With no birthday, the method ends before any grading, message or save.
        if (babyBirthday == null) {
            return;
        }
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date1 = parser.parse(datas);
            date2 = parser.parse(babyBirthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int betweenDay = DateUtils.getBetweenDay(date2, date1);
        // Same age rounding as in showDayData. For example, 45 days gives 1.5 and 400 days gives
        // 13.33.
        smouth = (float) Math.round(((float) betweenDay / 30) * 100) / 100;


        // Outside 0 to 12 months, only the message is shown. The in-range block is skipped, so
        // nothing is saved.
        if (smouth < 0) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
            ll_assess.setVisibility(View.VISIBLE);
            tv_asses_detail.setVisibility(View.VISIBLE);
            tv_asses_detail.setText("宝宝还未出生，无法评估");
        } else if (smouth > 12) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.calendar_bg_color));
            ll_assess.setVisibility(View.VISIBLE);
            tv_asses_detail.setVisibility(View.VISIBLE);
            tv_asses_detail.setText("宝宝超过一周岁无法评估");
        }

        if (babyBirthday != null && babySex != null) {
//                    判断宝宝的月龄是否在12个月内
            if (smouth >= 0 && smouth <= 12) {

                if (babySex.equals("0")) {
                    sex = 2;
                } else if (babySex.equals("1")) {
                    sex = 1;
                }
                SPUtils.putInt(context, "sexHeight", sex);


                // day is the 0 to 29 remainder that drives the interpolation in every branch
                // below.
                int mouth = betweenDay / 30;
                int day = betweenDay % 30;
                Log.e("xyz", "betweenDay : " + betweenDay);
                Log.e("xyz", "smouth : " + smouth);

//                    判断输入项
                if (!editheight.equals("") && editweight.equals("") && edithrule.equals("")) { //输入身高
                    edheight = Float.parseFloat(editheight);
                    /**根据月龄获取 对应的身高*/
                    List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);
                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                    /**根据月龄获取 对应的+1的身高*/
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);

                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);
                    float upValue;
                    float downValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);
                        //按一个月30天计算每天所占的比例
                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upValue);


                    } else {
                        upValue = upheight;
                        downValue = downheight;
                    }

                    Log.e("xyz", "upValue :" + upValue);

                    String resultdetailHeight = "";
                    if (edheight <= upValue && edheight >= downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常。";
                    } else if (edheight > upValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高。";

                    } else if (edheight < downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮。";
                    }
                    resultdetail = resultdetailHeight;
                    // Sends the height with empty weight and a single-space head width, in the
                    // parameter order recordTime, height, weight, headWidth, userId.
                    saveGrowthData(datas, editheight, "", " ", SPUtil.getUserId(context));
                } else if (editheight.equals("") && !edithrule.equals("") && editweight.equals("")) {//头围评估
                    edhrule1 = Float.parseFloat(edithrule);
                    List<Float> upheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);

                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2);
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);

                    Log.e("xyz", "cc :" + ccc);
                    float upHeadValue;
                    float downHeadValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);

                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downHeadValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downHeadValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upHeadValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upHeadValue);


                    } else {
                        upHeadValue = upheight;
                        downHeadValue = downheight;
                    }

                    String resultdetailHead = "";
                    if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";
                    } else if (edhrule1 > upHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";

                    } else if (edhrule < downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";

                    }

                    resultdetail = resultdetailHead;
                    // Only the head value is sent. Height and weight go as empty strings.
                    saveGrowthData(datas, "", "", edithrule, SPUtil.getUserId(context));
                } else if (editheight.equals("") && edithrule.equals("") && !editweight.equals("")) {//体重评估
                    edweight = Float.parseFloat(editweight);
                    List<Float> upheightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);

                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getWeightList(smouth, sex, 2);
                    List<Float> addUpheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);

                    float downWeightValue;
                    float upWeightValue;

                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);

                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downWeightValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downWeightValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upWeightValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upWeightValue);


                    } else {
                        downWeightValue = downheight;
                        upWeightValue = upheight;
                    }

                    String resultdetailWeight = "";
                    if (edweight <= upWeightValue && edweight >= downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常。";
                    } else if (edweight > upWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重。";

                    } else if (edweight < downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低。";

                    }

                    resultdetail = resultdetailWeight;
                    // Only the weight is sent, with empty height and a single-space head width.
                    saveGrowthData(datas, "", editweight, " ", SPUtil.getUserId(context));
                } else if (!editheight.equals("") && !edithrule.equals("") && editweight.equals("")) { //身高 、头围
                    edheight = Float.parseFloat(editheight);
                    edhrule1 = Float.parseFloat(edithrule);
//                            身高评估
                    List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);

                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);
                    float downValue;
                    float upValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);
                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upValue);


                    } else {
                        upValue = upheight;
                        downValue = downheight;
                    }
                    String resultdetailHeight = "";
                    if (edheight <= upValue && edheight >= downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常；";

                    } else if (edheight > upValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高；";

                    } else if (edheight < downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";

                    }
//                            头围评估
                    String resultdetailhead = "";
                    List<Float> upHeadList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upHead = upHeadList.get(0);
                    Float downHead = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2).get(0);
                    List<Float> City1 = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> City2 = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float City1A = City1.get(0);
                    String City2BD2Str = Double.toString(City2.get(0));
                    BigDecimal City2bb = new BigDecimal(City2BD2Str);
                    String upHeadBd1Str = Double.toString(upHead);
                    BigDecimal upHeadbb = new BigDecimal(upHeadBd1Str);
                    String downHeadBd3Str = Double.toString(downHead);
                    BigDecimal downHeadbb = new BigDecimal(downHeadBd3Str);
                    double City2C = City2bb.subtract(downHeadbb).floatValue();
                    String City2CbD5Str = Double.toString(City2C);
                    BigDecimal City2Ccc = new BigDecimal(City2CbD5Str);
                    Log.e("xyz", "c :" + cc);
                    String City1aBD2Str1 = Double.toString(City1A);
                    float ccc1 = new BigDecimal(City1aBD2Str1).subtract(upHeadbb).floatValue();
                    String City1ccbD6Str = Double.toString(ccc1);
                    BigDecimal City1cc = new BigDecimal(City1ccbD6Str);

                    float upHeadValue;
                    float downHeadValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);

                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(City2Ccc).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downHeadValue = downHeadbb.add(pp).floatValue();
                        Log.e("xyz", "downHeadValue :" + downHeadValue);
                        String bd16Str = Double.toString(mult.multiply(City1cc).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upHeadValue = upHeadbb.add(pp1).floatValue();
                        Log.e("xyz", "upHeadValue :" + upHeadValue);


                    } else {
                        downHeadValue = downHead;
                        upHeadValue = upHead;
                    }

                    if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                        resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";
                    } else if (edhrule1 > upHeadValue) {
                        resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";
                    } else if (edhrule1 < downHeadValue) {
                        resultdetailhead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";
                    }


                    resultdetail = resultdetailHeight + resultdetailhead;
                    // Sends height and head, with weight as an empty string.
                    saveGrowthData(datas, editheight, "", edithrule, SPUtil.getUserId(context));
                } else if (!editheight.equals("") && edithrule.equals("") && !editweight.equals("")) {//身高、体重
                    edheight = Float.parseFloat(editheight);
                    edweight = Float.parseFloat(editweight);
                    //身高评估
                    List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);

                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);
                    float downValue;
                    float upValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);
                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upValue);


                    } else {
                        upValue = upheight;
                        downValue = downheight;
                    }
                    String resultdetailHeight = "";
                    if (edheight <= upValue && edheight >= downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高正常；";

                    } else if (edheight > upValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏高；";

                    } else if (edheight < downValue) {
                        resultdetailHeight = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";
                    }
                    //体重评估

                    List<Float> upweightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upweightValue = upweightList.get(0);
                    Float downweightValue = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                    List<Float> City1 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> City2 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float City1ABD2Str = City1.get(0);
                    String City2BD2Str1 = Double.toString(City2.get(0));
                    BigDecimal City2bb1 = new BigDecimal(City2BD2Str1);
                    String upWeightBd1Str = Double.toString(upweightValue);
                    BigDecimal upWeightbb = new BigDecimal(upWeightBd1Str);
                    String downWeightBd3Str = Double.toString(downweightValue);
                    BigDecimal downWeightbb = new BigDecimal(downWeightBd3Str);
                    double City2C1 = City2bb1.subtract(downWeightbb).floatValue();
                    String City2CbD5Str1 = Double.toString(City2C1);
                    BigDecimal City2Ccc1 = new BigDecimal(City2CbD5Str1);
                    Log.e("xyz", "c :" + cc);
                    String City1aBD2Str = Double.toString(City1ABD2Str);
                    float floater = new BigDecimal(City1aBD2Str).subtract(upWeightbb).floatValue();
                    String City1ccbD6Str1 = Double.toString(floater);
                    BigDecimal City1cc1 = new BigDecimal(City1ccbD6Str1);
                    float upWeightValue;
                    float downWeightValue;
                    if (day != 0) {
                        String bd7Str1 = Double.toString(day);
                        BigDecimal dd6 = new BigDecimal(bd7Str1);
                        String bd8Str1 = Double.toString(0.03333333333333);
                        BigDecimal divs5 = new BigDecimal(bd8Str1);
                        String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                        BigDecimal mult1 = new BigDecimal(bd9Str1);
                        String bd10Str1 = Double.toString(mult1.multiply(City2Ccc1).doubleValue());
                        BigDecimal pp5 = new BigDecimal(bd10Str1);
                        downWeightValue = downWeightbb.add(pp5).floatValue();
                        Log.e("xyz", "downHeadValue :" + downWeightValue);
                        String bd16Str1 = Double.toString(mult1.multiply(City1cc1).doubleValue());
                        BigDecimal bigDecimal1 = new BigDecimal(bd16Str1);
                        upWeightValue = upWeightbb.add(bigDecimal1).floatValue();
                        Log.e("xyz", "upHeadValue :" + upWeightValue);
                    } else {
                        downWeightValue = downweightValue;
                        upWeightValue = upweightValue;
                    }

                    String resultdetailweight = "";
                    if (edweight <= upWeightValue && edweight >= downWeightValue) {
                        resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重正常。";
                    } else if (edweight > upWeightValue) {
                        resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重偏重。";
                    } else if (edweight < downWeightValue) {
                        resultdetailweight = "宝宝体重" + edweight + "kg,宝宝体重偏低。";
                    }

                    resultdetail = resultdetailHeight + resultdetailweight;
                    // Sends height and weight, with head width as an empty string.
                    saveGrowthData(datas, editheight, editweight, "", SPUtil.getUserId(context));
                } else if (editheight.equals("") && !edithrule.equals("") && !editweight.equals("")) {//头围、体重
                    edweight = Float.parseFloat(editweight);
                    edhrule1 = Float.parseFloat(edithrule);
//                            头围评估
                    List<Float> upheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upheight = upheightList.get(0);
                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    List<Float> downheightList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2);
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    Float downheight = downheightList.get(0);
                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);
                    float upHeadValue;
                    float downHeadValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);

                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downHeadValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downHeadValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upHeadValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upHeadValue);


                    } else {
                        downHeadValue = downheight;
                        upHeadValue = upheight;
                    }

                    String resultdetailHead = "";
                    if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常；";

                    } else if (edhrule1 > upHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大；";

                    } else if (edhrule < downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小；";

                    }

//                            体重评估
                    String resultdetailWeight = "";
                    List<Float> upweightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upweightValue1 = upweightList.get(0);
                    Float downweightValue = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                    List<Float> City1 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> City2 = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float City1ABD2Str1 = City1.get(0);
                    String City2BD2Str2 = Double.toString(City2.get(0));
                    BigDecimal City2bb2 = new BigDecimal(City2BD2Str2);
                    String upWeightBd1Str1 = Double.toString(upweightValue1);
                    BigDecimal upWeightbb1 = new BigDecimal(upWeightBd1Str1);
                    String downWeightBd3Str1 = Double.toString(downweightValue);
                    BigDecimal downWeightbb1 = new BigDecimal(downWeightBd3Str1);
                    double City2C2 = City2bb2.subtract(downWeightbb1).floatValue();
                    String City2CbD5Str2 = Double.toString(City2C2);
                    BigDecimal City2Ccc2 = new BigDecimal(City2CbD5Str2);
                    Log.e("xyz", "c :" + cc);
                    String City1aBD2Str2 = Double.toString(City1ABD2Str1);
                    float floater1 = new BigDecimal(City1aBD2Str2).subtract(upWeightbb1).floatValue();
                    String City1ccbD6Str2 = Double.toString(floater1);
                    BigDecimal City1cc2 = new BigDecimal(City1ccbD6Str2);
                    float upWeightValue;
                    float downWeightValue;
                    if (day != 0) {
                        String bd7Str1 = Double.toString(day);
                        BigDecimal dd6 = new BigDecimal(bd7Str1);

                        String bd8Str1 = Double.toString(0.03333333333333);
                        BigDecimal divs5 = new BigDecimal(bd8Str1);
                        String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                        BigDecimal mult1 = new BigDecimal(bd9Str1);

                        String bd10Str1 = Double.toString(mult1.multiply(City2Ccc2).doubleValue());
                        BigDecimal pp5 = new BigDecimal(bd10Str1);
                        downWeightValue = downWeightbb1.add(pp5).floatValue();
                        Log.e("xyz", "downHeadValue :" + downWeightValue);
                        String bd16Str1 = Double.toString(mult1.multiply(City1cc2).doubleValue());
                        BigDecimal bigDecimal1 = new BigDecimal(bd16Str1);
                        upWeightValue = upWeightbb1.add(bigDecimal1).floatValue();
                        Log.e("xyz", "upHeadValue :" + upWeightValue);


                    } else {
                        downWeightValue = downweightValue;
                        upWeightValue = upweightValue1;
                    }


                    if (edweight <= upWeightValue && edweight >= downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常。";

                    } else if (edweight > upWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重。";

                    } else if (edweight < downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低。";

                    }

                    resultdetail = resultdetailHead + resultdetailWeight;
                    // Sends weight and head, with height as an empty string.
                    saveGrowthData(datas, "", editweight, edithrule, SPUtil.getUserId(context));
                } else if (!editheight.equals("") && !edithrule.equals("") && !editweight.equals("")) {
                    edweight = Float.parseFloat(editweight);
                    edhrule1 = Float.parseFloat(edithrule);
                    edheight = Float.parseFloat(editheight);
                    /**根据月龄获取 对应的身高*/
                    List<Float> upheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    List<Float> downheightList = CountHeightAndWeightList.getHeightList(smouth, sex, 2);

                    Float upheight = upheightList.get(0);
                    Float downheight = downheightList.get(0);

                    Log.e("xyz", "表格上线最大值 : " + upheight);
                    Log.e("xyz", "表格上线最小值 : " + upheight);
                    Log.e("xyz", "upheight :" + upheight);
                    /**根据月龄获取 对应的+1的身高*/
                    List<Float> addUpheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownheightList = CountHeightAndWeightList.getHeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addupheight = addUpheightList.get(0);
                    Log.e("xyz", "表格下线最小值 : " + upheight);
                    Float addDownheight = addDownheightList.get(0);
                    Log.e("xyz", "表格下线最大值 : " + upheight);
                    String bd2Str = Double.toString(addDownheight);
                    BigDecimal bb = new BigDecimal(bd2Str);
                    Log.e("xyz", "bb :" + bb);
                    String bd1Str = Double.toString(upheight);
                    BigDecimal a = new BigDecimal(bd1Str);
                    Log.e("xyz", "a :" + a);
                    String bd3Str = Double.toString(downheight);
                    BigDecimal b = new BigDecimal(bd3Str);
                    Log.e("xyz", "b :" + b);
                    double cc = bb.subtract(b).floatValue();
                    String bd5Str = Double.toString(cc);
                    BigDecimal c = new BigDecimal(bd5Str);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str = Double.toString(addupheight);
                    BigDecimal aa = new BigDecimal(bd11Str);
                    Log.e("xyz", "aa :" + aa);
                    float ccc = aa.subtract(a).floatValue();
                    String bd6Str = Double.toString(ccc);
                    BigDecimal cc1 = new BigDecimal(bd6Str);
                    Log.e("xyz", "cc :" + ccc);
                    float downValue;
                    float upValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);

                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(c).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downValue = b.add(pp).floatValue();
                        Log.e("xyz", "downValue :" + downValue);
                        String bd16Str = Double.toString(mult.multiply(cc1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upValue = a.add(pp1).floatValue();
                        Log.e("xyz", "upValue :" + upValue);


                    } else {
                        upValue = upheight;
                        downValue = downheight;
                    }

                    String resultdetailHeiht = "";
                    if (edheight <= upValue && edheight >= downValue) {
                        resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高正常；";

                    } else if (edheight > upValue) {
                        resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高偏高；";

                    } else if (edheight < downValue) {
                        resultdetailHeiht = "宝宝身高" + edheight + "cm,宝宝身高偏矮；";

                    }


//                 head ==============================头围
                    List<Float> upHeadList = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upHead = upHeadList.get(0);
                    Float downHead = CountHeightAndWeightList.getHeadRoulList(smouth, sex, 2).get(0);

                    List<Float> addUpHeadList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownHeadList = CountHeightAndWeightList.getHeadRoulList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addUpHead = addUpHeadList.get(0);

                    Float addDownHead = addDownHeadList.get(0);
                    String bd22Str = Double.toString(addDownHead);
                    BigDecimal bbS = new BigDecimal(bd22Str);
                    String bd11Str1 = Double.toString(upHead);
                    BigDecimal upHeadbb = new BigDecimal(bd11Str1);
                    String bd33Str = Double.toString(downHead);
                    BigDecimal downHeadbb = new BigDecimal(bd33Str);
                    double cCS = bbS.subtract(downHeadbb).floatValue();
                    String bd55Str = Double.toString(cCS);
                    BigDecimal cS = new BigDecimal(bd55Str);
                    Log.e("xyz", "c :" + cc);
                    String bd44Str = Double.toString(addUpHead);
                    float ccS = new BigDecimal(bd44Str).subtract(upHeadbb).floatValue();
                    String bd66Str = Double.toString(ccS);
                    BigDecimal cS1 = new BigDecimal(bd66Str);

                    float upHeadValue;
                    float downHeadValue;
                    if (day != 0) {
                        String bd7Str = Double.toString(day);
                        BigDecimal dd = new BigDecimal(bd7Str);
                        String bd8Str = Double.toString(0.03333333333333);
                        BigDecimal divs = new BigDecimal(bd8Str);
                        String bd9Str = Double.toString(divs.multiply(dd).doubleValue());
                        BigDecimal mult = new BigDecimal(bd9Str);

                        String bd10Str = Double.toString(mult.multiply(cS).doubleValue());
                        BigDecimal pp = new BigDecimal(bd10Str);
                        downHeadValue = downHeadbb.add(pp).floatValue();
                        Log.e("xyz", "downHeadValue :" + downHeadValue);
                        String bd16Str = Double.toString(mult.multiply(cS1).doubleValue());
                        BigDecimal pp1 = new BigDecimal(bd16Str);
                        upHeadValue = upHeadbb.add(pp1).floatValue();
                        Log.e("xyz", "upHeadValue :" + upHeadValue);


                    } else {
                        downHeadValue = downHead;
                        upHeadValue = upHead;
                    }

                    String resultdetailHead = "";
                    if (edhrule1 <= upHeadValue && edhrule1 >= downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围正常。";

                    } else if (edhrule1 > upHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏大。";
                    } else if (edhrule1 < downHeadValue) {
                        resultdetailHead = "宝宝头围" + edhrule1 + "cm,宝宝头围偏小。";
                    }


//                weight =========================体重
                    List<Float> upWeightList = CountHeightAndWeightList.getWeightList(smouth, sex, 1);
                    Log.e("xyz", "upheightListt :" + upheightList);
                    Float upWeight = upWeightList.get(0);
                    Float downWeight = CountHeightAndWeightList.getWeightList(smouth, sex, 2).get(0);
                    List<Float> addUpWeightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 1);
                    Log.e("xyz", "addUpheightList :" + addUpheightList);
                    List<Float> addDownWeightList = CountHeightAndWeightList.getWeightList(smouth + 1, sex, 2);
                    Log.e("xyz", "addDownheightList :" + addDownheightList);
                    Float addUpWeight = addUpWeightList.get(0);
                    Log.e("xyz", "addUpWeight :" + addUpWeight);
                    Float addDownWeight = addDownWeightList.get(0);
                    Log.e("xyz", "addDownWeight :" + addDownWeight);

                    String bd2StrOo = Double.toString(addDownWeight);
                    BigDecimal bbOo = new BigDecimal(bd2StrOo);
                    Log.e("xyz", "ooWweight :" + bbOo);
                    String bd1StrrO = Double.toString(upWeight);
                    BigDecimal aRr = new BigDecimal(bd1StrrO);
                    Log.e("xyz", "rWeight :" + aRr);
                    String bd3StrOO = Double.toString(downWeight);
                    BigDecimal bOo = new BigDecimal(bd3StrOO);
                    Log.e("xyz", "oWeight :" + bOo);
                    double ccUu = bbOo.subtract(bOo).floatValue();
                    Log.e("xyz", "uWeight :" + ccUu);
                    String bd5StrUu = Double.toString(ccUu);
                    BigDecimal cu = new BigDecimal(bd5StrUu);
                    Log.e("xyz", "c :" + cc);
                    String bd11Str2UuR = Double.toString(addUpWeight);
                    BigDecimal aaRr = new BigDecimal(bd11Str2UuR);
                    Log.e("xyz", "rrWeight :" + aaRr);
                    double ccUuR = aaRr.subtract(aRr).floatValue();
                    Log.e("xyz", "uuWeight :" + ccUuR);
                    String bd6Str2UUrR = Double.toString(ccUuR);
                    BigDecimal cc2RrUu = new BigDecimal(bd6Str2UUrR);

                    float upWeightValue;
                    float downWeightValue;
                    if (day != 0) {
                        String bd7Str1 = Double.toString(day);
                        BigDecimal dd6 = new BigDecimal(bd7Str1);
                        String bd8Str1 = Double.toString(0.03333333333333);
                        BigDecimal divs5 = new BigDecimal(bd8Str1);
                        String bd9Str1 = Double.toString(divs5.multiply(dd6).doubleValue());
                        BigDecimal mult1 = new BigDecimal(bd9Str1);

                        String bd10Str1 = Double.toString(mult1.multiply(cu).doubleValue());
                        BigDecimal pp5 = new BigDecimal(bd10Str1);
                        downWeightValue = bOo.add(pp5).floatValue();
                        Log.e("xyz", "downHeadValue :" + downWeightValue);
                        String bd16Str1 = Double.toString(mult1.multiply(cc2RrUu).doubleValue());
                        BigDecimal pp51 = new BigDecimal(bd16Str1);
                        upWeightValue = aRr.add(pp51).floatValue();
                        Log.e("xyz", "upHeadValue :" + upWeightValue);


                    } else {
                        upWeightValue = upWeight;
                        downWeightValue = downWeight;
                    }

                    String resultdetailWeight = "";
                    if (edweight <= upWeightValue && edweight >= downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重正常；";

                    } else if (edweight > upWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏重；";

                    } else if (edweight < downWeightValue) {
                        resultdetailWeight = "宝宝体重" + edweight + "kg,宝宝体重偏低；";

                    }
                    resultdetail = resultdetailHeiht + resultdetailWeight + resultdetailHead;
                    // Sends all three trimmed strings exactly as typed.
                    saveGrowthData(datas, editheight, editweight, edithrule, SPUtil.getUserId(context));
                } else if (editheight.equals("") && edithrule.equals("") && editweight.equals("")) {
                    ToastUtils.showShortToast(this, "请输入宝宝身高、体重、头围等信息");
                }
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 点击日历某天
     */
    @Override
    public void onClickDate(int year, int month, int day) {
        // The calendar reports a 0-based month, which setCurrentSelectDate converts before any
        // use.
        setCurrentSelectDate(year, month, day);
        Log.e("xyz", "yoomeiyoudong==========");
    }

    /**
     * Moves the selection to a tapped day. It stores the unpadded date under "data", updates the
     * title fields, clears the form and requests that day's records. Tapping the already selected
     * day in the same month returns early and leaves the form as it is.
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        title_text.setText(year + "年" + ((month + 1)) + "月");
        int date = calendar.get(Calendar.DATE);
        int month1 = calendar.get(Calendar.MONTH);
        Log.e("xyz", "year1 :" + calendar.get(Calendar.YEAR) + "month1 :" + month1 + "date :" + date);
        // The 0-based month becomes 1-based. From here on, month is the value compared with
        // titleMonth and stored.
        month = month + 1;
        String clickData = year + "-" + month + "-" + day;
        // Stored without padding (for example "Y-3-7"). showDayData and equalsValues read this key
        // and re-pad it.
        SPUtils.putString(context, "data", clickData);
        Log.e("xyz", "clickData ============================:" + clickData);
        // The comparison uses Integer.valueOf, so a titleMonth of "03" still matches month 3.
        if (year == Integer.valueOf(titleYear) && month == Integer.valueOf(titleMonth)) {
            if (day == Integer.valueOf(titleDay)) {

                return;
            }
            String valueOf = String.valueOf(year);
            String valueOf1 = String.valueOf(month);
            String valueOf2 = String.valueOf(day);

            // Shows the cached record for the tapped day at once. The clearing below then empties
            // the form until the fresh request's reply refills it.
            showDayData(getDayData(getFormatData(valueOf, valueOf1, valueOf2)));

        } else {
            String months;
            if (month < 10) {
                months = "0" + month;
            } else {
                months = "" + month;
            }
            // For a different month, the month's records are requested starting from day 01, so
            // the new month's days can be marked when the reply arrives.
            taskHintList(String.valueOf(year) + "-" + months + "-01");
        }

        // The title fields must hold the clicked date before the reply, because case 2 looks up
        // the record by these fields.
        titleYear = String.valueOf(year);
        titleMonth = String.valueOf(month);
        titleDay = String.valueOf(day);
        if (month < 10) {
            title_text.setText(year + "年0" + month + "月");
        } else {
            title_text.setText(year + "年" + month + "月");
        }
//        将点击的日期格式化为 yyyy-MM-dd 后重新查询
        String[] split = clickData.split("-");

        int j;
        String months = split[1];
        j = Integer.parseInt(months);
        if (j < 10) {
            months = "0" + j;
        }

        String days = split[2];
        j = Integer.parseInt(days);
        if (j < 10) {
            days = "0" + j;
        }
        // For example, "Y-3-7" becomes "Y-03-07", matching the recordTime format that getDayData
        // compares against.
        String formatData = split[0] + "-" + months + "-" + days;


        edit_height.setText(null);
        edit_weight.setText(null);
        edit_header_arrow.setText(null);
        height = null;
        weight = null;
        headWidth = null;
        viewById.clearAnimation();
        ll_assess.clearAnimation();
        tv_asses_detail.clearAnimation();
        wcvCalendar.clearAnimation();
        mcvCalendar.clearAnimation();
        slSchedule.clearAnimation();

        ll_assess.setVisibility(View.INVISIBLE);
        tv_asses_detail.setVisibility(View.INVISIBLE);
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
        // The reply goes to case 2, which marks the days and shows this day's record, or clears
        // the form when there is none.
        taskHintList(formatData);
    }

    /**
     * Marks the days that have records. It takes the day-of-month from each recordTime, so
     * "Y-03-07" adds 7. Every recordTime must have three dash-separated numeric parts, or split or
     * Integer.valueOf throws.
     */
    private void setHint() {
        List<Integer> taskList = new ArrayList<>();
        for (int i = 0; i < taskHintListNewBean.getData().size(); i++) {
            int day = Integer.valueOf(taskHintListNewBean.getData().get(i).getRecordTime().split("-")[2]);
            taskList.add(day);
        }

        // Either pager may have no current view yet. Only views that exist receive the marks.
        if (slSchedule.getMonthCalendar().getCurrentMonthView() != null) {
            slSchedule.getMonthCalendar().getCurrentMonthView().setTaskHintList(taskList);
        }
        if (slSchedule.getWeekCalendar().getCurrentWeekView() != null) {
            slSchedule.getWeekCalendar().getCurrentWeekView().setTaskHintList(taskList);
        }
    }

    /**
     * Handles a year-month chosen in the picker. It pages the visible calendar to that month,
     * clicks a day there after a short delay, resets the form and requests the records for the
     * picked date.
     */
    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(Date date, View v) {//选中事件回调
            if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                // The month offset from the current title month to the picked month is added to
                // the pager position. For example, moving two months forward shifts the pager two
                // pages.
                int monthChangeCurrent = WtxCalendarUtils.monthChangeCurrent(titleYear, titleMonth, DateUtils.shiftYear(date), DateUtils.shiftMonth(date));
                int currentItem = mcvCalendar.getCurrentItem();
                slSchedule.getMonthCalendar().setCurrentItem(currentItem + monthChangeCurrent);
                // The runnable reads titleYear and titleMonth when it runs, 100 ms later. By then
                // the assignments further down have set them to the picked year and month. The -1
                // turns the month back into the 0-based form that clickThisMonth takes.
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slSchedule.getMonthCalendar().getCurrentMonthView()
                                .clickThisMonth(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, Integer.valueOf(titleDay));
                    }
                }, 100);

            }

            // In week view, the pager moves by the offset getTwoDayssss returns between the
            // current title date and day 1 of the picked month. The delayed click then selects day
            // 1.
            if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                int twoDays = WtxCalendarUtils.getTwoDayssss(titleYear + "-" + titleMonth + "-" + titleDay, DateUtils.shiftYear(date) + "-" + DateUtils.shiftMonth(date) + "-" + 1);
                int currentItem = wcvCalendar.getCurrentItem();
                slSchedule.getWeekCalendar().setCurrentItem(currentItem + twoDays);
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slSchedule.getWeekCalendar().getCurrentWeekView()
                                .clickThisWeek(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, 1);
                    }
                }, 100);
            }

            // titleDay is not changed here, so the delayed month-view click reuses the previously
            // selected day number in the new month.
            titleYear = DateUtils.shiftYear(date);
            titleMonth = DateUtils.shiftMonth(date);
            String questDate = DateUtils.shiftDate(date);
            Log.e("xyz", "questDate" + questDate);

            edit_height.setText(null);
            edit_weight.setText(null);
            edit_header_arrow.setText(null);
            height = null;
            weight = null;
            headWidth = null;
            viewById.clearAnimation();
            ll_assess.clearAnimation();
            tv_asses_detail.clearAnimation();
            wcvCalendar.clearAnimation();
            mcvCalendar.clearAnimation();
            slSchedule.clearAnimation();

            ll_assess.setVisibility(View.INVISIBLE);
            tv_asses_detail.setVisibility(View.INVISIBLE);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
            // The reply reaches case 2, which marks the days and fills the form for the title date
            // if a record exists.
            taskHintList(questDate);
        }


    };

    /**
     * 保存儿童的成长数据
     */
    private void saveGrowthData(String day, String height, String weight, String headWidth, String userId) {
        // Sends one day's measurements. The progress dialog shown here is dismissed by case 3.
        // With no connection, only a toast appears and nothing is sent.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            // LinkedHashMap keeps the insertion order, so the parameters go to requestPostAES in
            // the order they are added.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("recordTime", day);//日期
            params.put("height", height);
            params.put("weight", weight);
            params.put("headWidth", headWidth);
            params.put("userId", userId);
            String url = Urls.YUER_SAVEGROWTHDATA;
            // Code 3 routes the reply to the save-result case in initHandler.
            NetsUtils.requestPostAES(context, params, url, handler, 3);
        } else {
            ToastUtil.show(GrowUpActivity.this, getString(R.string.net_excep_txt));
        }
    }

    /*
     * 日历已经记录的信息 */
    private void taskHintList(String day) {
        // Requests the stored records for a date. Callers pass a padded yyyy-MM-dd day, the first
        // day of a month, or the picker's shiftDate text, and the value is sent as passed. Case 2
        // handles the reply.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("yyyyMMdd", day);
            String url = Urls.YUER_FINDGROWTHLISTBYTIME;
            NetsUtils.requestGetAES(context, params, url, handler, 2);
        } else {
            ToastUtil.show(GrowUpActivity.this, getString(R.string.net_excep_txt));
        }
    }

    //    获取宝宝已保存的身高、体重记录
    private void getHeightAndWeight() {
        // Requests all saved records for the user. With no connection, only a toast appears.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", false, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userId", SPUtil.getUserId(context));
            // birthDay is sent only when a current baby with a non-empty birthday exists.
            // Otherwise the request carries just userId.
            if (SPUtil.getCurrentBabyInfo(context) != null && !TextUtils.isEmpty(SPUtil.getCurrentBabyInfo(context).babyBirthday)) {
                params.put("birthDay", SPUtil.getCurrentBabyInfo(context).babyBirthday);
            }
            String url = Urls.YUER_FINDCHARTLIST;
            // The reply goes to the GET_FINDCHARTLIST case, which rebuilds and republishes the
            // four record lists.
            NetsUtils.requestGetAES(context, params, url, handler, GET_FINDCHARTLIST);
        } else {
            ToastUtil.show(GrowUpActivity.this, getString(R.string.net_excep_txt));
        }
    }
}
