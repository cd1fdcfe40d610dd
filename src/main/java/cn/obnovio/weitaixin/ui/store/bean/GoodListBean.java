/*
 * Wraps a list of GoodsBean so it can be written to and rebuilt from a Parcel. The list is the
 * only thing written, and the Parcel constructor rebuilds it with GoodsBean.CREATOR, so both sides
 * must stay in step.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodListBean implements Parcelable {
    /**
     * List<GoodsBean>  data
     */
    private List<GoodsBean> data;

    public GoodListBean() {
    }

    public List<GoodsBean> getData() {
        return data;
    }

    public void setData(List<GoodsBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null, so null survives the round trip.
        dest.writeTypedList(this.data);
    }

    protected GoodListBean(Parcel in) {
        this.data = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<GoodListBean> CREATOR = new Creator<GoodListBean>() {
        @Override
        public GoodListBean createFromParcel(Parcel source) {
            return new GoodListBean(source);
        }

        @Override
        public GoodListBean[] newArray(int size) {
            return new GoodListBean[size];
        }
    };
}
