/*
 * Request body for a password change that holds the broker, the user and the old and new
 * passwords. Gson writes each field under the JSON key named in its annotation. The class has only
 * setters, so values go in through them and come out only through serialization.
 */
package com.brabetix.streaming.twofa.model;

public class ChangePasswordRequest2 {

    @com.google.gson.annotations.SerializedName("brokerId")
    private String brokerId;

    @com.google.gson.annotations.SerializedName("username")
    private String username;

    @com.google.gson.annotations.SerializedName("oldPassword")
    private String oldPassword;

    @com.google.gson.annotations.SerializedName("newPassword")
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
