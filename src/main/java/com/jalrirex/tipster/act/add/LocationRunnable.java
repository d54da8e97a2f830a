/*
 * Issues a reverse geocode for one location fix. The activity's location listener runs it on a new
 * thread for each fix it receives.
 */
package com.jalrirex.tipster.act.add;

import com.baidu.location.BDLocation;

/**
 * 查询地址
 */
class LocationRunnable implements Runnable {
    
    final TipsterLocationActivity activity ;
    final BDLocation location;
    
    LocationRunnable(TipsterLocationActivity va , BDLocation l){
        activity = va;
        location = l;
    }
    
    @Override
    public void run() {
        activity.reverseGeocode(location);
    }
}
