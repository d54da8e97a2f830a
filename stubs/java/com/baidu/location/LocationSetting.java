// Part of the Baidu location stand-in (com.baidu.location): the one position it reports, read from
// the app's string resources stub_location_* (values/strings_stubs.xml).
package com.baidu.location;

import android.content.Context;

public final class LocationSetting {
    public final double latitude;
    public final double longitude;
    public final String address;
    public final String city;
    public final String district;
    public final String place;

    private LocationSetting(Context context) {
        latitude = Double.parseDouble(read(context, "stub_location_latitude", "0"));
        longitude = Double.parseDouble(read(context, "stub_location_longitude", "0"));
        address = read(context, "stub_location_address", "");
        city = read(context, "stub_location_city", "");
        district = read(context, "stub_location_district", "");
        place = read(context, "stub_location_place", "");
    }

    public static LocationSetting of(Context context) {
        return new LocationSetting(context);
    }

    private static String read(Context context, String name, String fallback) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : fallback;
    }
}
