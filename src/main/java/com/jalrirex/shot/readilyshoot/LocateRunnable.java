/*
 * Runs the reverse-geocode lookup for the activity's most recent location, on the thread that
 * starts it.
 */
package com.jalrirex.shot.readilyshoot;

class LocateRunnable implements Runnable {

	final MyAdressSelectAct.LocationReceiver receiver;

	LocateRunnable(MyAdressSelectAct.LocationReceiver r) {
		this.receiver = r;
	}

	@Override
	public void run() {
		receiver.activity.reverseGeocode(receiver.activity.location);
	}
}
