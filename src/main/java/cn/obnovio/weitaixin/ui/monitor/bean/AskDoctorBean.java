/*
 * Makes an ask-a-doctor reply Parcelable: a status, a msg and a nested DataBean with a result
 * code, message, online flag, balance and usage counts, and description texts. Each type writes
 * its fields in writeToParcel and reads them back in the same order in its Parcel constructor.
 * Android rebuilds each type through its CREATOR, and the outer bean rebuilds its DataBean through
 * DataBean's own CREATOR.
 */
package cn.obnovio.weitaixin.ui.monitor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the ask-a-doctor request for a monitoring record. It is handed to AxkResultActivity
 * as the Parcelable "data" extra.
 */
public class AskDoctorBean implements Parcelable {

    private int status;
    private String msg;
    private DataBean data;

    public AskDoctorBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, parcelable. A new field must
     * be added to both in step, or every later value is read from the wrong position.
     */
    protected AskDoctorBean(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        // DataBean's class loader is passed so its CREATOR can be found; a null data written by
        // writeParcelable comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<AskDoctorBean> CREATOR = new Creator<AskDoctorBean>() {
        @Override
        public AskDoctorBean createFromParcel(Parcel in) {
            return new AskDoctorBean(in);
        }

        @Override
        public AskDoctorBean[] newArray(int size) {
            return new AskDoctorBean[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
        // flags are passed through to the nested bean.
        dest.writeParcelable(data, flags);
    }

    public static class DataBean implements Parcelable {

        /** 200 when the question was sent */
        private int code;
        private String message;
        /** 0: the hospital has no doctor online */
        private int online;
        /**
         * balanceNum is an int while usedNum is a string, so they are parceled with writeInt and
         * writeString respectively.
         */
        private int balanceNum;
        private String usedNum;
        private String askNumDes;
        private String addTypeDes;

        public DataBean() {
        }

        /**
         * Seven reads match the seven writes in writeToParcel, three ints and four strings
         * interleaved; a read out of order returns wrong values instead of failing.
         */
        protected DataBean(Parcel in) {
            code = in.readInt();
            message = in.readString();
            online = in.readInt();
            balanceNum = in.readInt();
            usedNum = in.readString();
            askNumDes = in.readString();
            addTypeDes = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public int getOnline() {
            return online;
        }

        public int getBalanceNum() {
            return balanceNum;
        }

        public String getUsedNum() {
            return usedNum;
        }

        public String getAskNumDes() {
            return askNumDes;
        }

        public String getAddTypeDes() {
            return addTypeDes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(code);
            dest.writeString(message);
            dest.writeInt(online);
            dest.writeInt(balanceNum);
            dest.writeString(usedNum);
            dest.writeString(askNumDes);
            dest.writeString(addTypeDes);
        }
    }
}
