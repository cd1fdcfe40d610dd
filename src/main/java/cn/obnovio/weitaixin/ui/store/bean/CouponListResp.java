/*
 * Response model carrying a status, a message and a list of coupons. The coupon DataBean is
 * Parcelable, so a single coupon can be placed in an Intent or Bundle and rebuilt on the other
 * side. The Parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * int, String, String, long, int. Changing one sequence without the other shifts every later
 * field.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class CouponListResp {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private int id;
        private String amount;
        private String coupon_name;
        /**
         * A long, written with writeLong and read with readLong; switching either side to an int
         * call would misalign the fields after it.
         */
        private long func_end_time;
        private int type_id;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public long getFunc_end_time() {
            return func_end_time;
        }

        public int getType_id() {
            return type_id;
        }

        /**
         * The no-argument constructor lets the bean be created without a Parcel; the Parcel
         * constructor below is used only by CREATOR.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.id = in.readInt();
            this.amount = in.readString();
            this.coupon_name = in.readString();
            this.func_end_time = in.readLong();
            this.type_id = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.amount);
            dest.writeString(this.coupon_name);
            dest.writeLong(this.func_end_time);
            dest.writeInt(this.type_id);
        }

        /**
         * Parcelable requires a public static field named CREATOR; createFromParcel delegates to
         * the Parcel constructor and newArray only allocates.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
