package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * One cell of the check-in calendar: the day of the month as text ("" for the blanks before the
 * 1st) and its type, "1" once the user checked in on that day.
 */
public class MonthDayBean extends BaseBean {

    private String day = "";

    private String type = "0";

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
