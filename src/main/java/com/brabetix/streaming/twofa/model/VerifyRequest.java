/*
 * Body of a verification request naming the action, the user, an optional maintenance username and
 * a list of verification steps. setPassword is a shortcut that builds a one-step list, nesting the
 * password as a PasswordParameter inside a VerifyParameter tagged PASSWORD.
 */
package com.brabetix.streaming.twofa.model;

import java.util.List;

import com.brabetix.streaming.twofa.enums.LoginAction;

import com.google.gson.annotations.SerializedName;

public class VerifyRequest {

    /**
     * Gson writes the action as LOGIN or REGISTER_DEVICE through LoginAction's annotations.
     */
    @SerializedName("actionName") private LoginAction actionName;
    @SerializedName("maintenanceUsername") private String maintenanceUsername;
    @SerializedName("username") private String username;
    @SerializedName("verifyParameters") private List<VerifyParameter> verifyParameters;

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

    /** Sends the password as the single verification parameter. */
    public final void setPassword(String password) {
        PasswordParameter parameter = new PasswordParameter();
        parameter.setPassword(password);
        VerifyParameter verifyParameter = new VerifyParameter();
        verifyParameter.setParameters(parameter);
        // Replaces any list set earlier through setVerifyParameters. The singleton list cannot be
        // modified, so adding further steps means passing a new list.
        this.verifyParameters = java.util.Collections.singletonList(verifyParameter);
    }
}
