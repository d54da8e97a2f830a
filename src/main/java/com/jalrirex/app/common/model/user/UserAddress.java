/*
 * Stores one address record for a user: ids for the record, its owner and the province, city and
 * area levels, the street text, contact name, mobile, postcode, a default flag, two timestamps
 * kept as strings, and address_base. Values go in through plain setters and come back through the
 * getters. is_default is a primitive boolean that starts false and is returned unchanged.
 */
package com.jalrirex.app.common.model.user;

import core.util.base.HashUtils;

import com.jalrirex.app.base.model.BaseBean;

/**
 * One delivery address of a user. Every string getter returns its field through
 * HashUtils.safeString, so a value read back may differ from the one passed to the setter. toString
 * shows the raw fields.
 */
public class UserAddress extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * id identifies this record and userid its owner; both are strings and stay null until set.
     */
    private String id;
    private String userid;
    /**
     * The three region ids are independent strings, and nothing here checks that area_id belongs
     * to city_id or that city_id belongs to province_id.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String address;
    private String name;
    private String mobile;
    private String postcode;
    /**
     * Defaults to false, so an address whose setter was never called counts as not the default.
     * The getter is named isIs_default after the field.
     */
    private boolean is_default;
    /**
     * created_at and modified_at are plain strings, with no parsing and no check on their order.
     */
    private String created_at;
    private String modified_at;
    private String address_base;    //	地址来自哪里

    public String getAddress() {
        return HashUtils.safeString(address);
    }

    public String getAddress_base() {
        return HashUtils.safeString(address_base);
    }

    public String getArea_id() {
        return HashUtils.safeString(area_id);
    }

    public String getCity_id() {
        return HashUtils.safeString(city_id);
    }

    public String getCreated_at() {
        return HashUtils.safeString(created_at);
    }

    public String getId() {
        return HashUtils.safeString(id);
    }

    public String getMobile() {
        return HashUtils.safeString(mobile);
    }

    public String getModified_at() {
        return HashUtils.safeString(modified_at);
    }

    public String getName() {
        return HashUtils.safeString(name);
    }

    public String getPostcode() {
        return HashUtils.safeString(postcode);
    }

    public String getProvince_id() {
        return HashUtils.safeString(province_id);
    }

    public String getUserid() {
        return HashUtils.safeString(userid);
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_base(String address_base) {
        this.address_base = address_base;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModified_at(String modified_at) {
        this.modified_at = modified_at;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Returns the constant 1L through an instance method; it reads no object state.
     */
    public long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Unlike the getters, this prints serialVersionUID first and then each field as stored, so a
     * null mobile or name appears as the text null between quotes.
     */
    @Override
    public String toString() {
        return "UserAddress{" +
                "serialVersionUID=" + serialVersionUID +
                ", id='" + id + '\'' +
                ", userid='" + userid + '\'' +
                ", province_id='" + province_id + '\'' +
                ", city_id='" + city_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", address='" + address + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", postcode='" + postcode + '\'' +
                ", is_default=" + is_default +
                ", created_at='" + created_at + '\'' +
                ", modified_at='" + modified_at + '\'' +
                ", address_base='" + address_base + '\'' +
                '}';
    }
}
