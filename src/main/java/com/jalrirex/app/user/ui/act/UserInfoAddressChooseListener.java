/*
 * Applies a located address chosen from a dialog: it copies the district and city into the
 * user-info activity, shows the district in unitText and saves the area with the coordinates.
 * owner is the location listener that holds the activity.
 */
package com.jalrirex.app.user.ui.act;

import android.content.DialogInterface;

import com.baidu.location.Address;

class UserInfoAddressChooseListener implements DialogInterface.OnClickListener {

    final UserInfoActivity.UserLocationListener owner;
    final Address address;
    final double latitude;
    final double longitude;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.district = address.district;
        owner.activity.cityName = address.city;
        owner.activity.unitText.setText(owner.activity.district);
        // Coordinates are joined as "latitude,longitude" in Double's text form; for example, 31.2
        // and 121.5 give "31.2,121.5".
        owner.activity.saveArea(false, latitude + "," + longitude);
        dialog.dismiss();
    }

    UserInfoAddressChooseListener(UserInfoActivity.UserLocationListener owner, Address address, double latitude, double longitude) {
        this.owner = owner;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
