/*
 * Draws a chart of sleep counts per day for the current baby. The reply comes from the host
 * SleepJiluActivity once the fragment's activity exists. refreshChart then builds one x-axis key
 * per day since birth, sets each day to its count, and hands keys, values and a fixed 0 to 12 y
 * scale to ChartView. The static valueListSize, set in refreshChart, decides whether onPause
 * resets the chart.
 */
package cn.obnovio.weitaixin.ui.yuerTools.sleep.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.SleepJiluActivity;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.bean.SleepTimeAndAmountBean;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.widget.ChartView;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepAmountFragment extends BaseFragment {
    ChartView chartView;
    public ArrayList<SleepTimeAndAmountBean.DataBean.CountListBean> countList;
    /**
     * Static, so one value is shared by every instance of this fragment. It stays zero until a
     * non-empty list has been charted since the last pause.
     */
    public static int valueListSize=0;//保存出现x轴信息集合的大小
    private List<String> xValue = new ArrayList<String>();
    private List<Integer> yValue = new ArrayList<>();
    /**
     * Maps a day key to its count. Bean times missing from xValue still land here as extra keys.
     */
    private Map<String, Integer> value = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_sleep_amount, container, false);
        chartView = (ChartView) view.findViewById(R.id.chartview);
        return view;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //数据从activity中传过来
        SleepJiluActivity activity = (SleepJiluActivity) getActivity();
        // Until the activity holds a reply, nothing is drawn.
        if (activity.sleepTimeAndAmount == null) {
            return;
        }
        // This is the activity's own list, not a copy, so padding in refreshChart adds to the
        // reply itself.
        countList = activity.sleepTimeAndAmount.data.countList;
        // An empty list still reaches refreshChart, which fills it with zero-count days.
        if (countList != null && countList.size() >= 0) {//去掉等于0的，可能会集合长度为0
            refreshChart(countList);
        }
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    /**
     * Every day from birthday to tomorrow gets its "yyyy-MM-dd" key (the chart labels it "MM-dd")
     * and a zero value. Entries from beans then overwrite the zero for their day.
     */
    public void refreshChart(ArrayList<SleepTimeAndAmountBean.DataBean.CountListBean> beans) {
        countList = beans;
        // Clearing first lets a repeated call start fresh instead of stacking keys from an earlier
        // call.
        xValue.clear();
        yValue.clear();
        value.clear();
        List<String> listx = new ArrayList<>();
        try {
            if (beans.size() != 0) {
                //宝宝出生后到明天的天数
                listx = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(DateUtils.getTomorrow()+" 00:00:00"));
                //通过最后一个时间和宝宝出生时间对比，确定集合大小
                valueListSize = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(beans.get(beans.size()-1).time+" 00:00:00")).size();
            } else {
                listx = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));
                for (int i = 0; i < listx.size(); i++) {//无数据时每天的睡眠次数补为0
                    SleepTimeAndAmountBean.DataBean.CountListBean dataBean = new SleepTimeAndAmountBean.DataBean.CountListBean();
                    dataBean.dailyCount = 0;
                    dataBean.time = listx.get(i);
                    // These beans are added to the caller's list, so later calls see them as
                    // ordinary entries.
                    beans.add(dataBean);
                }
            }
        } catch (Exception e) {
            // Date or profile failures are only logged. listx keeps whatever was last assigned,
            // which may be the empty starting list, leaving the x axis without days.
            e.printStackTrace();
        }
        for (int j = 0; j < listx.size(); j++) {
            xValue.add(listx.get(j));
            value.put(listx.get(j), 0 );
        }
        for (int i = 0; i < beans.size(); i++) {
            // It only matches a key from the loop above when time is exactly "yyyy-MM-dd".
            String time = beans.get(i).time;
            // When two beans share a time, the later one wins.
            value.put(time, beans.get(i).dailyCount);
        }
        // Thirteen y ticks, 0 through 12 inclusive.
        for (int j = 0; j <= 12; j++) {
            yValue.add(j);
        }
        chartView.setStartLocation(true);
        chartView.setValue(value, xValue, yValue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when the last refresh took the empty branch, or when an earlier pause already
        // reset the field.
        if(valueListSize!=0) {
            chartView.setStartLocation(false);//横向移动条移动到起始位
            valueListSize=0;
        }
    }
}
