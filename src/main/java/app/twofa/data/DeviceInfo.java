package app.twofa.data;

import java.io.Serializable;

/**
 * A registered device's description, parsed from the JSON text the server keeps for it, and built
 * for this device when it registers (sent as JSON text).
 */
public final class DeviceInfo implements Serializable {
    private String platform;
    private String appName;
    private String deviceName;
    private String detail;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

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
