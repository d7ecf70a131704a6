package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.brabetix.streaming.twofa.enums.LoginAction;

import w7.b_2;

/**
 * actionName holds the LoginAction enum, not a string. verifyParameters may hold several entries,
 * and each defaults to PASSWORD verification.
 */
public class VerifyRequest {

    @b_2("actionName") private LoginAction actionName;
    @b_2("maintenanceUsername") private String maintenanceUsername;
    @b_2("username") private String username;
    @b_2("verifyParameters") private List<VerifyParameter> verifyParameters;

    public final void setActionName(LoginAction actionName) {
        this.actionName = actionName;
    }

    public final void setMaintenanceUsername(String maintenanceUsername) {
        this.maintenanceUsername = maintenanceUsername;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final void setVerifyParameters(List<VerifyParameter> verifyParameters) {
        this.verifyParameters = verifyParameters;
    }
}
