/*
 * Mutable body of a device registration request, filled by setters and serialized by Gson. Besides
 * the device id and description, it repeats login context: broker, allowed system ids, private IP,
 * username and maintenance-login data. It also carries a remember-device flag and the id of a
 * device to remove.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceRequest {

    @SerializedName("allowedSystemIds") private List<String> allowedSystemIds;
    /**
     * No setter takes an app key value; setStreamingAppKey is the only writer and fixes it to
     * "streaming". The field stays null, and is omitted under Gson defaults, until that method is
     * called.
     */
    @SerializedName("appKey") private String appKey;
    @SerializedName("brokerId") private String brokerId;
    @SerializedName("deviceDescription") private String deviceDescription;
    @SerializedName("deviceId") private String deviceId;
    @SerializedName("isMaintenanceLogin") private boolean maintenanceLogin;
    @SerializedName("maintenanceLoginSTTUsername") private String maintenanceLoginSttUsername;
    /**
     * Sent as isRememberDevice. Like isMaintenanceLogin, this boolean is always serialized, as
     * false unless set.
     */
    @SerializedName("isRememberDevice") private boolean rememberDevice;
    /**
     * Stays null unless setRemoveDeviceId is called, so the key is left out of the JSON under Gson
     * defaults when no device is being replaced.
     */
    @SerializedName("removeDeviceId") private String removeDeviceId;
    @SerializedName("privateIp") private String privateIp;
    @SerializedName("username") private String username;

    public final void setAllowedSystemIds(List<String> allowedSystemIds) {
        this.allowedSystemIds = allowedSystemIds;
    }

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
