/*
 * Holds the timetable reply: status and msg wrap a list of DataBean rows, one per scheduled check.
 * DataBean is Parcelable so that one row can be put into an Intent. Its Parcel constructor and
 * writeToParcel must handle the same six fields in the same order and with the same types, or a
 * read shifts every later field onto the wrong value.
 */
package cn.obnovio.weitaixin.ui.antenatalcare.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Antenatal check timetable (NEW_GET_TIMELIST_DATA); status 1 means success, msg may carry a notice.
 * A DataBean travels to AntenatalCareDetailActivity as the "DATA" parcelable.
 */
public class AntenatalCareTimeListModel {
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
        private String ptTitle;
        private String ptTime;
        private String ptWeek;
        private String ptKeyOption;
        private int ptState;

        /**
         * The empty constructor leaves the ints at 0 and the strings null; after that, only ptTime
         * can be set, through setPtTime.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            ptTitle = in.readString();
            ptTime = in.readString();
            ptWeek = in.readString();
            ptKeyOption = in.readString();
            ptState = in.readInt();
        }

        public int getId() {
            return id;
        }

        public String getPtTitle() {
            return ptTitle;
        }

        public String getPtTime() {
            return ptTime;
        }

        /**
         * ptTime is the only field with a setter, so it is the only value a caller can change once
         * a row exists.
         */
        public void setPtTime(String ptTime) {
            this.ptTime = ptTime;
        }

        public String getPtWeek() {
            return ptWeek;
        }

        public String getPtKeyOption() {
            return ptKeyOption;
        }

        public int getPtState() {
            return ptState;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, so the parcel carries no special
            // objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is id, title, time, week, key option, state. A new field must be
            // added at the same position in the Parcel constructor.
            dest.writeInt(id);
            dest.writeString(ptTitle);
            dest.writeString(ptTime);
            dest.writeString(ptWeek);
            dest.writeString(ptKeyOption);
            dest.writeInt(ptState);
        }

        /**
         * CREATOR is the static field the Parcelable contract looks up to rebuild rows. newArray
         * only sizes the array, and its slots stay null.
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
    }
}
