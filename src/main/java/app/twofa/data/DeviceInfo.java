package app.twofa.data;

import java.io.Serializable;

/**
 * A registered device's description, parsed from the JSON text the server keeps for it.
 */
public final class DeviceInfo implements Serializable {
    private String platform;
    private String appName;
    private String deviceName;

    public String getPlatform() {
        return platform;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
