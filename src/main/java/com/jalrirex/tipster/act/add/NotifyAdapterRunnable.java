/*
 * Refreshes the location list on the UI thread after the reverse geocode listener has refilled
 * locationNames; it reaches the activity through that listener.
 */
package com.jalrirex.tipster.act.add;

/**
 * 刷新列表
 */
class NotifyAdapterRunnable implements Runnable {

    final ReverseGeocodeListener reverseListener;
    
    NotifyAdapterRunnable(ReverseGeocodeListener l){
        reverseListener = l;
    }
    
    @Override
    public void run() {
        reverseListener.activity.refreshList();
    }
}
