package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

/**
 * Getters pass fields through HashUtils.safeString, while setters store the argument as given,
 * including null. Unlike several sibling models, this class is not Serializable.
 */
public class AreaStruct {

    private String area_id;
    private String address;
    private String city_name;
    private String city_id;

    public String getAddress() {
        return HashUtils.safeString(address);
    }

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
