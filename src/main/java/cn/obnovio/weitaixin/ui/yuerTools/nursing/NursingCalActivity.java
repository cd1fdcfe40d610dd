/*
 * Shows a month/week calendar of the stored user's feeding records and, under it, the list of
 * records for the selected day. On start it requests the current month's records and a daily
 * count/sum summary. Both replies come back through the handler: month data is cached in
 * nursingCalBean, days with records are marked, and the selected day is rendered, while the
 * summary lists are sorted and handed to NursingVariables. Calendar taps go through onClickDate to
 * setCurrentSelectDate, which refetches when the month changes or else filters the cached month.
 * titleYear, titleMonth and titleDay are the shared selection state that the handler, the picker
 * and the selection code all read. Tapping a record opens NursingActivity with that record's
 * fields and closes this screen.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.WtxCalendarUtils;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.MyItemOnclickListen;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingCalBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLiBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLuCountListParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLuSumListParentBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingVariables;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class NursingCalActivity extends BaseActivity implements View.OnClickListener, OnCalendarClickListener {

    /**
     * Created by the first showDayData call that gets a non-null day and reused afterwards, so the
     * header is added only once.
     */
    private MyAdapter adapter;

    /**
     * Message code for the month feed request; its reply fills nursingCalBean and redraws the
     * selected day.
     */
    private static final int GET_USERINFO = 1;
    /**
     * Message code for the daily count/sum summary request started in initData.
     */
    private static final int GET_FINDDAILY = 2;
    /**
     * Last month of records received; null until the first month reply, and replaced whenever the
     * month changes.
     */
    NursingCalBean nursingCalBean;
    private ScheduleLayout slSchedule;
    RelativeLayout rlNoTask;
    private TextView title_text;
    ScheduleRecyclerView scheduleRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private Calendar calendar;
    private MonthCalendarView mcvCalendar;
    private WeekCalendarView wcvCalendar;
    /**
     * titleYear, titleMonth and titleDay hold the selected date as strings with a 1-based month.
     * Depending on which path set them they may or may not be zero-padded, so every reader goes
     * through Integer.valueOf.
     */
    private String titleMonth;
    private String titleDay;
    private String titleYear;
    private View headerView;
    /**
     * beginTime through id are copied from the tapped record just before it is sent to
     * NursingActivity.
     */
    private String beginTime;
    private String feedAction;
    private int feedAmount;
    private String feedType;
    private int timeLong;
    private int id;
    private NursingJiLiBean nursingJiLiBean;
    /**
     * dailyCount, powderSum, bottleSum, countTime and sumTime are rebuilt from scratch on every
     * summary reply.
     */
    private List<Integer> dailyCount;
    private  List<Integer>powderSum;
    private  List<Integer> bottleSum;

    /**
     * The three feed type labels are compared with each record's feedType to pick the row text and
     * the FragmentName extra.
     */
    private static final String MomNaiPingFragment = "母乳瓶喂";
    private static final String MomFragment = "母乳亲喂";
    private static final String PeiFangFragment = "配方奶";

    private List<String> countTime;

    @Override
    public void setMyContentView() {
        // context is assigned first because the network helpers, toasts and progress dialog below
        // all take it.
        context = this;
        setContentView(R.layout.activity_yuer_buru_cal);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_title).setOnClickListener(this);
        title_text = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.iv_today).setOnClickListener(this);
        scheduleRecyclerView = (ScheduleRecyclerView) findViewById(R.id.rvScheduleList);
        slSchedule = (ScheduleLayout) findViewById(R.id.slSchedule);
        // Date taps on the schedule layout arrive in onClickDate.
        slSchedule.setOnCalendarClickListener(this);
        rlNoTask = (RelativeLayout) findViewById(R.id.rlNoTask);
        mcvCalendar = (MonthCalendarView) findViewById(R.id.mcvCalendar);
        wcvCalendar = (WeekCalendarView) findViewById(R.id.wcvCalendar);
        findViewById(R.id.iv_jilu).setOnClickListener(this);
        // mLayoutManager is also used by the item click handler to tell the header row from record
        // rows.
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scheduleRecyclerView.setLayoutManager(mLayoutManager);
        scheduleRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initHandler() {
        // Both network replies are delivered here, keyed by the what code given to requestGetAES.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_USERINFO: {
                        // Concatenating with "" turns a null obj into the text "null" rather than
                        // passing null on to the parser.
                        String data = msg.obj + "";
                        // A reply that fails checkoutData is skipped, but the progress dialog is
                        // still dismissed below.
                        boolean checkoutData = ParserNetsData.checkoutData(context, data);
                        if (checkoutData) {
                            try {
                                String parser = ParserNetsData.parser(context, data);
                                if (!TextUtils.isEmpty(parser)) {
                                    // setHint must run after nursingCalBean is replaced so that
                                    // the calendar marks this month's days. The day shown is the
                                    // one in the title fields, so those must already hold the
                                    // selected date when this reply arrives.
                                    nursingCalBean = ParserNetsData.fromJson(parser, NursingCalBean.class);
                                    setHint();
                                    showDayData(getDayData(getFormatData(titleYear, titleMonth, titleDay)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs whether parsing succeeded, failed or threw, so the loading dialog
                        // never stays up after a reply.
                        CustomProgress.dismissDia();
                        break;
                    }
                    case GET_FINDDAILY: {
                        String data = msg.obj + "";
                        boolean checkoutData = ParserNetsData.checkoutData(context, data);
                        if (checkoutData) {
                            try {
                                String parser = ParserNetsData.parser(context, data);
                                if (!TextUtils.isEmpty(parser)) {
                                    nursingJiLiBean = ParserNetsData.fromJson(parser, NursingJiLiBean.class);
                                    // Only status 1 is treated as success; any other status shows
                                    // the server's message instead.
                                    if (nursingJiLiBean.getStatus()==1) {
                                        NursingJiLiBean.DataBean Data = nursingJiLiBean.getData();
                                        List<NursingJiLiBean.DataBean.CountListBean> countList = Data.getCountList();
                                        List<NursingJiLiBean.DataBean.SumListBean> sumList = Data.getSumList();
                                        // Fresh lists on every reply, so a repeated reply replaces
                                        // the previous values rather than adding to them.
                                        countTime=new ArrayList<>();
                                        sumTime=new ArrayList<>();

                                        dailyCount=new ArrayList<>();
                                        powderSum = new ArrayList<>();
                                        bottleSum = new ArrayList<>();
                                        // Orders sumList by its time string. The comparison is by
                                        // string, so it matches chronological order only when
                                        // every time uses the same zero-padded layout. countList
                                        // keeps the server's order.
                                        Collections.sort(sumList, new Comparator<NursingJiLiBean.DataBean.SumListBean>() {
                                            @Override
                                            public int compare(NursingJiLiBean.DataBean.SumListBean o1, NursingJiLiBean.DataBean.SumListBean o2) {
                                                return o1.getTime().compareTo(o2.getTime());
                                            }
                                        });
                                        // countTime and dailyCount stay index-aligned: entry i of
                                        // each comes from the same count record.
                                        for (NursingJiLiBean.DataBean.CountListBean title : countList) {
                                            NursingJiLuCountListParentBean countListParentBean = new NursingJiLuCountListParentBean();
                                            countListParentBean.setTime(title.getTime());
                                            countListParentBean.setDailyCount(title.getDailyCount());
                                            String time = title.getTime();
                                            String substring = time.substring(5, time.length());
                                            countTime.add(time);
                                            dailyCount.add(title.getDailyCount());
                                        }

                                        // The count series and, below, the sum series are
                                        // published through NursingVariables, together with the
                                        // raw lists.
                                        NursingVariables.setCountTime(countTime);
                                        NursingVariables.setDailyCount(dailyCount);
                                        for (NursingJiLiBean.DataBean.SumListBean title : sumList) {
                                            NursingJiLuSumListParentBean sumListParentBean = new NursingJiLuSumListParentBean();

                                            sumListParentBean.setTime(title.getTime());
                                            sumListParentBean.setBottleSum(title.getBottleSum());

                                            sumListParentBean.setPowderSum(title.getPowderSum());


                                            String time = title.getTime();
                                            String substring = time.substring(5, time.length());
                                            // sumTime, powderSum and bottleSum are filled in the
                                            // sorted order, so entry i of each refers to the same
                                            // day.
                                            sumTime.add(time);
                                            powderSum.add(title.getPowderSum());
                                            bottleSum.add(title.getBottleSum());

                                        }
                                        NursingVariables.setSumTime(sumTime);
                                        NursingVariables.setBottleSum(bottleSum);
                                        NursingVariables.setPowderSum(powderSum);
                                        NursingVariables.setBeanList(countList);
                                        NursingVariables.setSumerList(sumList);
                                    } else {
                                        // On a non-1 status the previously published
                                        // NursingVariables values are left as they were.
                                        Toast.makeText(context, nursingJiLiBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                // Any parsing exception is printed and swallowed, leaving earlier
                                // data in place.
                                e.printStackTrace();
                            }
                        }
                        CustomProgress.dismissDia();
                        break;
                    }
                }
            }
        };
    }

    private List<String> sumTime;

    /**
     * A null dataBean means the selected day has no records, so the empty placeholder replaces the
     * list.
     */
    private void showDayData(NursingCalBean.DataBean dataBean) {
        if (dataBean != null) {
            rlNoTask.setVisibility(View.GONE);
            scheduleRecyclerView.setVisibility(View.VISIBLE);
            // On the first call the adapter is attached, then the header is inflated and inserted
            // at position 0. headerView is captured so that clicks can shift positions.
            if (adapter == null) {
                adapter = new MyAdapter(dataBean);
                scheduleRecyclerView.setAdapter(adapter);
                setHeader(scheduleRecyclerView);
                headerView = adapter.getHeaderView();
            } else {
                // Later calls swap in the new day's record list and rebind every row.
                adapter.changeDatabean(dataBean);
                adapter.notifyDataSetChanged();
            }
            // The listener is replaced on every call so that it reads records from the dataBean of
            // the day now shown.
            adapter.setOnItemClickListener(new MyItemOnclickListen() {
                @Override
                public void onItemClick(View view, int postion) {
                    // Header taps are ignored. For record rows the adapter position is reduced by
                    // one while a header exists. For example, position 3 reads record 2.
                    if (mLayoutManager.getItemViewType(view) != MyAdapter.TYPE_HEADER) {
                        if (headerView != null) {
                            postion--;
                        }
                        beginTime = dataBean.getDataList().get(postion).getBeginTime();
                        feedType = dataBean.getDataList().get(postion).getFeedType();
                        feedAction = dataBean.getDataList().get(postion).getFeedAction();
                        feedAmount = dataBean.getDataList().get(postion).getFeedAmount();
                        timeLong = dataBean.getDataList().get(postion).getTimeLong();
                        id = dataBean.getDataList().get(postion).getId();
                        // A record with a null feedType does nothing when tapped.
                        if (feedType!=null) {
                            // Every branch sends the same extras and differs only in FragmentName.
                            // finish() closes this screen, so returning means starting it again.
                            if (feedType.equals(MomFragment)){
                                Intent intent=new Intent(NursingCalActivity.this, NursingActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putString("beginTime",beginTime);
                                bundle.putString("feedType",feedType);
                                bundle.putString("feedAction",feedAction);

                                bundle.putInt("feedAmount",feedAmount);
                                bundle.putInt("timeLong",timeLong);
                                bundle.putString("FragmentName",MomFragment);
                                bundle.putInt("id",id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }

                           else if (feedType.equals(MomNaiPingFragment)){
                                Intent intent=new Intent(NursingCalActivity.this, NursingActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putString("beginTime",beginTime);
                                bundle.putString("feedType",feedType);
                                bundle.putString("feedAction",feedAction);

                                bundle.putInt("feedAmount",feedAmount);
                                bundle.putInt("timeLong",timeLong);
                                bundle.putString("FragmentName",MomNaiPingFragment);
                                bundle.putInt("id",id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                Intent intent=new Intent(NursingCalActivity.this, NursingActivity.class);

                                Bundle bundle = new Bundle();
                                bundle.putString("beginTime",beginTime);
                                bundle.putString("feedType",feedType);
                                bundle.putString("feedAction",feedAction);

                                bundle.putInt("feedAmount",feedAmount);
                                bundle.putInt("timeLong",timeLong);
                                bundle.putString("FragmentName",PeiFangFragment);
                                bundle.putInt("id",id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            });

        } else {
            // Shows the no-record placeholder and hides the list; the adapter, if any, keeps its
            // old data.
            rlNoTask.setVisibility(View.VISIBLE);
            scheduleRecyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates the header with the list as parent but without attaching it, then hands it to the
     * adapter, which notifies an insert at 0.
     */
    public void setHeader(ScheduleRecyclerView scheduleRecyclerView) {
        View header = LayoutInflater.from(this).inflate(R.layout.actvity_yuer_nursing_recycle_head, scheduleRecyclerView, false);
        adapter.setHeaderView(header);
    }


    @Override
    public void initData() {
        // Holds the moment initData ran; setCurrentSelectDate uses it as "today" when clamping
        // taps.
        calendar = Calendar.getInstance();
        // Both requests are started before the title fields are set. The month reply is delivered
        // later through the handler, and by then it reads the fields assigned just below.
        getFindFeedByMonthData(DateUtils.getCurrentDate2());
        getFindDailyCount();
        String currentDate2 = DateUtils.getCurrentDate2();
        // Splits the current date on "-" into year, month and day, which the code expects in that
        // order.
        String[] split = currentDate2.split("-");
        titleYear = split[0];
        titleMonth = split[1];
        titleDay = split[2];
        title_text.setText(titleYear+"年"+titleMonth+"月");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back reopens NursingActivity explicitly instead of just closing this screen.
            case R.id.back:
                startActivity(new Intent(this,NursingActivity.class));
                finish();
                break;
            case R.id.ll_title:
                // The picked year and month are handled by onTimeSelectListener.
                WheelPickerUtil.showYearMonthPicker(NursingCalActivity.this, onTimeSelectListener);
                break;
            case R.id.iv_today:
                // Jumps whichever calendar is showing to today. The month view is used only when
                // the week view is invisible, and the week view only when the month view is
                // invisible.
                if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                    mcvCalendar.setTodayToView();
                }
                if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                    wcvCalendar.setTodayToView();
                }
                break;
            // The records screen is opened without finishing this one.
            case R.id.iv_jilu:
                startActivity(new Intent(context, NursingJiluActivity.class));
                break;
        }
    }

    /**
     * Pages the visible calendar from the current title month to the picked month, then updates
     * the title fields and text.
     */
    TimePickerView.OnTimeSelectListener onTimeSelectListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
            if (mcvCalendar.getVisibility() == View.VISIBLE && wcvCalendar.getVisibility() == View.INVISIBLE) {
                // The page shift comes from the old title year and month against the picked ones
                // and is added to the current page index.
                int shiftPostion = WtxCalendarUtils.monthChangeCurrent(titleYear, titleMonth, DateUtils.shiftYear(date), DateUtils.shiftMonth(date));
                int currentItem = mcvCalendar.getCurrentItem();
                slSchedule.getMonthCalendar().setCurrentItem(currentItem + shiftPostion);
                // The 100 ms delayed click runs after the title fields below have been updated, so
                // it selects the picked year and month with the old titleDay.
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Subtracting 1 converts the 1-based title month to the 0-based month the
                        // calendar views use.
                        slSchedule.getMonthCalendar().getCurrentMonthView().clickThisMonth(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, Integer.valueOf(titleDay));
                    }
                }, 100);
            }
            if (mcvCalendar.getVisibility() == View.INVISIBLE && wcvCalendar.getVisibility() == View.VISIBLE) {
                // In week mode the shift is computed between the old title date and day 1 of the
                // picked month.
                int shiftPostion = WtxCalendarUtils.getTwoDayssss(titleYear + "-" + titleMonth + "-" + titleDay, DateUtils.shiftYear(date) + "-" + DateUtils.shiftMonth(date) + "-1");
                int currentItem = wcvCalendar.getCurrentItem();
                slSchedule.getWeekCalendar().setCurrentItem(currentItem + shiftPostion);
                slSchedule.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed week click always selects day 1 of the picked month.
                        slSchedule.getWeekCalendar().getCurrentWeekView().clickThisWeek(Integer.valueOf(titleYear), Integer.valueOf(titleMonth) - 1, 1);
                    }
                }, 100);
            }
            // These assignments run before either delayed click fires; titleDay is left unchanged
            // here.
            titleYear = DateUtils.shiftYear(date);
            titleMonth = DateUtils.shiftMonth(date);
            title_text.setText(titleYear+"年"+titleMonth+"月");

        }
    };


    /**
     * Linear search for the record group whose time string equals current exactly. It returns null
     * when no month data is loaded or no day matches, which showDayData treats as an empty day.
     */
    private NursingCalBean.DataBean getDayData(String current) {
        NursingCalBean.DataBean dataBeanreturn = null;
        if (nursingCalBean != null && nursingCalBean.getData() != null) {
            for (int i = 0; i < nursingCalBean.getData().size(); i++) {
                if (current.equals(nursingCalBean.getData().get(i).getTime())) {
                    dataBeanreturn = nursingCalBean.getData().get(i);
                    break;
                }
            }
        }
        return dataBeanreturn;
    }

    /**
     * Builds a zero-padded year-month-day key through Integer.valueOf, so padded and unpadded
     * inputs give the same result. For example, month "3" and day "07" yield year + "-03-07";
     * values of 10 or more are appended as given.
     */
    private String getFormatData(String titleYear, String titleMonth, String titleDay) {
        String formatData = "";
        if (Integer.valueOf(titleMonth) < 10) {
            if (Integer.valueOf(titleDay) < 10) {
                formatData = titleYear + "-" + "0" + Integer.valueOf(titleMonth) + "-" + "0" + Integer.valueOf(titleDay);
            } else {
                formatData = titleYear + "-" + "0" + Integer.valueOf(titleMonth) + "-" + titleDay;
            }
        } else {
            if (Integer.valueOf(titleDay) < 10) {
                formatData = titleYear + "-" + titleMonth + "-" + "0" + Integer.valueOf(titleDay);
            } else {
                formatData = titleYear + "-" + titleMonth + "-" + titleDay;
            }
        }
        return formatData;
    }

    /**
     * month arrives 0-based from the calendar. The date is clamped to today, then either a month
     * fetch or a local filter follows, and finally the title state and day hints are updated.
     */
    private void setCurrentSelectDate(int year, int month, int day) {
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month1 = calendar.get(Calendar.MONTH);
        int year1 = calendar.get(Calendar.YEAR);
        Log.e("xyz", "year1 :" + year1 + "month1 :" + month1 + "date :" + date);
        // A later year is pulled back to the current year, keeping month and day. Inside the
        // current month a later day is pulled back: if today is day 15, tapping day 20 selects day
        // 15.
        if (year > year1) {
            year = year1;
        } else {
            if (year == year1 && month == month1) {
                if (day > date) {
                    day = date;
                }
            }
        }
        // A different year or month needs new data, so the first day of that month is requested.
        // For 0-based month 2 the month parameter is year + "-03-01".
        if (!(year == Integer.valueOf(titleYear) && (month + 1) == Integer.valueOf(titleMonth))) {
            String date1 = (month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1);
            String day5 = String.valueOf(year) + "-" + date1 + "-01";
            getFindFeedByMonthData(day5);
        } else {
            // Re-tapping the selected day of the loaded month returns early and leaves the title
            // and hints untouched.
            if (day == Integer.valueOf(titleDay)) {
                return;
            }
            int i = (month + 1);
            // Same month: the day is looked up in the cached month data without a network call.
            String formatData = getFormatData(String.valueOf(year), String.valueOf(i), String.valueOf(day));
            NursingCalBean.DataBean dayData = getDayData(formatData);
            showDayData(dayData);
        }
        // Updated after the fetch starts, but the month reply is handled later and reads these
        // fields to choose the day to show.
        titleYear = String.valueOf(year);
        titleMonth = String.valueOf(month + 1);
        titleDay = String.valueOf(day);
        // Pads months below 10 in the title; titleMonth itself is stored unpadded.
        if ((month + 1) < 10) {
            title_text.setText(year+"年"+"0" + (month + 1)+"月");
        } else {
            title_text.setText(year+"年" + (month + 1)+"月");
        }
        // Re-marks days after paging. After a month change this still uses the previous month's
        // data until the reply calls setHint again.
        setHint();
    }

    private void setHint() {
        // 月数据尚未加载时没有可标记的日期
        if (nursingCalBean == null || nursingCalBean.getData() == null) {
            return;
        }
        // Collects the day-of-month of every record group, taken from the third "-" field of its
        // time.
        List<Integer> taskList = new ArrayList<>();
        for (int i = 0; i < nursingCalBean.getData().size(); i++) {
            int day = Integer.valueOf(nursingCalBean.getData().get(i).getTime().split("-")[2]);
            taskList.add(day);
        }

        // Either calendar view may not exist yet, so each is updated only when present.
        if (slSchedule.getMonthCalendar().getCurrentMonthView() != null) {
            slSchedule.getMonthCalendar().getCurrentMonthView().setTaskHintList(taskList);
        }
        if (slSchedule.getWeekCalendar().getCurrentWeekView() != null) {
            slSchedule.getWeekCalendar().getCurrentWeekView().setTaskHintList(taskList);
        }
    }


    @Override
    public void onClickDate(int year, int month, int day) {
        // The calendar's 0-based month is passed through unchanged.
        setCurrentSelectDate(year, month, day);
    }


    /**
     * Requests one month of records for the stored user id; the reply goes to GET_USERINFO.
     */
    private void getFindFeedByMonthData(String couchTime) {

        // When offline only a toast is shown: no request is made, no dialog opens and existing
        // data stays.
        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            // Sent as given: the full current date at start, or the first of a month when paging.
            map.put("month", couchTime);
            String url = Urls.YUER_FINDFEEDBYMONTH;
            NetsUtils.requestGetAES(context, map, url, handler, GET_USERINFO);
        } else {
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    /**
     * Requests the daily count and sum summary up to today; the reply goes to GET_FINDDAILY.
     */
    private void getFindDailyCount() {

        if (NetsUtils.isNetWorkConnected(context)) {
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("userId", SPUtil.getUserId(context));
            map.put("endTime", DateUtils.getCurrentDate2());
            String url = Urls.YUER_FINDFEEDDAILYCOUNT;
            NetsUtils.requestGetAES(context, map, url, handler, GET_FINDDAILY);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));
        }

    }


    /**
     * Lists one day's records, with an optional header at position 0 that shifts every record
     * position by one.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        NursingCalBean.DataBean dataBean;

        public MyAdapter(NursingCalBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        /**
         * View type of the header row, returned only for position 0 while a header is set.
         */
        public static final int TYPE_HEADER = 0;  //说明是带有Header的
        public static final int TYPE_NORMAL = 1;

        private View mHeaderView;

        public View getHeaderView() {
            return mHeaderView;
        }

        /**
         * Notifying an insert keeps the list's positions in step with the extra header row.
         */
        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }

        /**
         * Only swaps the data; the caller must notify the change.
         */
        public void changeDatabean(NursingCalBean.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) return TYPE_NORMAL;
            if (position == 0) return TYPE_HEADER;
            return TYPE_NORMAL;
        }

        /*
          创建ViewHolder
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 实例化展示的view
            if (mHeaderView != null && viewType == TYPE_HEADER) {
                // The single header view is wrapped directly instead of being inflated per holder.
                return new MyViewHolder(mHeaderView);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.actvity_yuer_nursing_recycle, parent, false);
            // 实例化viewholder
            MyViewHolder viewHolder = new MyViewHolder(v);
            return viewHolder;
        }

        /*
          绑定ViewHolder
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // The header has no record to bind; record rows convert the adapter position to a list
            // index first.
            if (getItemViewType(position) == TYPE_HEADER) return;
            if (mHeaderView != null) {
                position = position - 1;   //因为头布局会占一个postion的位置，所以减去1.即从第二个条目开始。
            }
            // Duration is shown in minutes and amount in ml, each taken from the same record.
            String jilianTime = dataBean.getDataList().get(position).getTimeLong() + "分钟";
            String jiluangoml = dataBean.getDataList().get(position).getFeedAmount() + "ml";
            String jiluBeginTime = dataBean.getDataList().get(position).getBeginTime();

            String jiluFedType = dataBean.getDataList().get(position).getFeedType();
            String jiluFedAction = dataBean.getDataList().get(position).getFeedAction();


            // Keeps everything from index 10 on; for a begin time laid out as date then time, that
            // is the time part with its leading separator.
            String s1 = jiluBeginTime.substring(10);


            // Bottle-fed breast milk and formula show amount and type; direct breastfeeding shows
            // duration and action. Any other type leaves the recycled row's previous text.
            if (jiluFedType.equals(MomNaiPingFragment)) {
                holder.tv_feedtime.setText(jiluangoml);
                holder.tv_feedstate.setText(jiluFedType);
            } else if (jiluFedType.equals(MomFragment)) {
                holder.tv_feedtime.setText(jilianTime);
                holder.tv_feedstate.setText(jiluFedAction);
            } else if (jiluFedType.equals(PeiFangFragment)) {
                holder.tv_feedtime.setText(jiluangoml);
                holder.tv_feedstate.setText(jiluFedType);
            }


            holder.tv_time.setText(s1);

            if (itemClickListener != null) {
                // A click handler is attached only if a listener exists when the row is bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position at click time, so the listener's header adjustment
                        // applies to the row's current place.
                        itemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                    }
                });
            }
        }

        /*
          得到要展示的总item数
         */
        @Override
        public int getItemCount() {
            // One row per record, plus one when a header is set.
            if (mHeaderView == null) return dataBean.getDataList().size();
            else
                return dataBean.getDataList().size() + 1; //这里增加了一个headerView的数目
        }

        MyItemOnclickListen itemClickListener;

        public void setOnItemClickListener(MyItemOnclickListen my) {
            itemClickListener = my;

        }

        /**
         * The header holder skips the lookups, so its text fields stay null; onBindViewHolder
         * returns before touching them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_time;       //开始时间
            TextView tv_feedstate;  //哺乳状态
            TextView tv_feedtime;   //时长或奶量

            public MyViewHolder(View view) {
                super(view);
                if (view == mHeaderView) return;
                tv_time = (TextView) view.findViewById(R.id.tv_time);
                tv_feedstate = (TextView) view.findViewById(R.id.tv_feefstate);
                tv_feedtime = (TextView) view.findViewById(R.id.tv_feedtime);
            }
        }
    }
}
