/*
 * Mutable body of a login request, built by calling setters and serialized by Gson. Each field is
 * written under its @SerializedName key, and several keys differ from the Java names:
 * maintenanceLogin goes out as isMaintenanceLogin, and maintenanceLoginSttUsername as
 * maintenanceLoginSTTUsername. Object fields left unset stay null and are omitted under Gson's
 * default settings. The boolean maintenance flag is always written, as false unless set.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("allowedSystemIds") private List<String> allowedSystemIds;
    @SerializedName("brokerId") private String brokerId;
    /**
     * The JSON key keeps the "is" prefix that the Java name drops. Renaming either the field's key
     * or the setter's target changes what the server receives.
     */
    @SerializedName("isMaintenanceLogin") private boolean maintenanceLogin;
    @SerializedName("maintenanceLoginSTTUsername") private String maintenanceLoginSttUsername;
    @SerializedName("loginType") private String loginType;
    @SerializedName("password") private String password;
    @SerializedName("privateIp") private String privateIp;
    @SerializedName("sessionId") private String sessionId;
    /**
     * Sent as a string here, whereas VerificationSession reads userref back as a number.
     */
    @SerializedName("userref") private String userref;
    @SerializedName("username") private String username;

    public final void setAllowedSystemIds(List<String> allowedSystemIds) {
        this.allowedSystemIds = allowedSystemIds;
    }

    public final void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public final void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public final void setMaintenanceLogin(boolean maintenanceLogin) {
        this.maintenanceLogin = maintenanceLogin;
    }

    public final void setMaintenanceLoginSttUsername(String maintenanceLoginSttUsername) {
        this.maintenanceLoginSttUsername = maintenanceLoginSttUsername;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPrivateIp(String privateIp) {
        this.privateIp = privateIp;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setUserref(String userref) {
        this.userref = userref;
    }
}
