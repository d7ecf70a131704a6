package com.brabetix.streaming.twofa.model;

/**
 * Holds the broker, username and both passwords for a password change; every field has a setter
 * and none has a getter.
 */
public class ChangePasswordRequest2 {

    @w7.b_2("brokerId")
    private String brokerId;

    @w7.b_2("username")
    private String username;

    @w7.b_2("oldPassword")
    private String oldPassword;

    @w7.b_2("newPassword")
    private String newPassword;

    public final void setBrokerId(String brokerId) {

        this.brokerId = brokerId;
    }

    public final void setNewPassword(String newPassword) {

        this.newPassword = newPassword;
    }

    public final void setOldPassword(String oldPassword) {

        this.oldPassword = oldPassword;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

}
