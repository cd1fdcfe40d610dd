/*
 * Wraps one blood type string for a picker wheel, which shows it with 型 appended. For example, A
 * becomes A型, and a null value shows as null型.
 */
package cn.obnovio.weitaixin.ui.aurigo.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class MotherBloodType implements IPickerViewData{
    private String motherBloodType;

    public MotherBloodType(String motherBloodType){
        this.motherBloodType = motherBloodType;
    }

    public String getMotherBloodType() {
        return motherBloodType;
    }

    public void setMotherBloodType(String motherBloodType) {
        this.motherBloodType = motherBloodType;
    }

    /**
     * 滚轮显示的文本将调用此方法获取
     */
    @Override
    public String getPickerViewText() {
        return motherBloodType+"型";
    }
}
