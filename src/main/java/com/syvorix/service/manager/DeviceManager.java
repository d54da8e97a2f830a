/*
 * Keeps the selected ClingDevice and at most one transport subscription and one volume
 * subscription for it. Changing or clearing the selection first ends both subscriptions, so events
 * only come from the current renderer, and then flips the entries' selected flags. Subscriptions
 * must be registered again after each change.
 */
package com.syvorix.service.manager;

import android.content.Context;

import com.syvorix.entity.ClingDevice;
import com.syvorix.entity.IDevice;
import com.syvorix.service.callback.AVTransportSubscriptionCallback;
import com.syvorix.service.callback.RenderingControlSubscriptionCallback;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;

/**
 * Holds the selected renderer and its event subscriptions (transport state and volume).
 */
public class DeviceManager {

    private ClingDevice mSelectedDevice;
    private SubscriptionCallback mAVTransportSubscriptionCallback;
    private SubscriptionCallback mRenderingControlSubscriptionCallback;

    public IDevice getSelectedDevice() {
        return mSelectedDevice;
    }

    public void setSelectedDevice(IDevice selectedDevice) {
        // Reselecting the same entry returns early, so its running subscriptions are kept.
        if (selectedDevice == mSelectedDevice) {
            return;
        }
        endSubscriptions();
        if (mSelectedDevice != null) {
            mSelectedDevice.setSelected(false);
        }
        // The argument must be a ClingDevice or null; any other IDevice throws ClassCastException.
        mSelectedDevice = (ClingDevice) selectedDevice;
        if (mSelectedDevice != null) {
            mSelectedDevice.setSelected(true);
        }
    }

    public void cleanSelectedDevice() {
        endSubscriptions();
        if (mSelectedDevice != null) {
            mSelectedDevice.setSelected(false);
            mSelectedDevice = null;
        }
    }

    public Service findService(String serviceType) {
        if (mSelectedDevice == null) {
            return null;
        }
        Device device = mSelectedDevice.getDevice();
        // Null when no renderer is selected or when it lacks that service type.
        return device == null ? null : device.findService(serviceType);
    }

    /** Subscribes to the renderer's transport events; each state is broadcast to the screens. */
    public void registerAVTransport(Context context, ControlPoint controlPoint) {
        Service service = findService(Service.AV_TRANSPORT);
        // At most one subscription of each kind: a repeat call is ignored until the selection
        // changes or is cleared.
        if (service == null || controlPoint == null || mAVTransportSubscriptionCallback != null) {
            return;
        }
        mAVTransportSubscriptionCallback = new AVTransportSubscriptionCallback(service, context);
        // The control point runs the subscription, and its events reach the callback, which
        // broadcasts them.
        controlPoint.execute(mAVTransportSubscriptionCallback);
    }

    /** Subscribes to the renderer's volume events. */
    public void registerRenderingControl(Context context, ControlPoint controlPoint) {
        Service service = findService(Service.RENDERING_CONTROL);
        if (service == null || controlPoint == null || mRenderingControlSubscriptionCallback != null) {
            return;
        }
        mRenderingControlSubscriptionCallback = new RenderingControlSubscriptionCallback(service, context);
        controlPoint.execute(mRenderingControlSubscriptionCallback);
    }

    /**
     * Ends each subscription and nulls its field, which is what lets the register methods
     * subscribe again.
     */
    private void endSubscriptions() {
        if (mAVTransportSubscriptionCallback != null) {
            mAVTransportSubscriptionCallback.end();
            mAVTransportSubscriptionCallback = null;
        }
        if (mRenderingControlSubscriptionCallback != null) {
            mRenderingControlSubscriptionCallback.end();
            mRenderingControlSubscriptionCallback = null;
        }
    }

    /**
     * Same as clearing the selection; the object can be reused afterwards.
     */
    public void destroy() {
        cleanSelectedDevice();
    }
}
