/*
 * Holds one chart point as an integer age paired with a double value; both are zero until set.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

public class ChartBean {
    private int age;
    private double val;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }
}
