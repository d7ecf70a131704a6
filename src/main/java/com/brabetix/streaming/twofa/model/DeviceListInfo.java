package com.brabetix.streaming.twofa.model;

import java.util.List;

import w7.b_2;

/**
 * Numbers default to zero and the list to null when never set, so check registeredDevices for null
 * before iterating.
 */
public class DeviceListInfo {

    @b_2("maxDevices") private int maxDevices;
    @b_2("registeredDevices") private List<RegisteredDevice> registeredDevices;
    @b_2("serverTime") private long serverTime;

    public final int getMaxDevices() {
        return maxDevices;
    }

    public final List<RegisteredDevice> getRegisteredDevices() {
        return registeredDevices;
    }

    public final long getServerTime() {
        return serverTime;
    }
}
