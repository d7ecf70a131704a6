package com.brabetix.streaming.twofa.model;

import java.util.List;

import w7.b_2;

/**
 * Write-only request body: every field has a setter and none has a getter. Unset strings stay
 * null.
 */
public class LoginRequest {

    @b_2("allowedSystemIds") private List<String> allowedSystemIds;
    @b_2("brokerId") private String brokerId;
    /**
     * maintenanceLogin defaults to false, so a normal login needs no setter call. The Java names
     * drop the "is" prefix and change STT case; keep the annotation text exact when renaming.
     */
    @b_2("isMaintenanceLogin") private boolean maintenanceLogin;
    @b_2("maintenanceLoginSTTUsername") private String maintenanceLoginSttUsername;
    @b_2("loginType") private String loginType;
    @b_2("password") private String password;
    @b_2("privateIp") private String privateIp;
    @b_2("sessionId") private String sessionId;
    @b_2("userref") private String userref;
    @b_2("username") private String username;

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
