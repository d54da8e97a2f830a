/*
 * Singleton that ties the bound ClingUpnpService to a DeviceManager holding the selected renderer.
 * Registry and control point lookups go through the service and return null until setUpnpService
 * is called, and again after destroy. Device search only sends the request; results come back
 * through the registry's listeners. Selection, service lookup and event subscriptions are
 * delegated to the DeviceManager, which setSelectedDevice creates on first use.
 */
package com.syvorix.service.manager;

import android.content.Context;

import com.syvorix.entity.ClingDevice;
import com.syvorix.entity.ClingDeviceList;
import com.syvorix.entity.IDevice;
import com.syvorix.service.ClingUpnpService;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Entry point of the casting layer: the bound UPnP service, device search, the renderer list and
 * the selected renderer.
 */
public class ClingManager {

    private static ClingManager INSTANCE = null;

    private ClingUpnpService mUpnpService;
    private DeviceManager mDeviceManager;

    private ClingManager() {
    }

    public static synchronized ClingManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingManager();
        }
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        mUpnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        // A replacement manager takes over the current selection, so a selected renderer survives
        // the swap. Passing null drops the manager without clearing the old one.
        if (mDeviceManager != null && deviceManager != null && mDeviceManager.getSelectedDevice() != null) {
            deviceManager.setSelectedDevice(mDeviceManager.getSelectedDevice());
        }
        mDeviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return mUpnpService == null ? null : mUpnpService.getRegistry();
    }

    public ControlPoint getControlPoint() {
        return mUpnpService == null ? null : mUpnpService.getControlPoint();
    }

    /** Sends a search for renderers; answers arrive through the registry's listeners. */
    public void searchDevices() {
        ControlPoint controlPoint = getControlPoint();
        if (controlPoint != null) {
            controlPoint.search();
        }
    }

    /** The media renderers in the registry, as list entries (kept in ClingDeviceList). */
    public Collection<ClingDevice> getDmrDevices() {
        Registry registry = getRegistry();
        // Returns null, not an empty collection, when the service is unbound or no renderer is
        // registered.
        if (registry == null) {
            return null;
        }
        Collection<Device> devices = registry.getDevices(Device.MEDIA_RENDERER);
        if (devices == null || devices.isEmpty()) {
            return null;
        }
        Collection<ClingDevice> clingDevices = new ArrayList<>();
        ClingDeviceList known = ClingDeviceList.getInstance();
        for (Device device : devices) {
            // Existing entries are reused by UDN, so their selected flag and status carry over.
            // Renderers not yet in the list get a new idle entry.
            ClingDevice clingDevice = known.getClingDeviceList() == null ? null : known.getClingDevice(device);
            clingDevices.add(clingDevice != null ? clingDevice : new ClingDevice(device));
        }
        // Replaces the shared list with exactly the renderers in the registry now, so entries for
        // renderers no longer there are dropped.
        ClingDeviceList.getInstance().setClingDeviceList(clingDevices);
        return clingDevices;
    }

    public IDevice getSelectedDevice() {
        return mDeviceManager == null ? null : mDeviceManager.getSelectedDevice();
    }

    /** Selects the renderer that controls go to; it is also remembered for other screens. */
    public void setSelectedDevice(IDevice device) {
        // Created lazily, so a selection can be made before any manager was set.
        if (mDeviceManager == null) {
            mDeviceManager = new DeviceManager();
        }
        mDeviceManager.setSelectedDevice(device);
        SelectedDeviceManager.getInstance().setSelectedDevice(device);
    }

    public void cleanSelectedDevice() {
        if (mDeviceManager != null) {
            mDeviceManager.cleanSelectedDevice();
        }
    }

    public Service getAVTransportService() {
        return mDeviceManager == null ? null : mDeviceManager.findService(Service.AV_TRANSPORT);
    }

    public Service getRenderingControlService() {
        return mDeviceManager == null ? null : mDeviceManager.findService(Service.RENDERING_CONTROL);
    }

    public void registerAVTransport(Context context) {
        if (mDeviceManager != null) {
            // Does nothing without a selected renderer offering that service, or while the service
            // is unbound, because the control point is null then.
            mDeviceManager.registerAVTransport(context, getControlPoint());
        }
    }

    public void registerRenderingControl(Context context) {
        if (mDeviceManager != null) {
            mDeviceManager.registerRenderingControl(context, getControlPoint());
        }
    }

    /**
     * Clears the selection and ends subscriptions, then drops the service reference. The singleton
     * and its DeviceManager remain, so later calls simply find no service.
     */
    public void destroy() {
        if (mDeviceManager != null) {
            mDeviceManager.destroy();
        }
        mUpnpService = null;
    }
}
