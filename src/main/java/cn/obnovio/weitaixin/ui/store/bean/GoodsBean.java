/*
 * Models one line of goods: product detail id, name, image URL, price string and integer amount.
 * Every field has a setter. It is Parcelable, so instances can be passed between components. The
 * parcel layout is four strings followed by an int, in the same order on write and read.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {

    private String productDetailId;
    private String name;
    private String imageUrl;
    /**
     * A string, shown verbatim elsewhere, so its formatting is whatever was stored.
     */
    private String price;
    /**
     * Primitive int defaulting to 0.
     */
    private int amount;

    public String getProductDetailId() {
        return productDetailId;
    }

    public void setProductDetailId(String productDetailId) {
        this.productDetailId = productDetailId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public GoodsBean() {
    }

    /**
     * Reads in the same order as writeToParcel; reordering either side puts, for example, the name
     * into productDetailId.
     */
    protected GoodsBean(Parcel in) {
        this.productDetailId = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readString();
        this.amount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productDetailId);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.price);
        dest.writeInt(this.amount);
    }

    /**
     * Required static CREATOR; createFromParcel uses the protected Parcel constructor.
     */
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
