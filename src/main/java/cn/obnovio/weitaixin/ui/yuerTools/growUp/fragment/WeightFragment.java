/*
 * Plots recorded weights on a WeightView against two sex-specific reference curves, following the
 * same flow as the height page. initData pairs entry i of the shared day and weight lists and
 * keeps only weights strictly between 0 and 20. It saves the kept days under "floatValueWeight"
 * and passes the day-to-weight map to the chart with month and weight axis lists. The handler
 * parses a GET_USERINFO reply and shows a toast when its data list has entries.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnovio.weitaixin.R;
import cn.obnovio.weitaixin.base.BaseFragment;
import cn.obnovio.weitaixin.net.ParserNetsData;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightAndWeightVariables;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.bean.HeightFragmentBean;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.HeightAndWeightConstant;
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.WeightView;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长纪录的体重模块
 */
public class WeightFragment extends BaseFragment {
    private static final int GET_USERINFO = 1;
    private WeightView weightView;
    /**
     * Day-to-weight points; a repeated day keeps only its last weight, while keyValueWeight
     * records that day each time it appears.
     */
    private Map<Float,Float> value = new HashMap<>();
    private  List<Float> keyValueWeight = new ArrayList<>();
    private HeightFragmentBean.DataBean dataBean;
    private HeightFragmentBean heightFragmentBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_weight, container, false);
        weightView = (WeightView) view.findViewById(R.id.weightView);
        return view;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
        List<Float> days = HeightAndWeightVariables.getDays();
        List<Float> weight = HeightAndWeightVariables.getWeight();
        List<Integer> id = HeightAndWeightVariables.getId();
        // Same precondition as the height page: weight and days each need at least id.size()
        // entries.
        if (id!=null) {
            for (int i = 0; i < id.size(); i++) {
                if(weight.get(i)!=null) {
                    if(days.get(i)!=null){
                        // Both ends of the range are excluded: weights 0, 8.5 and 20 at days 5, 90
                        // and 400 keep only 90→8.5.
                        if(weight.get(i)>0f && weight.get(i)<20f) {
                             value.put(days.get(i), weight.get(i));
                             keyValueWeight.add(days.get(i));
                        }
                    }
                }
            }
        }
        SPUtils.putFloListValue(context,"floatValueWeight",keyValueWeight);
        if(value!=null){
            // Reads the same "sexHeight" preference as the height page, so both charts use the
            // same sex choice.
            int sex = SPUtils.getInt(context, "sexHeight", 1);
            weightView.setValue(HeightAndWeightConstant.getMonthList(), HeightAndWeightConstant.getWeightYList(), value, HeightAndWeightConstant.getWeightList(sex, 1), HeightAndWeightConstant.getWeightList(sex, 2));
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_USERINFO) {
                // A null msg.obj becomes the string "null" before checkoutData sees it.
                String obj = "" + msg.obj;
                if (ParserNetsData.checkoutData(context, obj)) {
                    try {
                        String data = ParserNetsData.parser(context, obj);
                        if (!TextUtils.isEmpty(data)) {
                            heightFragmentBean = ParserNetsData.fromJson(data, HeightFragmentBean.class);
                            List<HeightFragmentBean.DataBean> list = heightFragmentBean.getData();
                            if (list != null && list.size() != 0) {
                                ToastUtil.show(getActivity(),"请求成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Sits outside the try block, so the dialog is still dismissed when parsing
                // throws.
                CustomProgress.dismissDia();
            }
        }
    };

    @Override
    public void initHandler() {

    }
}
