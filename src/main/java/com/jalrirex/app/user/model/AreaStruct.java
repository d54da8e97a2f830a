package com.jalrirex.app.user.model;

import core.util.base.HashUtils;

/**
 * 地址model
 */
public class AreaStruct {
    /**
     * 详细地址
     */
    private String address;
    /**
     * 区id
     */
    private String area_id;
    /**
     * 市id
     */
    private String city_id;
    /**
     * 市名称
     */
    private String city_name;

    /**
     * Every getter passes its field through HashUtils.safeString, while setters store the argument as
     * given, so a field read directly rather than through a getter may be null.
     */
    public String getAddress() {return HashUtils.safeString(address);}
    public String getArea_id() {
        return HashUtils.safeString(area_id);
    }
    public String getCity_id() {
        return HashUtils.safeString(city_id);
    }

    public String getCity_name() {
        return HashUtils.safeString(city_name);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
