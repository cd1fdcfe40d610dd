/*
 * Shows a calendar of the user's sleep records and lists the entries for the selected day.
 * initData asks the server for the current month, and the Handler parses the reply into
 * findSleepByMonthBean. It then marks days that have entries on the calendar views and shows the
 * entries for the date held in titleYear, titleMonth and titleDay. Date taps reach
 * setCurrentSelectDate through onClickDate, which either looks the day up in the cached month or
 * fetches a new month, while the year-month picker moves the month or week pager. Those three
 * title fields are the shared selected-date state: they must be set before any reply is handled,
 * because the Handler reads them.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.WtxCalendarUtils;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.MyItemOnclickListen;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.FindSleeepByMonth;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.utils.WTXUtils;
import cn.obnovio.weitaixin.utils.WheelPickerUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import com.bigkoo.pickerview.TimePickerView;
import com.jeek.calendar.widget.calendar.OnCalendarClickListener;
import com.jeek.calendar.widget.calendar.month.MonthCalendarView;
import com.jeek.calendar.widget.calendar.schedule.ScheduleLayout;
import com.jeek.calendar.widget.calendar.schedule.ScheduleRecyclerView;
import com.jeek.calendar.widget.calendar.week.WeekCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class SleepCalActivity extends BaseActivity implements View.OnClickListener, OnCalendarClickListener {


    RelativeLayout rlNoTask;
    ScheduleRecyclerView scheduleRecyclerView;
    /**
     * Holds both the month and week calendars; the picker drives their pagers through it, and it
     * reports date taps to onClickDate.
     */
    private ScheduleLayout slSchedule;
    private WeekCalendarView wcvCalendar;
    private MonthCalendarView mcvCalendar;


    private TextView title_text;
    /**
     * Selected date as strings; the month and day may carry a leading zero when split from
     * DateUtils.getCurrentDate2, or none when set from setCurrentSelectDate, so every comparison
     * goes through Integer.valueOf.
     */
    private String titleYear, titleMonth, titleDay;


    private Calendar calendar;
    /**
     * Month of sleep data from the last parsed reply; null until then, which getDayData checks
     * for.
     */
    FindSleeepByMonth findSleepByMonthBean;
    /**
     * Sent as the "revises" extra when an entry is opened in SleepActivity.
     */
    private String TAG = "SleepCalActivity";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setMyContentView() {
        context = this;
        setContentView(R.layout.activity_yuer_sleep_cal);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);//每月月份title
        findViewById(R.id.iv_today).setOnClickListener(this);

        scheduleRecyclerView = (ScheduleRecyclerView) findViewById(R.id.rvScheduleList);
        slSchedule = (ScheduleLayout) findViewById(R.id.slSchedule);
        // Routes calendar date taps to onClickDate.
        slSchedule.setOnCalendarClickListener(this);
        rlNoTask = (RelativeLayout) findViewById(R.id.rlNoTask);

        mcvCalendar = (MonthCalendarView) findViewById(R.id.mcvCalendar);
        wcvCalendar = (WeekCalendarView) findViewById(R.id.wcvCalendar);


        findViewById(R.id.iv_jilu).setOnClickListener(this);


    }

    @Override
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Matches the message code that getNetSleepData passes to requestGetAES.
                if (msg.what == 45678) {
                    // Concatenation turns a null obj into the text "null" rather than throwing.
                    String str = "" + msg.obj;
                    String s = ParserNetsData.parser(context, str);
                    // An empty parse result leaves the previous month data and the list as they
                    // were; only the progress dialog is closed.
                    if (!TextUtils.isEmpty(s)) {
                        findSleepByMonthBean = ParserNetsData.fromJson(s, FindSleeepByMonth.class);

                        // Hints come first, then the list for the selected date, looked up by its
                        // zero-padded "yyyy-MM-dd" key.
                        setHint();
                        showDayData(getDayData(getFormatData(titleYear, titleMonth, titleDay)));
                    }
                    CustomProgress.dismissDia();
                }
            }
        };
    }

    /**
     * Shows the empty view for null. Otherwise it builds the adapter on first use and afterwards
     * swaps in the new DataBean and notifies, so a single adapter serves every day.
     */
    private void showDayData(FindSleeepByMonth.DataBean dataBean) {
        if (dataBean != null) {
            rlNoTask.setVisibility(View.GONE);
            scheduleRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new MyAdapter(dataBean);
                scheduleRecyclerView.setAdapter(adapter);

            } else {
                adapter.changeDatabean(dataBean);
                adapter.notifyDataSetChanged();
            }


            // Set again on every call so a tap indexes into the dataList of the DataBean just
            // shown; onBindViewHolder attaches click handlers only while a listener is present.
            adapter.setOnItemClickListener(new MyItemOnclickListen() {
                @Override
                public void onItemClick(View view, int postion) {


                    // Opens SleepActivity with the tapped entry's id, sleep time and wake time;
                    // the id becomes a string through concatenation.
                    Intent intent = new Intent(context, SleepActivity.class);
                    intent.putExtra("revises", TAG);
                    intent.putExtra("revisesleepid", ("" + dataBean.dataList.get(postion).id));
                    intent.putExtra("revisesleepTime", dataBean.dataList.get(postion).sleepTime);
                    intent.putExtra("revisewakeTime", dataBean.dataList.get(postion).wakeTime);
                    startActivity(intent);
                }

            });


        } else {
            rlNoTask.setVisibility(View.VISIBLE);
            scheduleRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search of the month for the entry whose time equals the "yyyy-MM-dd" key; returns
     * null if none matches, data is null, or findSleepByMonthBean is not loaded yet.
     */
    private FindSleeepByMonth.DataBean getDayData(String formatData) {
        if (findSleepByMonthBean != null && findSleepByMonthBean.data != null) {
            for (int i = 0; i < findSleepByMonthBean.data.size(); i++) {
                if (formatData.equals(findSleepByMonthBean.data.get(i).time)) {
                    return findSleepByMonthBean.data.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Builds the "yyyy-MM-dd" key used by getDayData. Integer.valueOf drops any existing zero
     * before re-padding, so ("2019","3","7") and ("2019","03","07") both give "2019-03-07", and
     * ("2019","11","15") gives "2019-11-15". Non-numeric month or day input throws
     * NumberFormatException.
     */
    private String getFormatData(String titleYear, String titleMonth, String titleDay) {
        if (Integer.valueOf(titleMonth) < 10) {
            if (Integer.valueOf(titleDay) < 10) {
                return titleYear + "-0" + Integer.valueOf(titleMonth) + "-0" + Integer.valueOf(titleDay);
            } else {
                return titleYear + "-0" + Integer.valueOf(titleMonth) + "-" + titleDay;
            }
        } else {
            if (Integer.valueOf(titleDay) < 10) {
                return titleYear + "-" + titleMonth + "-0" + Integer.valueOf(titleDay);
            } else {
                return titleYear + "-" + titleMonth + "-" + titleDay;
            }
        }
    }

    @Override
    public void initData() {
        scheduleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The request is sent before the title fields are filled; the Handler needs them set by
        // the time the reply is handled.
        getNetSleepData(DateUtils.getCurrentDate2());
        calendar = Calendar.getInstance();
        // Expects three dash-separated parts; with fewer, the index reads throw.
        String[] data = DateUtils.getCurrentDate2().split("-");
        titleYear = data[0];
        titleMonth = data[1];
        titleDay = data[2];

        title_text.setText(titleYear + "年" + titleMonth + "月");

    }

    /**
     * The "month" parameter carries a full date, either today or the first of a month from
     * setCurrentSelectDate. When offline it only shows a toast, so the Handler never fires and the
     * list stays as it was.
     */
    private void getNetSleepData(String month) {
        // 获取用户数据
        if (NetsUtils.isNetWorkConnected(this.context)) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", SPUtil.getUserId(context));
            params.put("month", month);

            String url = Urls.YUER_findsleepbymonth;
            NetsUtils.requestGetAES(this.context, params, url, handler, 45678);
        } else {
            ToastUtil.show(this.context, getString(R.string.net_excep_txt));
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_title:
                WheelPickerUtil.showYearMonthPicker(this, onTimeSelectListener);
                break;
            case R.id.iv_jilu:
                // Skips the launch when the tap counts as a double click.
                if (!WTXUtils.isDoubleClick()) {
                    Intent intent = new Intent(context, SleepJiluActivity.class);
                    startActivity(intent);
                }

                break;

            case R.id.iv_today:
                // Only the calendar currently showing jumps to today; if neither visibility pair
                // matches, nothing happens.
                if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                    mcvCalendar.setTodayToView();
                }
                if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                    wcvCalendar.setTodayToView();
                }
                break;
        }
    }

    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                // The result is added to the month pager's current index, so it acts as a page
                // offset from the selected month to the picked one.
                int i = WtxCalendarUtils.monthChangeCurrent(titleYear, titleMonth, DateUtils.shiftYear(date), DateUtils.shiftMonth(date));
                int currentItem = mcvCalendar.getCurrentItem();
                int goCurrentItem = currentItem + i;
                slSchedule.getMonthCalendar().setCurrentItem(goCurrentItem);
                // Runs after this listener has returned, so it reads the picked year and month
                // assigned below, together with the old day; the month is reduced by one because
                // the view takes it zero-based.
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slSchedule.getMonthCalendar().getCurrentMonthView().clickThisMonth(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, Integer.valueOf(titleDay));
                    }
                }, 100);
            }


            if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {

                // The value is added to the week pager index, taken from the selected date to the
                // first day of the picked month.
                int diff = WtxCalendarUtils.getTwoDayssss(titleYear + "-" + titleMonth + "-" + titleDay, DateUtils.shiftYear(date) + "-" + DateUtils.shiftMonth(date) + "-1");
                int currentItem = wcvCalendar.getCurrentItem();
                int goCurrentItem = currentItem + diff;
                slSchedule.getWeekCalendar().setCurrentItem(goCurrentItem);
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Selects day 1 of the picked month, read from the title fields updated
                        // below before this runs.
                        slSchedule.getWeekCalendar().getCurrentWeekView().clickThisWeek(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, 1);
                    }
                }, 100);

            }


            // Only year and month change here; titleDay keeps the previously selected day.
            titleYear = DateUtils.shiftYear(date);
            titleMonth = DateUtils.shiftMonth(date);
            title_text.setText(titleYear + "年" + titleMonth + "月");

        }
    };


    /**
     * Takes a zero-based month. Tapping the same day of the cached month returns early, and
     * another day in the same month is looked up locally. A different month is fetched instead:
     * from 2019-03-08, tapping year 2019, month 3, day 2 requests "2019-04-01" and sets the title
     * fields to 2019, 4, 2. The Handler then shows the entries for "2019-04-02".
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        if (year == Integer.valueOf(titleYear) && month + 1 == Integer.valueOf(titleMonth)) {
            if (day == Integer.valueOf(titleDay)) {
                return;
            } else {
                showDayData(getDayData(getFormatData(String.valueOf(year), String.valueOf(month + 1), String.valueOf(day))));
            }
        } else {
            String monteStr = (month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1);
            getNetSleepData(String.valueOf(year) + "-" + monteStr + "-01");
        }
        // Updated before any reply arrives, so the Handler shows the tapped day of the new month.
        titleYear = String.valueOf(year);
        titleMonth = String.valueOf(month + 1);
        titleDay = String.valueOf(day);
        // Pads the title month, so a month of 4 shows as 04.
        if (month + 1 < 10) {
            title_text.setText(year + "年" + 0 + (month + 1) + "月");
        } else {
            title_text.setText(year + "年" + (month + 1) + "月");
        }
    }


    /**
     * Collects the day of month from each entry's "yyyy-MM-dd" time, for example 7 from
     * "2019-03-07", and gives the list to whichever month and week views currently exist. It
     * expects findSleepByMonthBean.data to be non-null, and duplicate days are added more than
     * once.
     */
    private void setHint() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < findSleepByMonthBean.data.size(); i++) {
            list.add(Integer.valueOf(findSleepByMonthBean.data.get(i).time.split("-")[2]));
        }
        if (null != slSchedule.getMonthCalendar().getCurrentMonthView()) {
            slSchedule.getMonthCalendar().getCurrentMonthView().setTaskHintList(list);
        }
        if (null != slSchedule.getWeekCalendar().getCurrentWeekView()) {
            slSchedule.getWeekCalendar().getCurrentWeekView().setTaskHintList(list);
        }
    }

    @Override
    public void onClickDate(int year, int month, int day) {
        // The month arrives zero-based, the form setCurrentSelectDate expects.
        setCurrentSelectDate(year, month, day);
    }


    /**
     * Created lazily by showDayData and reused for every later day.
     */
    private MyAdapter adapter;

    /**
     * Binds one row per dataList entry of the day's DataBean.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        private MyItemOnclickListen itemClickListener;

        FindSleeepByMonth.DataBean databean;

        public MyAdapter(FindSleeepByMonth.DataBean databean) {
            this.databean = databean;

        }

        /**
         * Does not notify; the caller must call notifyDataSetChanged.
         */
        public void changeDatabean(FindSleeepByMonth.DataBean databean) {
            this.databean = databean;
        }

        public void setOnItemClickListener(MyItemOnclickListen listener) {
            this.itemClickListener = listener;
        }

        @Override//创建Holder
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            //加载View
            return new MyViewHolder(LayoutInflater.from(SleepCalActivity.this).inflate(R.layout.item_yuer_sleep_calsave, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            //加载数据
            final FindSleeepByMonth.DataBean.DataListBean dataBean = databean.dataList.get(position);
            // Expects "date time" separated by a space, so index 1 is the time and index 0 is the
            // date.
            String[] sleeptime = dataBean.sleepTime.split(" ");
            holder.tv_1.setText(sleeptime[1]);
            holder.tv_2.setText(sleeptime[0]);


            // An empty wake time marks a sleep still in progress. Both branches set visibility,
            // text and size, because recycled holders keep whatever the previous row left there.
            if (!TextUtils.isEmpty(dataBean.wakeTime)) {
                String[] waketime = dataBean.wakeTime.split(" ");

                holder.tv_time1.setVisibility(View.VISIBLE);
                holder.tv_sleeptimeuse.setVisibility(View.VISIBLE);

                holder.tv_time1.setText(waketime[1]);
                holder.tv_time2.setText(waketime[0]);
                holder.tv_time2.setTextSize(12);
                holder.tv_sleeptimeuse.setText(databean.dataList.get(position).sleepLength);
            } else {

                holder.tv_time1.setVisibility(View.GONE);
                holder.tv_sleeptimeuse.setVisibility(View.INVISIBLE);

                holder.tv_time2.setText("熟睡中Zzz");
                holder.tv_time2.setTextSize(14);
            }


            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //回调
                        itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }


        @Override//获取 n 数字,得到item数量
        public int getItemCount() {
            // databean is never null here, since showDayData builds and swaps the adapter only
            // with a non-null DataBean.
            return databean.dataList.size();
        }

        //ViewHolder用于缓存控件
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tv_1, tv_time1, tv_2, tv_time2, tv_sleeptimeuse;
            RelativeLayout rl_savasleeptime;


            public MyViewHolder(View itemView) {
                super(itemView);
                tv_1 = (TextView) itemView.findViewById(R.id.tv_1);
                tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);

                tv_2 = (TextView) itemView.findViewById(R.id.tv_2);
                tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
                tv_sleeptimeuse = (TextView) itemView.findViewById(R.id.tv_sleeptimeuse);


                rl_savasleeptime = (RelativeLayout) findViewById(R.id.rl_savasleeptime);

            }
        }


    }

}
