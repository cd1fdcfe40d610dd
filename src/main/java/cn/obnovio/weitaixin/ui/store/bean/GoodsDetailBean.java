/*
 * Response model whose DataBean holds display text, two image URLs and a list of ProductPlansBean.
 * Both nested classes are Parcelable. DataBean writes the plans with writeTypedList and reads them
 * with createTypedArrayList(ProductPlansBean.CREATOR), so the plans travel inside the detail
 * parcel. ProductPlansBean.isSelected is the one mutable field, so plan selection is held in the
 * plan objects.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GoodsDetailBean {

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
        private String imageUrl;
        private String desImageUrl;
        private String priceDescription;
        /**
         * Can stay null when unset; readers must check before iterating.
         */
        private List<ProductPlansBean> productPlans;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDesImageUrl() {
            return desImageUrl;
        }

        public String getPriceDescription() {
            return priceDescription;
        }

        public List<ProductPlansBean> getProductPlans() {
            return productPlans;
        }

        public DataBean() {
        }

        /**
         * Five strings then the typed list, matching writeToParcel; the list must come last on
         * both sides.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.desImageUrl = in.readString();
            this.priceDescription = in.readString();
            // A null list written by writeTypedList comes back as null, not as an empty list.
            this.productPlans = in.createTypedArrayList(ProductPlansBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeString(this.desImageUrl);
            dest.writeString(this.priceDescription);
            // Serializes every plan through its own writeToParcel, so a plan field added without
            // updating ProductPlansBean's parcel code is lost here.
            dest.writeTypedList(this.productPlans);
        }

        /**
         * Required static CREATOR for DataBean; createFromParcel calls the protected Parcel
         * constructor.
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

        /**
         * One purchasable plan. The boxed id can be null, and isSelected records whether the user
         * picked this plan.
         */
        public static class ProductPlansBean implements Parcelable {

            /**
             * Boxed Integer so an absent id stays null instead of becoming 0 at storage time.
             */
            private Integer id;
            private String title;
            private String description;
            private String realPrice;
            private String thumbImg;
            private boolean isSelected;

            // int, so callers comparing it with Integer.valueOf(...) compare values, not boxes
            public int getId() {
                // Unboxing a null Integer would throw NullPointerException, so null maps to 0,
                // while an id of 42 returns 42.
                return id == null ? 0 : id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public String getThumbImg() {
                return thumbImg;
            }

            /**
             * Getter named isIsSelected; the field itself is isSelected.
             */
            public boolean isIsSelected() {
                return isSelected;
            }

            public void setIsSelected(boolean isSelected) {
                this.isSelected = isSelected;
            }

            public ProductPlansBean() {
            }

            protected ProductPlansBean(Parcel in) {
                // readValue pairs with writeValue, which writes a type tag, so a null id survives
                // the round trip as null where writeInt could not store it.
                this.id = (Integer) in.readValue(Integer.class.getClassLoader());
                this.title = in.readString();
                this.description = in.readString();
                this.realPrice = in.readString();
                this.thumbImg = in.readString();
                // Stored as one byte: 1 for true, 0 for false; any nonzero byte reads back as
                // true.
                this.isSelected = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeValue(this.id);
                dest.writeString(this.title);
                dest.writeString(this.description);
                dest.writeString(this.realPrice);
                dest.writeString(this.thumbImg);
                // The byte written here must stay the last value, matching the read order in the
                // Parcel constructor.
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            }

            public static final Creator<ProductPlansBean> CREATOR = new Creator<ProductPlansBean>() {
                @Override
                public ProductPlansBean createFromParcel(Parcel source) {
                    return new ProductPlansBean(source);
                }

                @Override
                public ProductPlansBean[] newArray(int size) {
                    return new ProductPlansBean[size];
                }
            };
        }
    }
}
