/*
 * Service item reply: status and msg wrap a DataBean with an int haveService and four lists of
 * foregift, couplant, goods and rent entries. GoodsBean nests one RelationProductDetailBean and
 * writes it with writeParcelable, which is why that class is Parcelable too. RentBean holds a list
 * of the same detail type. GoodsBean has a setter for every field, and RentBean has one only for
 * isSelect, so those values can change after parsing. ForegiftBean, CouplantBean and
 * RelationProductDetailBean expose getters only.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ServiceItemBean {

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

    public static class DataBean {

        private int haveService;
        private List<ForegiftBean> foregift;
        private List<CouplantBean> couplant;
        private List<GoodsBean> goods;
        private List<RentBean> rent;

        public int getHaveService() {
            return haveService;
        }

        public List<ForegiftBean> getForegift() {
            return foregift;
        }

        public List<CouplantBean> getCouplant() {
            return couplant;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<RentBean> getRent() {
            return rent;
        }

        /**
         * ForegiftBean and CouplantBean have the same three string fields but are separate types,
         * so one cannot be passed where the other is expected.
         */
        public static class ForegiftBean {

            private String id;
            private String name;
            /**
             * price is a String, so any arithmetic on it needs parsing first.
             */
            private String price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class CouplantBean {

            private String id;
            private String name;
            private String price;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Mutable and Parcelable, so a goods entry can travel in an Intent or Bundle with its
         * count, type, send flag and nested product.
         */
        public static class GoodsBean implements Parcelable {

            private String id;
            private String name;
            private String price;
            private int count;
            private int type;
            private boolean send;
            /**
             * Travels nested inside this entry's parcel through writeParcelable and
             * readParcelable.
             */
            private RelationProductDetailBean bean;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isSend() {
                return send;
            }

            public void setSend(boolean send) {
                this.send = send;
            }

            public RelationProductDetailBean getBean() {
                return bean;
            }

            public void setBean(RelationProductDetailBean bean) {
                this.bean = bean;
            }

            public GoodsBean() {
            }

            /**
             * Mirrors writeToParcel: three strings, two ints, one byte and then the nested
             * parcelable. Any change must be made in both places in the same order.
             */
            protected GoodsBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.price = in.readString();
                this.count = in.readInt();
                this.type = in.readInt();
                // send is stored as a single byte, 1 for true and 0 for false. Any non-zero byte
                // reads back as true.
                this.send = in.readByte() != 0;
                // The class loader of RelationProductDetailBean lets readParcelable find that
                // class's CREATOR. It returns null when a null bean was written.
                this.bean = in.readParcelable(RelationProductDetailBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.price);
                dest.writeInt(this.count);
                dest.writeInt(this.type);
                dest.writeByte(this.send ? (byte) 1 : (byte) 0);
                // Passes the caller's flags on, so the nested bean is written with the same flags.
                dest.writeParcelable(this.bean, flags);
            }

            public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
                @Override
                public GoodsBean createFromParcel(Parcel source) {
                    return new GoodsBean(source);
                }

                @Override
                public GoodsBean[] newArray(int size) {
                    return new GoodsBean[size];
                }
            };
        }

        public static class RentBean {

            private String id;
            private String name;
            private String price;
            private String transportPrice;
            /**
             * The only RentBean field with a setter, so a selection can be marked on an entry
             * after parsing.
             */
            private boolean isSelect;
            /**
             * Shares its element type with GoodsBean.bean, so one detail object can be placed on a
             * GoodsBean and then parcelled with it.
             */
            private List<RelationProductDetailBean> relationProductDetail;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTransportPrice() {
                return transportPrice;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public List<RelationProductDetailBean> getRelationProductDetail() {
                return relationProductDetail;
            }
        }

        /**
         * Parcelable so that it can be written inside a GoodsBean parcel. Outside the Parcel
         * constructor, its fields are read-only.
         */
        public static class RelationProductDetailBean implements Parcelable {

            private String idX;
            private String title;
            private int discountNum;

            public String getIdX() {
                return idX;
            }

            public String getTitle() {
                return title;
            }

            public int getDiscountNum() {
                return discountNum;
            }

            public RelationProductDetailBean() {
            }

            /**
             * Reads idX, title and discountNum in the order writeToParcel writes them.
             */
            protected RelationProductDetailBean(Parcel in) {
                this.idX = in.readString();
                this.title = in.readString();
                this.discountNum = in.readInt();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.idX);
                dest.writeString(this.title);
                dest.writeInt(this.discountNum);
            }

            /**
             * readParcelable in GoodsBean reaches this factory through the class loader it is
             * given.
             */
            public static final Creator<RelationProductDetailBean> CREATOR = new Creator<RelationProductDetailBean>() {
                @Override
                public RelationProductDetailBean createFromParcel(Parcel source) {
                    return new RelationProductDetailBean(source);
                }

                @Override
                public RelationProductDetailBean[] newArray(int size) {
                    return new RelationProductDetailBean[size];
                }
            };
        }
    }
}
