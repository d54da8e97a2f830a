/*
 * Wraps one Cling device as a list entry and carries two mutable flags for the screens: whether it
 * is the selected renderer, and its casting status.
 */
package com.syvorix.entity;

import org.fourthline.cling.model.meta.Device;

/**
 * A renderer in the device list. Status: 1 idle, 2 connected (casting), 3 connecting.
 */
public class ClingDevice implements IDevice<Device> {

    private final Device mDevice;
    private boolean isSelected;
    /**
     * Starts at 1, the idle value from the class comment.
     */
    private int status = 1;

    public ClingDevice(Device device) {
        this.mDevice = device;
    }

    @Override
    public Device getDevice() {
        return mDevice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
