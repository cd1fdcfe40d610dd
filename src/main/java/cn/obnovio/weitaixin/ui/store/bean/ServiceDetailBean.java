/*
 * Service detail reply: status and msg wrap a DataBean holding display texts, image links and two
 * string lists. DataBean is Parcelable, so Android can carry it in an Intent or Bundle. Its Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR is the
 * factory Android calls to rebuild it.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ServiceDetailBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String name;
        private String description;
        private String agreement;
        private String hdContent;
        private String hdDetail;
        private String hdHead;
        private String hdtitle;
        private String imageUrl;
        private String thumbImg;
        private String priceDescription;
        private List<String> itemDetail;
        private List<String> items;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getAgreement() {
            return agreement;
        }

        public String getHdContent() {
            return hdContent;
        }

        public String getHdDetail() {
            return hdDetail;
        }

        public String getHdHead() {
            return hdHead;
        }

        public String getHdtitle() {
            return hdtitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getThumbImg() {
            return thumbImg;
        }

        public String getPriceDescription() {
            return priceDescription;
        }

        public List<String> getItemDetail() {
            return itemDetail;
        }

        public List<String> getItems() {
            return items;
        }

        public DataBean() {
        }

        /**
         * Reads ten strings and then two string lists. The order must match writeToParcel field
         * for field; if one step is out of place, every later value lands in the wrong field.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
            this.agreement = in.readString();
            this.hdContent = in.readString();
            this.hdDetail = in.readString();
            this.hdHead = in.readString();
            this.hdtitle = in.readString();
            this.imageUrl = in.readString();
            this.thumbImg = in.readString();
            this.priceDescription = in.readString();
            // createStringArrayList returns null when writeStringList was given a null list, so
            // both lists can still be null after unparcelling.
            this.itemDetail = in.createStringArrayList();
            this.items = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the same order the Parcel constructor reads them. A new field has to be
         * added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.agreement);
            dest.writeString(this.hdContent);
            dest.writeString(this.hdDetail);
            dest.writeString(this.hdHead);
            dest.writeString(this.hdtitle);
            dest.writeString(this.imageUrl);
            dest.writeString(this.thumbImg);
            dest.writeString(this.priceDescription);
            dest.writeStringList(this.itemDetail);
            dest.writeStringList(this.items);
        }

        /**
         * Android looks this field up by the name CREATOR to rebuild single objects and arrays
         * from a Parcel, so it must stay public static final.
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
