/*
 * Draws a chart of daily counts from the current baby's birthday up to tomorrow, using records
 * from ChouChouVariables.getBean(). Each day in that range is first set to 0 in the value map, and
 * then each record's count overwrites the entry for its time. A missing or empty record list is
 * padded with one zero-count record per day. The static valueListSize counts days from the
 * birthday to the last record's date, and onPause uses it to reset the chart's start location.
 */
package cn.obnovio.weitaixin.ui.yuerTools.chouchou;

import android.content.Intent;
import android.view.View;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseActivity;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuBean;
import cn.obnovio.weitaixin.ui.yuerTools.chouchou.widget.spinnerwheel.adapters.ChouChouVariables;
import cn.obnovio.weitaixin.ui.yuerTools.sleep.widget.ChartView;
import cn.obnovio.weitaixin.utils.DateUtils;
import cn.obnovio.weitaixin.utils.SPUtil;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChouchouJiluActivity extends BaseActivity implements View.OnClickListener{
    private ChartView chartView;
    private List<String> xValue = new ArrayList<String>();
    private List<Integer> yValue = new ArrayList<Integer>();
    private Map<String,Integer> value = new HashMap<String,Integer>();
    /**
     * Static, so it is shared by all instances; initData sets it only when records exist, and
     * onPause clears it.
     */
    public static int valueListSize=0;
    @Override
    public void setMyContentView() {
        setContentView(R.layout.activity_yuer_chou_jilu);
        // initData reads the baby's birthday through this context.
        context=this;
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_help).setOnClickListener(this);
        chartView=(ChartView)findViewById(R.id.chartview);
    }

    @Override
    public void initData() {
        List<ChouChouJiLuBean.DataBean> chouchou_bean = ChouChouVariables.getBean();
        List<String> betweenDats = new ArrayList<String>();
         try {
             if (chouchou_bean!=null){
                 if (chouchou_bean.size()>0) {
                     betweenDats=DateUtils.betweenDays(
                             DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday + " 00:00:00"),
                             DateUtils.shitStringToLong(DateUtils.getTomorrow() + " 00:00:00"));
                     // Counts the days from the birthday to the time of the list's last element.
                     valueListSize = DateUtils.betweenDays(
                             DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday + " 00:00:00"),
                             DateUtils.shitStringToLong(chouchou_bean.get(chouchou_bean.size()-1).getTime() + " 00:00:00")).size();

                 }else {
                     betweenDats = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday + " 00:00:00"),
                             DateUtils.shitStringToLong(DateUtils.getTomorrow() + " 00:00:00"));

                     for (int a = 0; a < betweenDats.size(); a++) {
                         ChouChouJiLuBean.DataBean data = new ChouChouJiLuBean.DataBean();
                         data.setDailyCount(0);
                         data.setTime(betweenDats.get(a));
                         chouchou_bean.add(data);
                     }
                 }
            }else {
                 // 没有记录时按每天0次填充
                 chouchou_bean = new ArrayList<ChouChouJiLuBean.DataBean>();
                 betweenDats = DateUtils.betweenDays(DateUtils.shitStringToLong(SPUtil.getCurrentBabyInfo(context).babyBirthday + " 00:00:00"),
                         DateUtils.shitStringToLong(DateUtils.getTomorrow() + " 00:00:00"));
                 for (int a = 0; a < betweenDats.size(); a++) {
                     ChouChouJiLuBean.DataBean data = new ChouChouJiLuBean.DataBean();
                     data.setDailyCount(0);
                     data.setTime(betweenDats.get(a));
                     chouchou_bean.add(data);
                 }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int a=0;a<betweenDats.size();a++) {
            // The x values and keys are "yyyy-MM-dd" days; the chart labels them "MM-dd".
            xValue.add(betweenDats.get(a));
            value.put(betweenDats.get(a), 0);
        }
        for (int a=0;a<chouchou_bean.size();a++){
            // The time matches the keys above only if it is exactly "yyyy-MM-dd"; otherwise it adds
            // a separate key.
            value.put(chouchou_bean.get(a).getTime(), chouchou_bean.get(a).getDailyCount());
        }

        // The Y axis gets 13 labels, 0 through 12 inclusive.
        for (int a=0;a<=12;a++){
            yValue.add(a);
        }
        // Sets the start location to true before the values are passed in; onPause sets it back to
        // false only when valueListSize is nonzero.
        chartView.setStartLocation(true);
        chartView.setValue(value, xValue, yValue);
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.rl_help) {
            // The help page opens only after the event is logged to both analytics services.
            StatService.onEvent(this, "臭臭知识页面", "臭臭知识页面", 1);
            MobclickAgent.onEvent(this, "ChouChou_ZSYM");
            startActivity(new Intent(context,ChouchouHelpActivity.class));
        }
    }
    @Override
    protected  void onPause(){
        super.onPause();
        if (valueListSize!=0){
            chartView.setStartLocation(false);
            valueListSize=0;
        }
    }
}
