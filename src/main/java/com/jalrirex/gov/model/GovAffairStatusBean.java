/*
 * Holds the status of one application returned by a government-affairs query: order code, item
 * name, applicant name, acceptance state, appraisal result, and the request and finish times. All
 * values are stored as set, with getters, setters and a toString.
 */
package com.jalrirex.gov.model;

/**
 * 政务查询办件属性
 */
public class GovAffairStatusBean extends GovBaseBean {

    private String orderCode;//办件编号
    private String proceedingName;//事项名称
    private String trueName;//真实姓名
    private String statusName;//受理状态
    private String appraiseResult;//评价结果
    /**
     * Both times are primitive longs, so an unset time reads 0 instead of null. Through this class
     * alone, a caller cannot tell a missing finish time from an explicit 0. This class does not
     * fix the unit of the times.
     */
    private long requestTime;//申请时间
    private long actualFSinishTime;//实际办结时间

    /**
     * The getter and setter repeat the field's spelling actualFSinishTime. Any mapping that binds
     * by name must use exactly that spelling.
     */
    public long getActualFSinishTime() {
        return actualFSinishTime;
    }

    public String getAppraiseResult() {
        return appraiseResult;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getProceedingName() {
        return proceedingName;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setActualFSinishTime(long actualFSinishTime) {
        this.actualFSinishTime = actualFSinishTime;
    }

    public void setAppraiseResult(String appraiseResult) {
        this.appraiseResult = appraiseResult;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setProceedingName(String proceedingName) {
        this.proceedingName = proceedingName;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, and both times as bare numbers. A time
        // that was never set shows as requestTime=0.
        return "GovAffairStatusBean{" +
                "orderCode='" + orderCode + '\'' +
                ", proceedingName='" + proceedingName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", statusName='" + statusName + '\'' +
                ", appraiseResult='" + appraiseResult + '\'' +
                ", requestTime=" + requestTime +
                ", actualFSinishTime=" + actualFSinishTime +
                '}';
    }
}
