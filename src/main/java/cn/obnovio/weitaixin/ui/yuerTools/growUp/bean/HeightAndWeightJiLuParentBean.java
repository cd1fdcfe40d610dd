/*
 * Holds one growth record and, unlike the reply beans, has setters so it can be filled in code.
 * days is a float so a fractional day count survives, while height stays a string that callers
 * must parse.
 */
package cn.obnovio.weitaixin.ui.yuerTools.growUp.bean;

/**
 * One growth record: days since birth, height and record id.
 */
public class HeightAndWeightJiLuParentBean {
    private String id;
    private float days;
    private String height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getDays() {
        return days;
    }

    public void setDays(float days) {
        this.days = days;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
