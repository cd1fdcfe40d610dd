/*
 * Keeps nursing chart data in static fields so that the chart fragments can read lists stored
 * elsewhere without having them passed in. Each setter stores the reference it is given, and each
 * getter returns that same object, so a change made through one reader is seen by all of them.
 * Every field starts null and stays null until its setter runs.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

import java.util.List;

public class NursingVariables {

    private static List<Integer> countList;
    /**
     * Public as well as reachable through getSumerList. When this list is set but empty,
     * BuruAmountFragment appends zero records to this same list object.
     */
    public static List<NursingJiLiBean.DataBean.SumListBean> sumerList;
    /**
     * BuruNumberFragment reads this through getBeanList. A null or empty list makes that chart
     * show zero for every day.
     */
    public static List<NursingJiLiBean.DataBean.CountListBean> beanList;

    private static List<String> countTime;
    private static List<String> sumTime;

    public static List<Integer> getCountList() {
        return countList;
    }

    public static void setCountList(List<Integer> countList) {
        NursingVariables.countList = countList;
    }

    public static List<NursingJiLiBean.DataBean.SumListBean> getSumerList() {
        return sumerList;
    }

    public static void setSumerList(List<NursingJiLiBean.DataBean.SumListBean> sumerList) {
        NursingVariables.sumerList = sumerList;
    }

    public static List<NursingJiLiBean.DataBean.CountListBean> getBeanList() {
        return beanList;
    }

    public static void setBeanList(List<NursingJiLiBean.DataBean.CountListBean> beanList) {
        NursingVariables.beanList = beanList;
    }


    public static List<String> getCountTime() {
        return countTime;
    }

    public static void setCountTime(List<String> countTime) {
        NursingVariables.countTime = countTime;
    }

    public static List<String> getSumTime() {
        return sumTime;
    }

    public static void setSumTime(List<String> sumTime) {
        NursingVariables.sumTime = sumTime;
    }


    /**
     * Per-day integer lists; like the lists above, they are static and so live as long as the
     * class does.
     */
    private static List<Integer> dailyCount;
    private static List<Integer> powderSum;
    private static List<Integer> bottleSum;

    public static List<Integer> getDailyCount() {
        return dailyCount;
    }

    public static void setDailyCount(List<Integer> dailyCount) {
        NursingVariables.dailyCount = dailyCount;
    }

    public static List<Integer> getPowderSum() {
        return powderSum;
    }

    public static void setPowderSum(List<Integer> powderSum) {
        NursingVariables.powderSum = powderSum;
    }

    public static List<Integer> getBottleSum() {
        return bottleSum;
    }

    public static void setBottleSum(List<Integer> bottleSum) {
        NursingVariables.bottleSum = bottleSum;
    }
}
