// Stand-in for Baidu location (com.baidu.location): one position fix.
package com.baidu.location;

/**
 * Getters report the fixed stub_location_* setting, never a measured device position.
 */
public class BDLocation {
    private final LocationSetting setting;

    BDLocation(LocationSetting setting) {
        this.setting = setting;
    }

    public double getLatitude() {
        return setting.latitude;
    }

    public double getLongitude() {
        return setting.longitude;
    }

    public String getAddrStr() {
        return setting.address;
    }

    public String getCity() {
        return setting.city;
    }

    public String getDistrict() {
        return setting.district;
    }

    public Address getAddress() {
        return new Address(setting.address, setting.city, setting.district);
    }
}
