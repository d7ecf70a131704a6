package app.twofa.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the 2FA flow needs to register this device: the user, the devices already registered (or
 * the verification methods), this device's id (or the PIN) and the device limit (or the request
 * code the flow answers under).
 */
public final class OtpChallenge implements Serializable {
    public final String userId;
    public final ArrayList devices;
    public final String currentId;
    public final int maxDevices;

    public OtpChallenge(String userId, ArrayList devices, String currentId, int maxDevices) {
        this.userId = userId;
        this.devices = devices;
        this.currentId = currentId;
        this.maxDevices = maxDevices;
    }
}
