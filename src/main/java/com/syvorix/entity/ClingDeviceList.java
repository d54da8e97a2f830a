/*
 * Holds one process-wide, lazily created collection of renderer entries. The registry listener
 * adds entries to it and removes them, and ClingManager can replace the whole collection.
 */
package com.syvorix.entity;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The renderers found so far, shared by the device list screens.
 */
public class ClingDeviceList {

    private static ClingDeviceList INSTANCE = null;

    private Collection<ClingDevice> mClingDeviceList;

    private ClingDeviceList() {
        mClingDeviceList = new ArrayList<>();
    }

    public static synchronized ClingDeviceList getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingDeviceList();
        }
        return INSTANCE;
    }

    public void addDevice(ClingDevice device) {
        mClingDeviceList.add(device);
    }

    public void removeDevice(ClingDevice device) {
        mClingDeviceList.remove(device);
    }

    /** The entry wrapping this device, or null. */
    public ClingDevice getClingDevice(Device device) {
        // Matches by UDN, not by object identity, so a fresh Device object for a renderer already
        // in the list finds its existing entry. The collection must not be null here.
        for (ClingDevice clingDevice : mClingDeviceList) {
            if (clingDevice.getDevice().getIdentity().getUdn().equals(device.getIdentity().getUdn())) {
                return clingDevice;
            }
        }
        return null;
    }

    public Collection<ClingDevice> getClingDeviceList() {
        return mClingDeviceList;
    }

    public void setClingDeviceList(Collection<ClingDevice> clingDeviceList) {
        mClingDeviceList = clingDeviceList;
    }

    /**
     * After this, getInstance builds a new instance with an empty list, while any reference still
     * held to this one sees a null list.
     */
    public void destroy() {
        mClingDeviceList = null;
        INSTANCE = null;
    }
}
