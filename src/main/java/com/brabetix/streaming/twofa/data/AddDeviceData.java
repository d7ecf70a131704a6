package com.brabetix.streaming.twofa.data;

import java.io.Serializable;
import java.util.List;

/**
 * What the register-device screen needs: this device's id, the devices already registered, the
 * account id and the most devices the account may have.
 */
public final class AddDeviceData implements Serializable {
    public final String deviceId;
    public final List<DeviceData> devices;
    public final String accountId;
    public final int maxDevices;

    public AddDeviceData(String deviceId, List<DeviceData> devices, String accountId, int maxDevices) {
        this.deviceId = deviceId;
        this.devices = devices;
        this.accountId = accountId;
        this.maxDevices = maxDevices;
    }
}
