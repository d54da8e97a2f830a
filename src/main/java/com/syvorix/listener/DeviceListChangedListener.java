/*
 * Callbacks fired with the affected IDevice when one is added or removed.
 */
package com.syvorix.listener;

import com.syvorix.entity.IDevice;

public interface DeviceListChangedListener {

	void onDeviceAdded(IDevice device);
	
	void onDeviceRemoved(IDevice device);
}
