// Stand-in for Baidu location (com.baidu.location): request options (kept, not needed here).
package com.baidu.location;

/**
 * Values are only stored; LocationClient here never reads them, unlike the SDK.
 */
public class LocationClientOption {
    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;
    private boolean needLocationDescribe;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
        this.needLocationDescribe = needLocationDescribe;
    }
}
