/*
 * Request body for registering a device. It holds the device, its description, the method type,
 * the reference code and the OTP, and Gson writes each field under the JSON key in its annotation.
 */
package com.brabetix.streaming.twofa.model;

public class DeviceRegisterRequest {
    @com.google.gson.annotations.SerializedName("deviceId")
    private String deviceId;

    @com.google.gson.annotations.SerializedName("appKey")
    private String appKey;

    @com.google.gson.annotations.SerializedName("deviceDescription")
    String deviceDescription;

    @com.google.gson.annotations.SerializedName("methodType")
    private String methodType;

    @com.google.gson.annotations.SerializedName("refCode")
    String refCode;

    @com.google.gson.annotations.SerializedName("otp")
    private String otp;

    /**
     * Sets appKey to the fixed value "streaming". No other member sets appKey, so a request built
     * without this call keeps it null.
     */
    public final void setStreamingAppKey() {
        appKey = "streaming";
    }

    public final void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void setRefCode(String refCode) {
        this.refCode = refCode;
    }
}
