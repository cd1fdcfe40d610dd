/*
 * Builds the data for a TwoHistogramView that shows daily bottle and powder amounts for each day
 * from the current baby's birthday up to tomorrow. setData runs from onActivityCreated, after
 * onCreateView has found the view. It reads the sum records from NursingVariables and builds the
 * day list for the x axis. It sets every day to zero in two maps, writes each record's bottle and
 * powder values over those zeros by day key, and then hands both maps to the view. The static
 * valueListSize is set only when records exist, and onPause uses it to turn the view's start
 * location off.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingJiLiBean;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.bean.NursingVariables;
import cn.obnovio.weitaixin.ui.yuerTools.nursing.widget.TwoHistogramView;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 哺乳--量
 * bottleSum
 * powderSum
 */
public class BuruAmountFragment extends BaseFragment {

    private NursingJiLiBean nursingJiLiBean;
    private TwoHistogramView twoHistogramView;

    /**
     * Day strings for the x axis, refilled on each setData call.
     */
    private List<String> xValue=new ArrayList<>();
    /**
     * Y-axis ticks, refilled on each setData call.
     */
    private List<Integer> yValue=new ArrayList<>();

    /**
     *  坐标对应值
     */
    private Map<String,Integer> value=new HashMap<>();
    /**
     * Powder value per day, keyed like value, which holds the bottle value per day.
     */
    private Map<String,Integer> value2=new HashMap<>();

    public ArrayList<NursingJiLiBean.DataBean.SumListBean> sumList;

    /**
     * Static, so every instance of this fragment shares it. A nonzero value means the last setData
     * call found records.
     */
    public static int valueListSize = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored before setData runs, because setData reads the baby's birthday through context.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_yuer_buru_amount, container, false);
        twoHistogramView=(TwoHistogramView)rootView.findViewById(R.id.chartview);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so twoHistogramView is already set when setData uses it.
        setData();
    }

    private void setData(){

        List<Integer> bottleSum = NursingVariables.getBottleSum();
        List<Integer> powderSum = NursingVariables.getPowderSum();

        List<String> sumTime =NursingVariables.getSumTime();
        List<String> dateList = null;
        List<NursingJiLiBean.DataBean.SumListBean> list= new ArrayList<>();

        // After this check, list is never null: it is either the shared list or the fresh empty
        // one.
        if (NursingVariables.getSumerList() !=null){
            list= NursingVariables.getSumerList();
        }

        if (list != null) {

            if (list.size() > 0) {
                // Only the last element's time is used, so it is taken as the latest record.
                // valueListSize becomes the number of days betweenDays returns from birth to that
                // record's day.
                try {
                    //x轴全部数据
                    dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));
                    //出生到最后一条记录的天数
                    valueListSize = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(getActivity()).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(list.get(list.size()-1).getTime() +" 00:00:00")).size();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //x轴全部数据
                try {
                    dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                            DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));

                    // Adds one zero record per day. Here list is the shared NursingVariables list
                    // whenever one was set, so these records are added to that list too.
                    for (int i = 0; i < dateList.size(); i++) {
                        NursingJiLiBean.DataBean.SumListBean sumListBean = new NursingJiLiBean.DataBean.SumListBean();
                        sumListBean.setBottleSum(0);
                        sumListBean.setPowderSum(0);
                        sumListBean.setTime(dateList.get(i));
                        list.add(sumListBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else {

            try {
                //x轴全部数据
                dateList = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday +" 00:00:00"),
                        DateUtils.shitStringToLong(DateUtils.getTomorrow() +" 00:00:00"));
                for (int i = 0; i < dateList.size(); i++) {
                    NursingJiLiBean.DataBean.SumListBean sumListBean = new NursingJiLiBean.DataBean.SumListBean();
                    sumListBean.setBottleSum(0);
                    sumListBean.setPowderSum(0);
                    sumListBean.setTime(dateList.get(i));
                    list.add(sumListBean);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }



        //坐标数据
        xValue.clear();
        yValue.clear();
        value.clear();
        value2.clear();
        for(int i=0;i<dateList.size();i++){
            // The day string is both the x value (the chart labels it "MM-dd") and the map key.
            xValue.add(dateList.get(i));
            value.put(dateList.get(i),0);
            value2.put(dateList.get(i),0);
        }

        //bottleSum
        for(int i=0;i<list.size();i++){
            // Puts the record value over the zero default. A record whose day is not on the x
            // axis still adds its own key.
            value.put(list.get(i).getTime().substring(0,10),list.get(i).getBottleSum());
        }

        //powderSum
        for(int i=0;i<list.size();i++){
            // Uses the same keying as the bottle loop. Because of substring(0,10), each time must
            // be at least ten characters, and a longer time is cut to its first ten.
            value2.put(list.get(i).getTime().substring(0,10),list.get(i).getPowderSum());
        }

        //Y轴
        for(int i=0;i<13;i++){
            // Thirteen ticks: 0, 30, 60 and so on up to 360.
            yValue.add(i*30);
        }
        // The start location is turned on before the values are set, and onPause turns it off
        // again.
        twoHistogramView.setStartLocation(true);
        // The view receives both maps, the x days and the y ticks in one call. value is the bottle
        // series and value2 the powder series.
        twoHistogramView.setValue(value,value2,xValue,yValue);

    }


    /**
     * Left empty; this fragment does all of its setup in onCreateView and setData.
     */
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

        // Resets only when setData found records, because only that branch sets valueListSize.
        if(valueListSize!=0){
            twoHistogramView.setStartLocation(false);
            valueListSize=0;
        }
    }
}
