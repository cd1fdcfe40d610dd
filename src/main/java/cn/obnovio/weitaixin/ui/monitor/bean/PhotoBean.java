/*
 * Parcelable holder for a url and a choose flag, so it can be passed through Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 照片的url bean
 */
public class PhotoBean implements Parcelable {
    String url;
    boolean isChoose;

    /**
     * Reads url first and then a byte that counts as true for any nonzero value, mirroring the
     * order used by writeToParcel.
     */
    protected PhotoBean(Parcel in) {
        url = in.readString();
        isChoose = in.readByte() != 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    public PhotoBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // Stores the flag as the byte 1 for true and 0 for false.
        dest.writeByte((byte) (isChoose ? 1 : 0));
    }
}
