/*
 * Holds one day's sum record: a time string plus two int totals, powderSum and bottleSum. Each is
 * read and written through a plain getter and setter with no checks, so the defaults are zero and
 * null.
 */
package cn.obnovio.weitaixin.ui.yuerTools.nursing.bean;

public class NursingJiLuSumListParentBean {
    private int powderSum;
    private String time;
    private int bottleSum;

    public int getPowderSum() {
        return powderSum;
    }

    public void setPowderSum(int powderSum) {
        this.powderSum = powderSum;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBottleSum() {
        return bottleSum;
    }

    public void setBottleSum(int bottleSum) {
        this.bottleSum = bottleSum;
    }
}
