/*
 * Holds a server reply with a message, a status and a list of DataBean entries, each with an
 * address, dialog id and URL, integer flags, a title and an abstract, and lets both levels travel
 * in a Parcel. The outer reader and writer handle msg, status, then the list, and the list entries
 * are written and rebuilt through DataBean's own CREATOR, so the two levels must keep matching
 * field orders.
 */
package cn.obnovio.weitaixin.ui.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ADBean implements Parcelable {

    /**
     * Android uses this creator to rebuild ADBean objects and arrays from a Parcel; it simply
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<ADBean> CREATOR = new Parcelable.Creator<ADBean>() {
        public ADBean createFromParcel(Parcel source) {
            return new ADBean(source);
        }

        public ADBean[] newArray(int size) {
            return new ADBean[size];
        }
    };

    private String msg;
    private int status;
    private List<DataBean> data;

    /**
     * Fields are read in the same order writeToParcel writes them (msg, status, data); swapping
     * any two would read bytes into the wrong field.
     */
    protected ADBean(Parcel in) {
        msg = in.readString();
        status = in.readInt();
        // A list written as null by writeTypedList comes back as null here, and an empty list
        // comes back empty.
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msg);
        dest.writeInt(status);
        dest.writeTypedList(data);
    }

    /**
     * Zero means no file descriptors are carried in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One ad entry; besides the parcel constructor it has no constructor, so entries are built
     * only from a Parcel.
     */
    public static class DataBean implements Parcelable {

        private String address;
        /**
         * Stored as an int, separate from the dialogUrl string.
         */
        private int dialogId;
        private String dialogUrl;
        /**
         * isCollect, isShare, openStatus and isOther are plain ints whose meaning is set by the
         * sender; this class only stores them.
         */
        private int isCollect;
        private int isShare;
        private int openStatus;
        private int isOther;
        private String title;
        private String abstractStr;

        /**
         * Reads strings and ints alternately in the exact sequence of writeToParcel below:
         * address, dialogId, dialogUrl, isCollect, isShare, openStatus, isOther, title,
         * abstractStr.
         */
        protected DataBean(Parcel in) {
            address = in.readString();
            dialogId = in.readInt();
            dialogUrl = in.readString();
            isCollect = in.readInt();
            isShare = in.readInt();
            openStatus = in.readInt();
            isOther = in.readInt();
            title = in.readString();
            abstractStr = in.readString();
        }

        /**
         * Used both by Android and by the outer ADBean constructor's createTypedArrayList to
         * rebuild each list element.
         */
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

        public int getIsOther() {
            return isOther;
        }

        public void setIsOther(int isOther) {
            this.isOther = isOther;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDialogId() {
            return dialogId;
        }

        public void setDialogId(int dialogId) {
            this.dialogId = dialogId;
        }

        public String getDialogUrl() {
            return dialogUrl;
        }

        public void setDialogUrl(String dialogUrl) {
            this.dialogUrl = dialogUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public void setAbstractStr(String abstractStr) {
            this.abstractStr = abstractStr;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Any new field must be added at the same place here and in the Parcel constructor,
         * otherwise every later field is read shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(dialogId);
            dest.writeString(dialogUrl);
            dest.writeInt(isCollect);
            dest.writeInt(isShare);
            dest.writeInt(openStatus);
            dest.writeInt(isOther);
            dest.writeString(title);
            dest.writeString(abstractStr);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
