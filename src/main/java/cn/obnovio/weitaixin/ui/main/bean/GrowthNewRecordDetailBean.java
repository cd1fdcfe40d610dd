/*
 * Adds to the BaseResultBean fields one comment entry of the growth record type as data.
 */
package cn.obnovio.weitaixin.ui.main.bean;

public class GrowthNewRecordDetailBean extends BaseResultBean {
    private GrowthRecordInfoBean.CommentListBean data;

    public GrowthRecordInfoBean.CommentListBean getData() {
        return data;
    }

    public void setData(GrowthRecordInfoBean.CommentListBean data) {
        this.data = data;
    }


}
