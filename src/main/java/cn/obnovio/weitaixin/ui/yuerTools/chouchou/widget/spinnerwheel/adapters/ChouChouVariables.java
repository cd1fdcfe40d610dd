package cn.obnovio.weitaixin.ui.yuerTools.chouchou.widget.spinnerwheel.adapters;

import java.util.List;

import cn.obnovio.weitaixin.ui.yuerTools.chouchou.bean.ChouChouJiLuBean;

/**
 * Static holder that passes the stool daily counts between the calendar, the baby tools hub and
 * the chart screen. Each getter returns null until its setter has run.
 */
public class ChouChouVariables {

    private static List<ChouChouJiLuBean.DataBean> bean;
    private static List<String> weeks;
    private static List<Integer> values;

    public static List<ChouChouJiLuBean.DataBean> getBean() {
        return bean;
    }

    public static void setBean(List<ChouChouJiLuBean.DataBean> bean) {
        ChouChouVariables.bean = bean;
    }

    public static void setWeeks(List<String> weeks) {
        ChouChouVariables.weeks = weeks;
    }

    public static void setValues(List<Integer> values) {
        ChouChouVariables.values = values;
    }
}
