package com.syvorix.service.manager;

import com.syvorix.entity.IDevice;

/**
 * Remembers the renderer a cast runs on, so other screens can reconnect to it and show the
 * floating casting bubble.
 */
public class SelectedDeviceManager {

    private static SelectedDeviceManager INSTANCE = null;

    private IDevice mSelectedDevice;

    private SelectedDeviceManager() {
    }

    public static synchronized SelectedDeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SelectedDeviceManager();
        }
        return INSTANCE;
    }

    public IDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(IDevice selectedDevice) {
        mSelectedDevice = selectedDevice;
    }

    public void cleanSelectedDevice() {
        mSelectedDevice = null;
    }
}
