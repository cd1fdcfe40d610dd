/*
 * Shows the user's checkup schedule as a list and lets a row's date be changed. onCreate binds
 * views, registers with EventBus and calls getTimeListData, which sends the user id and due date.
 * The reply comes back as a Message on mHandler, which parses it and stores in current the index
 * of the first item with ptState 2. It then shows or hides the notice row and installs a new
 * adapter scrolled to that index. The adapter reads current to highlight one row, and each row
 * opens a date picker or the detail screen; the retry view and a StatesBean with state 70377 both
 * repeat the fetch.
 */
package cn.obnovio.weitaixin.ui.antenatalcare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.constant.Urls;
import cn.obnovio.weitaixin.event.StatesBean;
import cn.obnovio.weitaixin.net.NetsUtils;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.antenatalcare.model.AntenatalCareTimeListModel;
import cn.obnovio.weitaixin.ui.selfcheck.bean.UploadTimeBean;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;
import cn.obnovio.weitaixin.widget.timepicker.DatePicker;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AntenatalCareTimeListActivity extends BaseActivity {

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.tv_time_dj)
    TextView tvTimeDj;
    @Bind(R.id.rl_list)
    RelativeLayout rlList;
    /**
     * Set to the activity itself in onCreate; the handler, the adapter and the request helpers use
     * it for toasts, parsing and inflation.
     */
    private Context context;
    /**
     * Message codes that tell apart, on the shared mHandler, a schedule reply from a reply to a
     * time update.
     */
    private static final int TIMELIST_DATA = 1;
    private static final int POST_UPDATEPTCALL = 2;
    /**
     * Index of the highlighted row, written only while a schedule reply is handled. It is not
     * reset between loads, so if a later reply has no item with ptState 2, the earlier index (0 on
     * the first load) is kept and highlighted.
     */
    private int current;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMELIST_DATA:
                    try {
                        // Appending "" turns a null obj into the text "null" instead of throwing.
                        String result = msg.obj + "";
                        String parserStr = ParserNetsData.parser(context, result);
                        // An empty parse result skips all display changes; the progress dialog is
                        // still dismissed below.
                        if (!TextUtils.isEmpty(parserStr)) {
                            AntenatalCareTimeListModel timeListModel = ParserNetsData.fromJson(parserStr,
                                    AntenatalCareTimeListModel.class);
                            if (timeListModel.getStatus() == 1) {
                                List<AntenatalCareTimeListModel.DataBean> data = timeListModel.getData();
                                // The first item with ptState 2 wins; later matches are ignored
                                // because of the break.
                                for (int i = 0; i < data.size(); i++) {
                                    int ptState = data.get(i).getPtState();
                                    if (ptState == 2) {
                                        current = i;
                                        break;
                                    }
                                }
                                // A message of exactly "success" hides the notice row, any other
                                // non-empty text is shown in tvTimeDj with the row visible, and a
                                // null or empty message hides it.
                                if (timeListModel.getMsg() != null && !TextUtils.isEmpty(timeListModel.getMsg())) {
                                    String msg1 = timeListModel.getMsg();
                                    if ("success".equals(msg1)) {
                                        rlList.setVisibility(View.GONE);
                                    } else {
                                        tvTimeDj.setText(timeListModel.getMsg());
                                        rlList.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    rlList.setVisibility(View.GONE);
                                }
                                // Each reply builds a new adapter and layout manager.
                                // scrollToPosition is called before the manager is attached, so
                                // the list opens at current.
                                AntenatalCareTimeListAdatpter timeListAdatpter = new AntenatalCareTimeListAdatpter(data);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                layoutManager.scrollToPosition(current);
                                recyclerview.setLayoutManager(layoutManager);
                                recyclerview.setAdapter(timeListAdatpter);

                            } else {
                                // For any status other than 1, the server message is toasted and
                                // the list already shown is left as it is.
                                Toast.makeText(context, timeListModel.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Placed after the try block so the dialog closes even when parsing or display
                    // throws.
                    CustomProgress.dismissDia();
                    break;
                case POST_UPDATEPTCALL:
                    try {
                        String result = msg.obj + "";
                        String parserStr = ParserNetsData.parser(context, result);
                        if (!TextUtils.isEmpty(parserStr)) {
                            UploadTimeBean uploadTimeBean = ParserNetsData.fromJson(parserStr, UploadTimeBean.class);
                            // On status 1 the reply's data string itself is toasted as the
                            // confirmation text.
                            if (uploadTimeBean.getStatus() == 1) {
                                String data = uploadTimeBean.getData();
                                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, uploadTimeBean.getMsg(), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: the name passed here must match the one given to onPageEnd in
        // onPause, or the page duration is not paired.
        MobclickAgent.onPageStart("ChanJianTiXing");  //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChanJianTiXing");
        MobclickAgent.onPause(this);
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound ids exist. context must be
        // set before getTimeListData, which reads it.
        setContentView(R.layout.activity_antenatal_care_time_list);
        ButterKnife.bind(this);
        context = this;
        EventBus.getDefault().register(this);
        titleText.setText("产检时间表");
        getTimeListData();
    }

    /**
     * Sends the schedule request when the device is online. The reply is handled asynchronously
     * under TIMELIST_DATA.
     */
    public void getTimeListData() {
        if (NetsUtils.isNetWorkConnected(context)) {
            //加载dialog
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> lhm = new LinkedHashMap<String, String>();
            lhm.put("userId", SPUtil.getUserId(context));
            // The stored due date is held as "yyyy年MM月dd日" and is sent as "yyyy-MM-dd" in the edc
            // parameter. If parsing fails, the stack trace is printed and the request goes out
            // without edc.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd");
            String yuchanqi = SPUtil.getCurrentUserInfo(context).yuchanqi;
            // With no stored due date, the list is hidden and the dialog just shown is dismissed.
            // The method returns before any request is made.
            if (!TextUtils.isEmpty(yuchanqi)) {
                recyclerview.setVisibility(View.VISIBLE);
                try {
                    Date parse = format.parse(yuchanqi);
                    lhm.put("edc", yearFormat.format(parse));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(context, "预产期为空");
                recyclerview.setVisibility(View.GONE);
                CustomProgress.dismissDia();
                return;
            }
            NetsUtils.requestGetAES(this, lhm, Urls.NEW_GET_TIMELIST_DATA, mHandler, TIMELIST_DATA);
        } else {
            // Offline, only a toast appears: no dialog is shown and the list keeps its current
            // content.
            ToastUtil.show(context, getString(R.string.net_excep_txt));
        }

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    /**
     * 修改用户的产检时间
     *
     * @param ptSettingId
     * @param ptTime
     */
    private void uploadTime(String ptSettingId, String ptTime) {
        if (NetsUtils.isNetWorkConnected(context)) {
            //加载dialog
            CustomProgress.show(context, "加载中...", true, null);
            LinkedHashMap<String, String> lhm = new LinkedHashMap<>();
            lhm.put("userId", SPUtil.getUserId(context));
            lhm.put("ptSettingId", ptSettingId);
            lhm.put("remindTime", "");
            lhm.put("ptTime", ptTime);
            lhm.put("isOpen", "1");
            String url = Urls.NEW_POST_UPDATEPTCALL;
            NetsUtils.requestPostAES(context, lhm, url, mHandler, POST_UPDATEPTCALL);
        } else {
            ToastUtil.show(this, getString(R.string.net_excep_txt));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. Unregistering stops further StatesBean events from
        // reaching this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(StatesBean stateBean) {
        // Only state 70377 triggers a reload; any other state is ignored.
        if (70377 == stateBean.getState()) {
            getTimeListData();
        }
    }

    @OnClick(R.id.retry)
    public void onViewClicked() {
        getTimeListData();
    }

    /**
     * Holds the DataBean list from one schedule reply; a date chosen in the picker is written back
     * into those same objects.
     */
    private class AntenatalCareTimeListAdatpter extends RecyclerView.Adapter<AntenatalCareTimeListAdatpter.ViewHolder> {

        List<AntenatalCareTimeListModel.DataBean> list;

        public AntenatalCareTimeListAdatpter(List<AntenatalCareTimeListModel.DataBean> data) {
            this.list = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_antenatalcare_timelist, parent, false);
            final ViewHolder viewHolder = new ViewHolder(inflate);
            // Listeners are attached once per created holder and read getAdapterPosition at click
            // time, so a recycled holder acts on the row it currently shows.
            viewHolder.ivRili.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePicker picker = new DatePicker(AntenatalCareTimeListActivity.this);
                    picker.setTitleText("产检时间");
                    picker.setTextSize(18);
                    picker.setTitleTextColor(context.getResources().getColor(R.color.red4));
                    //开始日期为今天
                    final Calendar c = Calendar.getInstance();
                    c.setTime(new java.util.Date());
                    c.add(Calendar.YEAR, ((-5) + 5));
                    long mLong = c.getTimeInMillis();
                    c.setTime(new java.util.Date(mLong));
                    int mYear = c.get(Calendar.YEAR);//获取年
                    int mMonth = c.get(Calendar.MONTH) + 1; //获取月
                    int mDay = c.get(Calendar.DAY_OF_MONTH);//获取日
                    //打印日志看看格式是否正确
                    Log.e("DATE", mYear + "-" + mMonth + "-" + mDay);
                    picker.setRangeStart(mYear, mMonth, mDay);
                    //结束日期为一年后的今天
                    final Calendar c2 = Calendar.getInstance();
                    c2.setTime(new java.util.Date());
                    c2.add(Calendar.YEAR, ((5) - 4));
                    long mLong2 = c2.getTimeInMillis();
                    c2.setTime(new java.util.Date(mLong2));
                    int mYear2 = c2.get(Calendar.YEAR);
                    int mMonth2 = c2.get(Calendar.MONTH) + 1;
                    int mDay2 = c2.get(Calendar.DAY_OF_MONTH);
                    Log.e("DATE", mYear2 + "-" + mMonth2 + "-" + mDay2);
                    picker.setRangeEnd(mYear2, mMonth2, mDay2);
                    // The picker opens with today, the start of the range, preselected.
                    picker.setSelectedItem(mYear, mMonth, mDay);
                    picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                        @Override
                        public void onDatePicked(String year, String month, String day) {
                            // The picked date replaces the row text and the bean's ptTime in the
                            // in-memory list, joined as year-month-day with the strings the picker
                            // supplies.
                            int position = viewHolder.getAdapterPosition();
                            viewHolder.tvContent.setText(list.get(position).getPtTitle() + year + "-" + month + "-" + day);
                            list.get(position).setPtTime(year + "-" + month + "-" + day);
                            AntenatalCareTimeListModel.DataBean dataBean = list.get(position);
                            String ptSettingId = year + "-" + month + "-" + day;
                        }
                    });
                    picker.show();
                }
            });
            //给item设置点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getAdapterPosition();
                    Intent intent = new Intent(context, AntenatalCareDetailActivity.class);
                    // Passes the whole DataBean as an extra, which requires it to be Serializable
                    // or Parcelable for putExtra to accept it.
                    intent.putExtra("DATA", list.get(position));
                    startActivity(intent);
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            AntenatalCareTimeListModel.DataBean dataBean = list.get(position);
            // The current row takes priority even if its ptState is 1. Other rows with ptState 1
            // are greyed, and the rest use the dark text colour.
            if (position == current) {
                holder.tvTime.setTextColor(Color.parseColor("#01cf97"));
                holder.tvContent.setTextColor(Color.parseColor("#ff4a4a4a"));
                holder.tvZhongdian.setTextColor(Color.parseColor("#ff4a4a4a"));
                holder.tvCurrent.setVisibility(View.VISIBLE);
            } else if (dataBean.getPtState() == 1) {
                holder.tvTime.setTextColor(Color.parseColor("#98908d"));
                holder.tvContent.setTextColor(Color.parseColor("#98908d"));
                holder.tvZhongdian.setTextColor(Color.parseColor("#98908d"));
                holder.tvCurrent.setVisibility(View.GONE);
            } else {
                holder.tvTime.setTextColor(Color.parseColor("#ff4a4a4a"));
                holder.tvContent.setTextColor(Color.parseColor("#ff4a4a4a"));
                holder.tvZhongdian.setTextColor(Color.parseColor("#ff4a4a4a"));
                holder.tvCurrent.setVisibility(View.GONE);
            }
            // Shows the week number between the two characters of the label; the content line is
            // the title followed directly by the checkup time.
            holder.tvTime.setText("孕" + dataBean.getPtWeek() + "周");
            String time = dataBean.getPtTitle() + dataBean.getPtTime();
            holder.tvContent.setText(time);
            holder.tvZhongdian.setText(dataBean.getPtKeyOption());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the row's subviews once per holder so that binding does not repeat
         * findViewById.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemView;
            private final TextView tvTime;
            private final TextView tvContent;
            private final TextView tvZhongdian;
            private final ImageView ivRili;
            private final TextView tvCurrent;

            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                tvZhongdian = (TextView) itemView.findViewById(R.id.tv_zhongdian);
                ivRili = (ImageView) itemView.findViewById(R.id.iv_rili);
                tvCurrent = (TextView) itemView.findViewById(R.id.tv_current);
            }
        }
    }
}
