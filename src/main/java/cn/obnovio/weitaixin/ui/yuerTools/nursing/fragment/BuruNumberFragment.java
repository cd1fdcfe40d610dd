/*
 * Feeds a ChartView one daily count for each day from the current baby's birthday up to tomorrow.
 * setData runs from onActivityCreated. It reads the count records from NursingVariables, sets
 * every day to zero in one map and writes each record's dailyCount over its day. It then passes
 * the map, the days and y ticks 0 to 12 to the chart and asks for a redraw. The static
 * valueListSize marks that records were found, and onPause uses it to reset the chart's start
 * location.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLiBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingVariables;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.widget.ChartView;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 哺乳--次数
 * count
 */
public class BuruNumberFragment extends BaseFragment{

    ChartView chartView;
    /**
     * Day strings for the x axis, refilled on each setData call.
     */
    private List<String> xValue=new ArrayList<>();
    private List<Integer> yValue=new ArrayList<>();

    /**
     *  坐标对应值
     */
    private Map<String,Integer> value=new HashMap<>();

    /**
     * Receives the zero records built when beanList is null or empty. The value map is filled from
     * beanList, not from this list, so in that case the chart gets only the zero defaults.
     */
    public ArrayList<NursingJiLiBean.DataBean.CountListBean> countList=new ArrayList<>();

    /**
     * Static and separate from BuruAmountFragment's field of the same name. A nonzero value means
     * the last setData call found records.
     */
    public static int valueListSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before setData runs, because setData reads the baby's birthday through context.
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_buru_number, container, false);
        chartView=(ChartView)view.findViewById(R.id.chartview);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setData();
    }

    private void setData(){


        List<NursingJiLiBean.DataBean.CountListBean> beanList =NursingVariables.getBeanList();
        List<String> dateList = null;

        // One try block covers every branch, so a failure in the date calculation skips the rest
        // of the block, including the log line.
        try {
            if(beanList!=null){

                // Only the last element's time is used, so it is taken as the latest record when
                // sizing valueListSize.
                if (beanList.size() > 0) {
                    //x轴全部数据
                    dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));
                    //出生到最后一条记录的天数
                    valueListSize = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(beanList.get(beanList.size()-1).getTime() +" 00:00:00")).size();
                } else {
                    //x轴全部数据
                    dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));

                    // One zero-count record per day, each stamped with that day's string.
                    for (int i = 0; i < dateList.size(); i++) {
                        NursingJiLiBean.DataBean.CountListBean countListBean = new NursingJiLiBean.DataBean.CountListBean();
                        countListBean.setDailyCount(0);
                        countListBean.setTime(dateList.get(i));
                        countList.add(countListBean);
                    }

                }

            } else {

                //x轴全部数据
                dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                        DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));
                for (int i = 0; i < dateList.size(); i++) {
                    NursingJiLiBean.DataBean.CountListBean countListBean = new NursingJiLiBean.DataBean.CountListBean();
                    countListBean.setDailyCount(0);
                    countListBean.setTime(dateList.get(i));
                    countList.add(countListBean);
                }

            }

            // Logs the full day list at error level under the tag xyz.
            Log.e("xyz","dateList :" + dateList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //坐标数据
        xValue.clear();
        yValue.clear();
        value.clear();
        // Every day starts at zero, so days without a record still get a point.
        for(int i=0;i<dateList.size();i++){
            // The day string is both the x value (the chart labels it "MM-dd") and the map key.
            xValue.add(dateList.get(i));
            value.put(dateList.get(i),0);
        }
        // The null check sits in the loop condition, so a null beanList leaves every day at zero
        // without throwing.
        for(int i=0;beanList!=null&&i<beanList.size();i++){
            // It matches an x-axis key only when time is exactly "yyyy-MM-dd"; otherwise it adds a
            // separate key.
            value.put(beanList.get(i).getTime(),beanList.get(i).getDailyCount());
        }

        //Y轴
        for(int i=0;i<=12;i++){
            // Thirteen ticks, 0 to 12, one per count.
            yValue.add(i);
        }

        chartView.setStartLocation(true);       //设置在曲线从零开始向右绘制

        chartView.setValue(value,xValue,yValue);

        // Requests a redraw so the view draws again with the new values.
        chartView.invalidate();

    }

    @Override
    public void initData() {

    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initHandler() {

    }



    @Override
    public void onPause() {
        super.onPause();
        // Resets only when setData found records, because only the non-empty branch sets
        // valueListSize.
        if(valueListSize!=0){
            chartView.setStartLocation(false);  //离开这个Fragment时重置，以便回来继续从左向右绘制
            valueListSize=0;
        }
    }
}
