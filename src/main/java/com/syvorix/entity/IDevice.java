package com.syvorix.entity;

/**
 * A device found on the network, wrapping the UPnP stack's device object.
 */
public interface IDevice<T> {

    T getDevice();
}
