/*
 * Plain mutable holder for one address: id, contact name, phone number, area and a detailed
 * address line. Every field has a getter and a setter, so it can be built in code as well as
 * parsed, and Serializable lets it be put into an Intent or Bundle as an extra.
 */
package cn.obnovio.weitaixin.ui.mine.bean;

import java.io.Serializable;

/**
 * Address picked in the address list and handed on through EventBus / the edit screen.
 */
public class AddressInfoBean implements Serializable {

    private String id;
    private String linkman;
    private String phonenum;
    private String area;
    /**
     * area and areaDetail are stored separately, so a full address display has to join them.
     */
    private String areaDetail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }
}
