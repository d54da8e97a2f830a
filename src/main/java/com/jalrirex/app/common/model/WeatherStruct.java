/*
 * Groups a city's current temperature and date text with a list of WeatherSingleStruct entries. It
 * is a plain holder with no logic beyond its accessors.
 */
package com.jalrirex.app.common.model;

import core.util.base.HashUtils;

import java.util.ArrayList;

/**
 * 这个类是为天气实体
 *
 */
public class WeatherStruct {
    /**
     * These fields are public, so code can read them directly and skip the HashUtils.safeString
     * step that the getters apply.
     */
    public String city;              //城市
    public String currentTemp;       //当前温度
    public String dateTime;          //当前时间  年-月-日  +星期几
    public ArrayList<WeatherSingleStruct> list;  //温度列表

    public String getCity() {
        return HashUtils.safeString(city);
    }

    public String getCurrentTemp() {
        return HashUtils.safeString(currentTemp);
    }

    public String getDateTime() {
        return HashUtils.safeString(dateTime);
    }

    /**
     * Returns the stored list object itself, or null if none was set.
     */
    public ArrayList<WeatherSingleStruct> getList() {
        return list;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setList(ArrayList<WeatherSingleStruct> list) {
        this.list = list;
    }
}
