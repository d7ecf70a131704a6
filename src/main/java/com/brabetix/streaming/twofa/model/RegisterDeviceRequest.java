package com.brabetix.streaming.twofa.model;

import java.util.List;

import w7.b_2;

/**
 * Write-only request body. Unset strings stay null and both booleans default to false, so the
 * device is not remembered unless setRememberDevice(true) is called.
 */
public class RegisterDeviceRequest {

    @b_2("allowedSystemIds") private List<String> allowedSystemIds;
    @b_2("appKey") private String appKey;
    @b_2("brokerId") private String brokerId;
    @b_2("deviceDescription") private String deviceDescription;
    @b_2("deviceId") private String deviceId;
    @b_2("isMaintenanceLogin") private boolean maintenanceLogin;
    /**
     * The field name's case differs from its annotation value; keep the annotation text exact when
     * renaming.
     */
    @b_2("maintenanceLoginSTTUsername") private String maintenanceLoginSttUsername;
    @b_2("isRememberDevice") private boolean rememberDevice;
    /**
     * removeDeviceId is a separate field from deviceId; setting one leaves the other unchanged.
     */
    @b_2("removeDeviceId") private String removeDeviceId;
    @b_2("privateIp") private String privateIp;
    @b_2("username") private String username;

    public final void setAllowedSystemIds(List<String> allowedSystemIds) {
        this.allowedSystemIds = allowedSystemIds;
    }

    /**
     * Takes no argument: appKey is always set to the fixed value streaming.
     */
    public final void setStreamingAppKey() {
        this.appKey = "streaming";
    }

    public final void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public final void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setMaintenanceLogin(boolean maintenanceLogin) {
        this.maintenanceLogin = maintenanceLogin;
    }

    public final void setMaintenanceLoginSttUsername(String maintenanceLoginSttUsername) {
        this.maintenanceLoginSttUsername = maintenanceLoginSttUsername;
    }

    public final void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public final void setRememberDevice(boolean rememberDevice) {
        this.rememberDevice = rememberDevice;
    }

    public final void setRemoveDeviceId(String removeDeviceId) {
        this.removeDeviceId = removeDeviceId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}
