/*
 * Shows a calendar of the logged-in user's records, one month of them fetched from the server at a
 * time, with a list below it for the entries of the selected day. initData starts two requests.
 * The month request's answer is handled under GET_USERINFO: it is parsed into chouchouCalBean,
 * marked on the calendar and filtered to the selected day. The daily-count answer is handled under
 * GET_CHOUCHOU and published to ChouChouVariables. titleYear, titleMonth and titleDay hold the
 * selected date that every callback reads and updates. Tapping a listed entry opens
 * ChouChouActivity with that entry's fields and closes this screen.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.WtxCalendarUtils;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouchouCalBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.widget.spinnerwheel.adapters.ChouChouVariables;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.baidu.mobstat.StatService;
import com.bigkoo.pickerview.TimePickerView;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class ChouchouCalActivity extends BaseActivity implements View.OnClickListener, OnCalendarClickListener {
    /**
     * Message codes for the handler: GET_USERINFO tags the month-record response and GET_CHOUCHOU
     * tags the daily-count response.
     */
    private static final int GET_USERINFO = 0x01;
    private static final int GET_CHOUCHOU = 0x02;
    private TextView title_text;
    /**
     * Selected date as strings. Values split from DateUtils.getCurrentDate2 may be zero-padded,
     * while those written by setCurrentSelectDate are not, so they are compared through
     * Integer.valueOf and formatted through getFormatData.
     */
    private String titleYear;
    private String titleMonth;
    private String titleDay;
    private ChouchouCalBean chouchouCalBean;
    private ScheduleLayout slSchedule;
    private MonthCalendarView mcvCalendar;
    private WeekCalendarView wcvCalendar;
    private RelativeLayout rlNoTask;
    /**
     * Captured once in initData and used as "today" when clamping taps on future dates in
     * setCurrentSelectDate.
     */
    private Calendar calendar;
    private LinearLayoutManager mLayoutManager;
    private ScheduleRecyclerView scheduleRecyclerView;
    /**
     * Rebuilt from scratch on each successful daily-count response, then handed to
     * ChouChouVariables.
     */
    private List<String> weeks;
    private List<Integer> values;
    private ChouChouJiLuBean chouChouJiLuBean;
    private MyAdapter adapter;
    private String Tag = "ChouchouCalActivity";
    /**
     * Header view cached from the adapter when the adapter is first created; the item click
     * handler uses it to tell whether positions are shifted by one.
     */
    private View headerView;
    /**
     * Id of the last clicked entry, sent as the "id" extra.
     */
    private int id;

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.activity_yuer_chou_cal);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.iv_today).setOnClickListener(this);
        scheduleRecyclerView = findViewById(R.id.rvScheduleList);
        slSchedule = findViewById(R.id.slSchedule);
        slSchedule.setOnCalendarClickListener(this);
        mcvCalendar = findViewById(R.id.mcvCalendar);
        wcvCalendar = findViewById(R.id.wcvCalendar);
        rlNoTask = (RelativeLayout) findViewById(R.id.rlNoTask);

        findViewById(R.id.iv_jilu).setOnClickListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scheduleRecyclerView.setLayoutManager(mLayoutManager);
        scheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Inflated against recyclerView with attachToRoot false, so the list's layout params apply
     * without adding the view. The adapter must already exist; showDayData calls this right after
     * creating it.
     */
    public void setHeader(ScheduleRecyclerView recyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.actvity_yuer_chouchou_recycle_head, recyclerView, false);
        adapter.setHeaderView(header);
    }

    @Override
    public void initHandler() {
        // Both branches dismiss the progress dialog whatever the outcome, closing the dialog the
        // request methods showed even when parsing throws. A failed parse leaves the previous bean
        // in place.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case GET_USERINFO:
                        String string = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, string)) {
                            try {
                                String str = ParserNetsData.parser(context, string);
                                if (!TextUtils.isEmpty(str)) {
                                    chouchouCalBean = ParserNetsData.fromJson(str, ChouchouCalBean.class);
                                    // Marks the days that have records, then shows the entries for
                                    // the selected date. getFormatData builds a zero-padded
                                    // yyyy-MM-dd key that must equal the server's time string
                                    // exactly.
                                    setHint();
                                    showDayData(getDayData(getFormatData(titleYear, titleMonth, titleDay)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    case GET_CHOUCHOU:
                        String string1 = msg.obj + "";
                        if (ParserNetsData.checkoutData(context, string1)) {
                            try {
                                String str = ParserNetsData.parser(context, string1);
                                if (!TextUtils.isEmpty(str)) {
                                    chouChouJiLuBean = ParserNetsData.fromJson(str, ChouChouJiLuBean.class);
                                    // Status 1 is treated as success; any other status shows the
                                    // server's message as a toast.
                                    if (chouChouJiLuBean.getStatus() == 1) {
                                        List<ChouChouJiLuBean.DataBean> data = chouChouJiLuBean.getData();
                                        weeks = new ArrayList<>();
                                        values = new ArrayList<>();
                                        for (ChouChouJiLuBean.DataBean dataBean : data) {
                                            ChouChouJiLuParentBean chouChouJiLuParentBean = new ChouChouJiLuParentBean();
                                            chouChouJiLuParentBean.setTime(dataBean.getTime());
                                            chouChouJiLuParentBean.setDailyCount(dataBean.getDailyCount());
                                            String time = dataBean.getTime();
                                            // Drops the first five characters, so a "yyyy-MM-dd"
                                            // time becomes the "MM-dd" label.
                                            time = time.substring(5, time.length());
                                            weeks.add(time);
                                            values.add(dataBean.getDailyCount());
                                        }
                                        ChouChouVariables.setWeeks(weeks);
                                        ChouChouVariables.setValues(values);
                                        ChouChouVariables.setBean(data);
                                    } else {
                                        Toast.makeText(context, chouChouJiLuBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();

                        break;
                }
                return true;
            }
        });
    }

    /**
     * A null day means no records for that date, so the placeholder shows instead of the list. The
     * first non-null day creates the adapter and its header; later days swap the bean and refresh.
     * The click listener is replaced on each call and captures this call's dataBean, so clicks
     * resolve against the day shown most recently.
     */
    private void showDayData(ChouchouCalBean.DataBean dataBean) {
        if (dataBean != null) {
            rlNoTask.setVisibility(View.GONE);
            scheduleRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new MyAdapter(dataBean);
                scheduleRecyclerView.setAdapter(adapter);
                setHeader(scheduleRecyclerView);
                headerView = adapter.getHeaderView();
            } else {
                adapter.changeDatabean(dataBean);
                adapter.notifyDataSetChanged();
            }

            adapter.setOnItemClickListener(new MyItemOnclickListen() {
                private String chouTime;
                private String chouType;
                private String chouColor;
                @Override
                public void onItemClick(View view, int position) {
                    // The header is ignored. Otherwise the row position is moved back by one when
                    // a header exists, mirroring onBindViewHolder; for example, position 1 maps to
                    // entry 0.
                    if (mLayoutManager.getItemViewType(view) == MyAdapter.TYPE_HEADER) {
                        return;
                    } else {
                        int currentPostion = position;
                        if (headerView != null) {
                            currentPostion--;
                        }
                        if (dataBean != null) {
                            chouTime = dataBean.getDataList().get(currentPostion).getRecordTime();
                            chouType = dataBean.getDataList().get(currentPostion).getType();
                            chouColor = dataBean.getDataList().get(currentPostion).getColor();
                            id = dataBean.getDataList().get(currentPostion).getId();
                        }
                        // The entry's fields go out as extras along with Tag under "tag". finish()
                        // closes this screen after launching.
                        Intent intent = new Intent(ChouchouCalActivity.this, ChouChouActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("time", chouTime);
                        bundle.putString("shape", chouType);
                        bundle.putString("color", chouColor);
                        bundle.putString("tag", Tag);
                        bundle.putInt("id", id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            rlNoTask.setVisibility(View.VISIBLE);
            scheduleRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Fetches the current month first. The date string is split on "-" and its first three
        // parts become the title fields, so getCurrentDate2 must return at least three
        // dash-separated parts.
        calendar = Calendar.getInstance();
        getNetSleepData(DateUtils.getCurrentDate2());

        String currentDate = DateUtils.getCurrentDate2();
        String[] split = currentDate.split("-");
        titleYear = split[0];
        titleMonth = split[1];
        titleDay = split[2];
        // Cloned so calendar keeps today. add rolls into the next month or year as needed.
        // Calendar.MONTH is zero-based, hence the +1, and month and day are padded: month index 0
        // gives "01" and day 9 gives "09". endTime is sent as yyyyMMdd with no separators, unlike
        // the dashed month parameter.
        Calendar next = (Calendar) calendar.clone();
        next.add(Calendar.DATE, 1);
        int i = next.get(Calendar.DATE);
        int m = next.get(Calendar.MONTH) + 1;
        String tMonth = m >= 10 ? m + "" : "0" + m;
        String tDay = "";
        if (i >= 10) {
            tDay = i + "";
        } else {
            tDay = "0" + i;
        }

        getChouChou(next.get(Calendar.YEAR) + tMonth + tDay);
        title_text.setText(titleYear + "年" + titleMonth + "月");
    }

    @Override
    public void onClick(View v) {
        // Back opens ChouChouActivity and closes this screen. The record button logs one event
        // each to Baidu StatService and Umeng MobclickAgent and opens ChouchouJiluActivity without
        // closing. Today pages whichever of the month or week view is showing; with any other
        // visibility pair nothing happens. The title opens a year-month picker handled by
        // onTimeSelectListener.
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent(this, ChouChouActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_jilu:
                StatService.onEvent(this, "臭臭统计图", "臭臭统计图", 1);
                MobclickAgent.onEvent(this, "ChouChouTJT");
                startActivity(new Intent(this, ChouchouJiluActivity.class));
                break;
            case R.id.iv_today:
                if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                    mcvCalendar.setTodayToView();
                }
                if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                    wcvCalendar.setTodayToView();
                }

                break;
            case R.id.ll_title:
                WheelPickerUtil.showYearMonthPicker(this, onTimeSelectListener);
                break;
        }
    }


    /**
     * Pages whichever calendar is visible toward the picked month, then simulates a click 100 ms
     * later so the new page exists first. The delayed runnables read titleYear and titleMonth only
     * after this method has reassigned them below, so they click the picked year and month. The
     * month view keeps the old titleDay; the week view uses day 1. Both click calls take a
     * zero-based month, hence the -1.
     */
    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                // Offset from the shown month to the picked month, added to the month pager's
                // current page.
                int month = WtxCalendarUtils.monthChangeCurrent(titleYear, titleMonth, DateUtils.shiftYear(date), DateUtils.shiftMonth(date));
                int currentItem1 = mcvCalendar.getCurrentItem();
                slSchedule.getMonthCalendar().setCurrentItem(currentItem1 + month);
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slSchedule.getMonthCalendar().getCurrentMonthView().clickThisMonth(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, Integer.valueOf(titleDay));
                    }
                }, 100);
            }
            if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                // Offset from WtxCalendarUtils.getTwoDayssss between the selected date and the 1st
                // of the picked month, added to the week pager's current page.
                int days = WtxCalendarUtils.getTwoDayssss(titleYear + "-" + titleMonth + "-" + titleDay, DateUtils.shiftYear(date) + "-" + DateUtils.shiftMonth(date) + "-" + 1);
                int currentItem1 = wcvCalendar.getCurrentItem();
                slSchedule.getWeekCalendar().setCurrentItem(currentItem1 + days);
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slSchedule.getWeekCalendar().getCurrentWeekView().clickThisWeek(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, 1);
                    }
                }, 100);
            }
            titleYear = DateUtils.shiftYear(date);
            titleMonth = DateUtils.shiftMonth(date);
            title_text.setText(titleYear + "年" + titleMonth + "月");

        }
    };

    /**
     * month is zero-based, as the +1 conversions show. A year after today's is clamped to this
     * year, keeping month and day. A later day in the current month becomes today: with today the
     * 15th, tapping the 20th selects the 15th. Within the shown month, the same day returns
     * without any update, and another day is filtered from the cached month data. A different
     * month triggers a fetch for its first day; the title fields are updated after the request is
     * sent, and the response handler shows the newly selected day from them.
     */
    private void setCurrentSelectDate(int year, int month, int date) {
        int mDay = calendar.get(Calendar.DATE);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);
        Log.e("xyz", "year1 :" + mYear + "month1 :" + mMonth + "date :" + mDay);
        if (year > mYear) {
            year = mYear;
        } else if (year == mYear && month == mMonth && date > mDay) {
            date = mDay;
        }

        String tempMonth = "";
        if (year == Integer.valueOf(titleYear) && (month + 1) == Integer.valueOf(titleMonth)) {
            if (date == Integer.valueOf(titleDay)) {
                return;
            } else {
                showDayData(getDayData(getFormatData(year + "", (month + 1) + "", date + "")));
            }
        } else {
            if ((month + 1) < 10) {
                tempMonth = "0" + (month + 1);
            } else {
                tempMonth = "" + (month + 1);
            }
            getNetSleepData(year + "-" + tempMonth + "-01");
        }
        titleYear = year + "";
        titleMonth = (month + 1) + "";
        titleDay = "" + date;
        if ((month + 1) < 10) {
            title_text.setText(year + "年" + "0" + (month + 1) + "月");
        } else {
            title_text.setText(year + "年" + (month + 1) + "月");
        }
    }

    /**
     * Pads month and day to two digits. Values are parsed through Integer.valueOf, so "3" and "03"
     * both give "03"; year passes through unchanged, and non-numeric input throws
     * NumberFormatException. Example: month "3", day "12" gives year + "-03-12"; month "11", day
     * "05" gives year + "-11-05".
     */
    private String getFormatData(String year, String month, String day) {
        String result = "";
        if (Integer.valueOf(month) < 10) {
            if (Integer.valueOf(day) < 10) {
                result = year + "-" + "0" + Integer.valueOf(month) + "-0" + Integer.valueOf(day);
            } else {
                result = year + "-" + "0" + Integer.valueOf(month) + "-" + day;
            }
        } else {
            if (Integer.valueOf(day) < 10) {
                result = year + "-" + month + "-0" + Integer.valueOf(day);
            } else {
                result = year + "-" + month + "-" + day;
            }
        }
        return result;
    }

    /**
     * Linear scan for the first record whose time string equals dateTime exactly. Returns null
     * when nothing is loaded or nothing matches, and showDayData turns that null into the empty
     * placeholder.
     */
    private ChouchouCalBean.DataBean getDayData(String dateTime) {
        if (chouchouCalBean != null && chouchouCalBean.getData() != null) {
            for (int i = 0; i < chouchouCalBean.getData().size(); i++) {
                if (dateTime.equals(chouchouCalBean.getData().get(i).getTime())) {

                    return chouchouCalBean.getData().get(i);
                }
            }
        }

        return null;
    }

    /**
     * Takes the day of month from the third dash-separated part of each record's time, so the
     * hints are bare day numbers applied to whichever month and week views are current. Requires
     * chouchouCalBean and its data to be non-null; it is only called right after a successful
     * parse.
     */
    private void setHint() {
        List<Integer> days = new ArrayList<>();
        for (int i = 0; i < chouchouCalBean.getData().size(); i++) {
            days.add(Integer.valueOf(chouchouCalBean.getData().get(i).getTime().split("-")[2]));
        }
        if (slSchedule.getMonthCalendar().getCurrentMonthView() != null) {
            slSchedule.getMonthCalendar().getCurrentMonthView().setTaskHintList(days);
        }
        if (slSchedule.getWeekCalendar().getCurrentWeekView() != null) {
            slSchedule.getWeekCalendar().getCurrentWeekView().setTaskHintList(days);
        }
    }


    @Override
    public void onClickDate(int year, int month, int date) {
        //点击天
        setCurrentSelectDate(year,month,date);
    }


    /**
     * time is sent as the month parameter in yyyy-MM-dd form: today from initData, or the 1st of
     * the month from setCurrentSelectDate. When offline, only a toast shows and no dialog opens,
     * so nothing needs dismissing.
     */
    private void getNetSleepData(String time) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("month", time);
            String url = Urls.YUER_FINDDEFECATEBYMONTH;
            NetsUtils.requestGetAES(context, params, url, handler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));

        }
    }


    /**
     * time is the yyyyMMdd endTime built in initData; the answer arrives under GET_CHOUCHOU.
     */
    private void getChouChou(String time) {
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("endTime", time);
            String url = Urls.YUER_DEFECATEFINDDAILYCOUNT;
            NetsUtils.requestGetAES(context, params, url, handler, GET_CHOUCHOU);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }
    }


    /**
     * Lays out one header at position 0, once set, followed by one row per entry of
     * dataBean.getDataList(). getItemCount dereferences dataBean and its list, so both must be
     * non-null; showDayData only passes a non-null day.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ChouchouCalBean.DataBean dataBean;
        public static final int TYPE_HEADER = 0;  //说明是带有Header的
        public static final int TYPE_NORMAL = 1;
        private View mHeaderView;

        private MyItemOnclickListen itemClickListener;

        public View getHeaderView() {
            return mHeaderView;
        }

        /**
         * Inserting at 0 tells the list that every row has moved down by one.
         */
        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }

        public MyAdapter(ChouchouCalBean.DataBean dataList) {
            this.dataBean = dataList;
        }

        public void changeDatabean(ChouchouCalBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        public void setOnItemClickListener(MyItemOnclickListen itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public MyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                return new MyAdapter.MyViewHolder(mHeaderView);
            }
            return new MyAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.actvity_yuer_chouchou_recycle, parent, false));
        }


        @Override
        public void onBindViewHolder(MyAdapter.MyViewHolder holder, final int position) {
            if (getItemViewType(position) == TYPE_HEADER) return;

            int currentPostion = position;
            if (mHeaderView != null) {
                //有头部的情况下，position = 0 是头部，1是列表的第一项
                currentPostion = currentPostion - 1;
            }

            String chouTime = dataBean.getDataList().get(currentPostion).getRecordTime();

            Log.e("xyz", "chouTime ===  : " + chouTime);
            // Drops the first ten characters, the yyyy-MM-dd part, and shows whatever follows; a
            // recordTime shorter than ten characters throws.
            String time = chouTime.substring(10);
            String chouType = dataBean.getDataList().get(currentPostion).getType();
            String chouColor = dataBean.getDataList().get(currentPostion).getColor();

            // Each of the six known colour names sets the label text and tints the dot with its
            // matching color resource. Any other name leaves tv_color and iv_round as they were,
            // which for a recycled holder means the previous row's values.
            if (chouColor.equals("黄色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_huangse));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_huangse));
            } else if (chouColor.equals("灰色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_huise));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_huise));
            } else if (chouColor.equals("绿色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_luse));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_luse));
            } else if (chouColor.equals("褐色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_hese));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_hese));
            } else if (chouColor.equals("黑色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_heise));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_heise));
            } else if (chouColor.equals("红色")) {
                holder.tv_color.setText(chouColor);
                holder.tv_color.setTextColor(getResources().getColor(R.color.chou_hongse));
                holder.iv_round.setImageResource(R.drawable.shape_round);
                holder.iv_round.setColorFilter(getResources().getColor(R.color.chou_hongse));
            }

            holder.tv_time.setText(time);
            holder.tv_shape.setText(chouType);


            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition is read at click time, so the listener gets the
                        // current position, which still includes the header offset.
                        itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (mHeaderView == null) {
                return dataBean.getDataList().size();
            } else {
                return dataBean.getDataList().size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;
            return TYPE_NORMAL;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_time;
            TextView tv_shape;
            ImageView iv_round;
            TextView tv_color;

            /**
             * For the header the lookups are skipped and the fields stay null; onBindViewHolder
             * returns before touching them for that row.
             */
            public MyViewHolder(View itemView) {
                super(itemView);

                if (itemView == mHeaderView) {
                    return;
                }

                tv_time = (TextView) itemView.findViewById(R.id.tv_time);
                tv_shape = (TextView) itemView.findViewById(R.id.tv_shape);
                iv_round = (ImageView) itemView.findViewById(R.id.iv_round);
                tv_color = (TextView) itemView.findViewById(R.id.tv_color);
            }
        }
    }
}
