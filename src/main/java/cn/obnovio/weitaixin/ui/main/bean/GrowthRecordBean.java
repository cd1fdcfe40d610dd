/*
 * Adds to the BaseResultBean fields a list of growth record entries, which stays null unless set.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import java.util.List;

public class GrowthRecordBean extends BaseResultBean {

    private List<GrowthRecordDataBean> data;

    public List<GrowthRecordDataBean> getData() {
        return data;
    }

    public void setData(List<GrowthRecordDataBean> data) {
        this.data = data;
    }
}
