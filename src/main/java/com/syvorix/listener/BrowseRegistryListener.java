/*
 * Receives Cling registry callbacks, keeps the shared ClingDeviceList in step with the renderers
 * on the network, and then tells the single registered DeviceListChangedListener. Only media
 * renderers are added. Removals look the device up by UDN, so a device that is not in the list is
 * ignored.
 */
package com.syvorix.listener;

import com.syvorix.entity.ClingDevice;
import com.syvorix.entity.ClingDeviceList;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

/**
 * Follows the registry: media renderers that appear or leave are added to or removed from the
 * device list and reported to the screen.
 */
public class BrowseRegistryListener extends DefaultRegistryListener {

    private DeviceListChangedListener mOnDeviceListChangedListener;

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (!Device.MEDIA_RENDERER.equals(device.getType())) {
            return;
        }
        ClingDeviceList list = ClingDeviceList.getInstance();
        // The shared instance can hold a null collection after setClingDeviceList(null). A fresh
        // collection keeps addDevice from failing.
        if (list.getClingDeviceList() == null) {
            list.setClingDeviceList(new java.util.ArrayList<ClingDevice>());
        }
        ClingDevice clingDevice = list.getClingDevice(device);
        // A renderer that is announced again keeps its existing entry, with its selection and
        // status, and the screen is still told about it.
        if (clingDevice == null) {
            clingDevice = new ClingDevice(device);
            list.addDevice(clingDevice);
        }
        if (mOnDeviceListChangedListener != null) {
            mOnDeviceListChangedListener.onDeviceAdded(clingDevice);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        ClingDeviceList list = ClingDeviceList.getInstance();
        ClingDevice clingDevice = list.getClingDeviceList() == null ? null : list.getClingDevice(device);
        if (clingDevice != null) {
            list.removeDevice(clingDevice);
            if (mOnDeviceListChangedListener != null) {
                mOnDeviceListChangedListener.onDeviceRemoved(clingDevice);
            }
        }
    }

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        mOnDeviceListChangedListener = listener;
    }
}
