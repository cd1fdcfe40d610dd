/*
 * Serializable holder for one set of monitoring readings: integer lists for the first and second
 * fetal heart rate, automatic and manual fetal movement and contractions, plus a twins flag. The
 * setters store the given list references and the getters return them unchanged, so each list
 * stays null until set.
 */
package cn.obnovio.weitaixin.db;

import java.io.Serializable;
import java.util.List;

public class TutelagePackageData implements Serializable{
    //胎儿一心率
    private List<Integer> fhr1;
    //胎儿二心率
    private List<Integer> fhr2;
    //自动胎动
    private List<Integer> taidong_auto;
    //手动胎动
    private List<Integer> taidong;
    //宫缩
    private List<Integer> toco;
    //双胞胎
    private boolean  twins;


    public List<Integer> getFhr2() {
        return fhr2;
    }

    public void setFhr2(List<Integer> fhr2) {
        this.fhr2 = fhr2;
    }

    public List<Integer> getFhr1() {
        return fhr1;
    }

    public void setFhr1(List<Integer> fhr1) {
        this.fhr1 = fhr1;
    }

    public List<Integer> getTaidong_auto() {
        return taidong_auto;
    }

    public void setTaidong_auto(List<Integer> taidong_auto) {
        this.taidong_auto = taidong_auto;
    }

    public List<Integer> getTaidong() {
        return taidong;
    }

    public void setTaidong(List<Integer> taidong) {
        this.taidong = taidong;
    }

    @Override
    public String toString() {
        // Prints twins first and then every list, including toco, using each list's own toString,
        // so unset lists show as "null".
        return "TutelagePackageData{" +
                "twins=" + twins +
                ", fhr2=" + fhr2 +
                ", fhr1=" + fhr1 +
                ", taidong_auto=" + taidong_auto +
                ", taidong=" + taidong +
                ", toco=" + toco +
                '}';
    }

    public boolean isTwins() {
        return twins;
    }

    public void setTwins(boolean twins) {
        this.twins = twins;
    }

    public List<Integer> getToco() {
        return toco;
    }

    public void setToco(List<Integer> toco) {
        this.toco = toco;
    }

    /**
     * Fixed serialization version, so serialized instances stay readable as long as this value is
     * unchanged.
     */
    private static final long serialVersionUID = 8748107821109371678L;
}
