/*
 * Carries the choices and prices of one service order as fifteen String fields, and implements
 * Parcelable so the whole set can be written to a Parcel and rebuilt from it. writeToParcel and
 * the Parcel constructor move the fields in one fixed order, and CREATOR is what Android uses to
 * rebuild an instance from that Parcel. Prices, ids, counts and the total are all kept as text, so
 * nothing here computes or checks them.
 */
package cn.obnovio.weitaixin.ui.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTranBean implements Parcelable {

    /**
     * description : 复诊服务
     * imageUrl : http://img.example/v1_0/picture/sample.jpg
     * priceDescription : 首次：299元/次；续次：199元/次
     * weitaixinyajinName : 未选择
     * weitaixinyajinPrice : 0
     * weitaixinyajinId : 0
     * renttype : 15天
     * rentprice : 85
     * renttypeId : 2
     * hcbname : 未选择
     * hcbPrice : 0
     * hcbId : 0
     * hcbshuliang : 1
     * zongjine : 85
     */

    private String description;
    private String imageUrl;
    private String priceDescription;
    private String weitaixinyajinName;
    /**
     * Prices are Strings such as 85, so callers must parse them. A non-numeric value is stored
     * without complaint and fails only where it is parsed.
     */
    private String weitaixinyajinPrice;
    private String weitaixinyajinId;
    private String renttype;
    private String rentprice;
    private String renttypeId;
    private String hcbname;
    private String hcbPrice;
    private String hcbId;
    /**
     * A quantity, also kept as a String.
     */
    private String hcbshuliang;
    /**
     * Declared last among these fields and also written and read last in the Parcel, after
     * zongjine.
     */
    private String thumbImg;


    /**
     * Leaves every field null. writeString and readString carry null through a Parcel, so an unset
     * field comes back null.
     */
    public ServiceTranBean() {
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * Declared here among the accessors, but it is the fourteenth value in the Parcel, just before
     * thumbImg.
     */
    private String zongjine;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getWeitaixinyajinName() {
        return weitaixinyajinName;
    }

    public void setWeitaixinyajinName(String weitaixinyajinName) {
        this.weitaixinyajinName = weitaixinyajinName;
    }

    public String getWeitaixinyajinPrice() {
        return weitaixinyajinPrice;
    }

    public void setWeitaixinyajinPrice(String weitaixinyajinPrice) {
        this.weitaixinyajinPrice = weitaixinyajinPrice;
    }

    public String getWeitaixinyajinId() {
        return weitaixinyajinId;
    }

    public void setWeitaixinyajinId(String weitaixinyajinId) {
        this.weitaixinyajinId = weitaixinyajinId;
    }

    public String getRenttype() {
        return renttype;
    }

    public void setRenttype(String renttype) {
        this.renttype = renttype;
    }

    public String getRentprice() {
        return rentprice;
    }

    public void setRentprice(String rentprice) {
        this.rentprice = rentprice;
    }

    public String getRenttypeId() {
        return renttypeId;
    }

    public void setRenttypeId(String renttypeId) {
        this.renttypeId = renttypeId;
    }

    public String getHcbname() {
        return hcbname;
    }

    public void setHcbname(String hcbname) {
        this.hcbname = hcbname;
    }

    public String getHcbPrice() {
        return hcbPrice;
    }

    public void setHcbPrice(String hcbPrice) {
        this.hcbPrice = hcbPrice;
    }

    public String getHcbId() {
        return hcbId;
    }

    public void setHcbId(String hcbId) {
        this.hcbId = hcbId;
    }

    public String getHcbshuliang() {
        return hcbshuliang;
    }

    public void setHcbshuliang(String hcbshuliang) {
        this.hcbshuliang = hcbshuliang;
    }

    public String getZongjine() {
        return zongjine;
    }

    public void setZongjine(String zongjine) {
        this.zongjine = zongjine;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only Strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel format. The constructor below reads in exactly
        // this order, and a field added, removed or moved on one side only shifts every later
        // value into the wrong field.
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.priceDescription);
        dest.writeString(this.weitaixinyajinName);
        dest.writeString(this.weitaixinyajinPrice);
        dest.writeString(this.weitaixinyajinId);
        dest.writeString(this.renttype);
        dest.writeString(this.rentprice);
        dest.writeString(this.renttypeId);
        dest.writeString(this.hcbname);
        dest.writeString(this.hcbPrice);
        dest.writeString(this.hcbId);
        dest.writeString(this.hcbshuliang);
        dest.writeString(this.zongjine);
        dest.writeString(this.thumbImg);
    }

    /**
     * Each readString takes the next value, so this order must mirror writeToParcel one for one.
     * The constructor is protected, so code elsewhere rebuilds instances through CREATOR.
     */
    protected ServiceTranBean(Parcel in) {
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.priceDescription = in.readString();
        this.weitaixinyajinName = in.readString();
        this.weitaixinyajinPrice = in.readString();
        this.weitaixinyajinId = in.readString();
        this.renttype = in.readString();
        this.rentprice = in.readString();
        this.renttypeId = in.readString();
        this.hcbname = in.readString();
        this.hcbPrice = in.readString();
        this.hcbId = in.readString();
        this.hcbshuliang = in.readString();
        this.zongjine = in.readString();
        this.thumbImg = in.readString();
    }

    public static final Parcelable.Creator<ServiceTranBean> CREATOR = new Parcelable.Creator<ServiceTranBean>() {
        @Override
        public ServiceTranBean createFromParcel(Parcel source) {
            return new ServiceTranBean(source);
        }

        @Override
        public ServiceTranBean[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new ServiceTranBean[size];
        }
    };

}
