package com.brabetix.streaming.twofa.model;

/**
 * Fields for registering a device; deviceDescription and refCode are package-private, and the
 * others are private with setters only.
 */
public class DeviceRegisterRequest {
    @w7.b_2("deviceId")
    private String deviceId;

    @w7.b_2("appKey")
    private String appKey;

    @w7.b_2("deviceDescription")
    String deviceDescription;

    @w7.b_2("methodType")
    private String methodType;

    @w7.b_2("refCode")
    String refCode;

    @w7.b_2("otp")
    private String otp;

    /**
     * Sets appKey to the fixed value "streaming"; no setter accepts any other app key.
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
