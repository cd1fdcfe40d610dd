/*
 * Plots recorded heights on a HeightView against two sex-specific reference curves. initData pairs
 * entry i of the shared day and height lists into a day-to-height map, skipping null values and
 * zero heights. It saves the kept days to preferences under "floatValue" and hands the map to the
 * chart, together with month and height axis lists from HeightAndWeightConstant. The handler
 * parses a GET_USERINFO reply and shows a toast when the reply's data list is not empty.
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
import cn.obnovio.weitaixin.ui.yuerTools.growUp.widget.HeightView;
import cn.obnovio.weitaixin.utils.SPUtils;
import cn.obnovio.weitaixin.utils.ToastUtil;
import cn.obnovio.weitaixin.widget.CustomProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成长记录的身高页面
 */
public class HeightFragment extends BaseFragment {
    private static final int GET_USERINFO = 1;
    private HeightView heightView;
    /**
     * Day-to-height points for the chart; if a day repeats, only the last height is kept.
     */
    private Map<Float,Float> value = new HashMap<>();
    /**
     * Kept days in list order, including repeats, saved to preferences after the loop.
     */
    private  List<Float> keyValue = new ArrayList<>();
    private HeightFragmentBean.DataBean dataBean;
    private HeightFragmentBean heightFragmentBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_yuer_height, container, false);
        heightView = (HeightView) view.findViewById(R.id.heightView);
        return view;
    }

    @Override
    public void setMyContentView() {

    }

    @Override
    public void initData() {
        List<Float> days = HeightAndWeightVariables.getDays();
        List<Float> height = HeightAndWeightVariables.getHeight();
        List<Integer> id = HeightAndWeightVariables.getId();
        // With no id list there are no records and the chart gets an empty map; otherwise height
        // and days must each hold at least id.size() entries or get throws.
        if (id!=null) {
            for (int i = 0; i < id.size(); i++) {
                if(height.get(i)!=null) {
                    if(days.get(i)!=null){
                        // Only an exact zero is dropped: heights 0 and 65.5 at days 10 and 60 keep
                        // just 60→65.5.
                        if(height.get(i)!=0) {
                             value.put(days.get(i), height.get(i));
                             keyValue.add(days.get(i));
                        }
                    }
                }
            }
        }
        SPUtils.putFloListValue(context,"floatValue",keyValue);

        if(value!=null){
            // Sex comes from the "sexHeight" preference, default 1, and selects the two reference
            // lists passed as getHeightList(sex, 1) and getHeightList(sex, 2).
            int sex = SPUtils.getInt(context, "sexHeight", 1);
            heightView.setValue(HeightAndWeightConstant.getMonthList(), HeightAndWeightConstant.getHeightYList(), value, HeightAndWeightConstant.getHeightList(sex, 1), HeightAndWeightConstant.getHeightList(sex, 2));
        }
    }

    private void getDayData(){
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_USERINFO) {
                // The concatenation turns a null msg.obj into the text "null" rather than passing
                // null to the parser.
                String obj = "" + msg.obj;
                if (ParserNetsData.checkoutData(context, obj)) {
                    try {
                        String data = ParserNetsData.parser(context, obj);
                        if (!TextUtils.isEmpty(data)) {
                            heightFragmentBean = ParserNetsData.fromJson(data, HeightFragmentBean.class);
                            List<HeightFragmentBean.DataBean> list = heightFragmentBean.getData();
                            if (list== null ||list.size() == 0) {
                                //未获取到数据
                            } else {
                                //成功获取到是数据
                                ToastUtil.show(getActivity(),"请求成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The progress dialog is dismissed for every GET_USERINFO message that gets this
                // far, whether or not the check, parse or data succeeded.
                CustomProgress.dismissDia();
            }
        }
    };

    @Override
    public void initHandler() {

    }
}
