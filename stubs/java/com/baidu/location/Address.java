// Stand-in for Baidu location (com.baidu.location): the address parts of a fix.
package com.baidu.location;

public class Address {
    public final String address;
    public final String city;
    public final String district;

    Address(String address, String city, String district) {
        this.address = address;
        this.city = city;
        this.district = district;
    }
}
