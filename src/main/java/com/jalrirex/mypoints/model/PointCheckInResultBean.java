package com.jalrirex.mypoints.model;

import com.jalrirex.app.base.model.BaseBean;

/**
 * One entry of the check-in reply (/api/2/signin/checkin): the day checked in and the points it
 * earned. The screen reads only the reply's code and message.
 */
public class PointCheckInResultBean extends BaseBean {

    private String fqr_date;

    private String point;

    public String getFqr_date() {
        return fqr_date;
    }

    public String getPoint() {
        return point;
    }
}
