/*
 * Draws a histogram of daily sleep length for the current baby. Once the host SleepJiluActivity
 * has a reply, a copy of its sum list goes to refreshChart. refreshChart keys every day since
 * birth, fills in values, and passes keys, values and a 0 to 24 y scale to OneHistogramView. The
 * static valueListSize set there tells onPause whether to reset the view.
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
import cn.obnovio.weitaixin.ui.yuerTools.sleep.widget.OneHistogramView;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepTimesFragment extends BaseFragment {

    OneHistogramView oneHistogramView;
    public ArrayList<SleepTimeAndAmountBean.DataBean.SumListBean> sumList = new ArrayList<>();
    /**
     * Shared by every instance of this class, and separate from the same-named field in the amount
     * fragment. It is non-zero only after a non-empty list has been charted.
     */
    public static int valueListSize=0;//保存出现x轴信息集合的大小
    private List<String> xValue = new ArrayList<String>();//x坐标时间
    private List<Integer> yValue = new ArrayList<>();
    private Map<String, Integer> value = new HashMap<>();

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_sleep_time, container, false);
        oneHistogramView = (OneHistogramView) view.findViewById(R.id.chartview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be SleepJiluActivity. Before its reply has arrived there is nothing to chart.
        if (((SleepJiluActivity) getActivity()).sleepTimeAndAmount == null) {
            return;
        }
        // A missing sum list leaves the histogram without data.
        if(((SleepJiluActivity) getActivity()).sleepTimeAndAmount.data.sumList!=null) {//判断数据不为空
            // This is a fresh copy, so zero-padding in refreshChart grows this list and not the
            // activity's reply.
            sumList = new ArrayList<>();
            sumList.addAll(((SleepJiluActivity) getActivity()).sleepTimeAndAmount.data.sumList);
            if (sumList != null && sumList.size() >= 0) {
                refreshChart(sumList);
            }
        }

    }

    /**
     * Builds "yyyy-MM-dd" keys (labelled "MM-dd") for each day from birthday to tomorrow. Each day
     * is zero-filled, then the matching sleepLong / 60 replaces the zero.
     */
    public void refreshChart(ArrayList<SleepTimeAndAmountBean.DataBean.SumListBean> beans) {
        sumList = beans;
        xValue.clear();
        yValue.clear();
        value.clear();
        List<String> listx = new ArrayList<>();
        try {
            // A non-empty list keeps only its own entries, and days it lacks fall back to the
            // zeros set below.
            if (beans.size() != 0) {
                //宝宝出生后到明天的天数
                listx = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(DateUtils.getTomorrow()+" 00:00:00"));
                //通过最后一个时间和宝宝出生时间对比，确定集合大小
                valueListSize = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(beans.get(beans.size()-1).time+" 00:00:00")).size();
            } else {
                listx = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday+" 00:00:00"), DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));

                for (int i = 0; i < listx.size(); i++) {//无数据时每天的睡眠时长补为0
                    SleepTimeAndAmountBean.DataBean.SumListBean dataBean = new SleepTimeAndAmountBean.DataBean.SumListBean();
                    dataBean.sleepLong = 0;
                    dataBean.time = listx.get(i);
                    // Padding beans carry only zeros, so the resulting day map matches what the
                    // zero-fill loop alone would give.
                    beans.add(dataBean);
                }
            }
        } catch (Exception e) {
            // Failures are only logged. listx keeps its last assignment, possibly the empty
            // starting list, so the axis may show no days.
            e.printStackTrace();
        }
        for (int j = 0; j < listx.size(); j++) {
            xValue.add(listx.get(j));
            value.put(listx.get(j), 0);
        }
        for (int i = 0; i < beans.size(); i++) {
            String time = beans.get(i).time;
            // Integer division drops the remainder: 150 becomes 2 and 59 becomes 0. A time missing
            // from listx adds a key with no x position, and a repeated time keeps the last value.
            value.put(time, beans.get(i).sleepLong / 60);
        }
        for (int j = 0; j < 13; j++) {
            // Thirteen ticks: 0, 2, 4, up to 24.
            yValue.add(j * 2);
        }
        oneHistogramView.setStartLocation(true);
        oneHistogramView.setValue(value, xValue, yValue);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only after a non-empty refresh. Zeroing the field afterwards makes the next pause
        // skip the reset.
        if(valueListSize!=0) {
            oneHistogramView.setStartLocation(false);//横向移动条移动到起始位
            valueListSize=0;
        }
    }
}
