package app.twofa.data;

import java.io.Serializable;

/**
 * One device registered for 2FA: its id, its description and when it was registered (epoch
 * milliseconds).
 */
public final class TwoFaRegisterData implements Serializable {
    public String deviceId;
    public DeviceInfo deviceInfo;
    public long registerDate;
}
