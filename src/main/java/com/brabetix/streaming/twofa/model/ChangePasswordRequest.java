/*
 * Request body for a password change, written by Gson as newPassword and oldPassword; a setter
 * left uncalled leaves its field null, which Gson omits by default.
 */
package com.brabetix.streaming.twofa.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("newPassword") private String newPassword;
    @SerializedName("oldPassword") private String oldPassword;

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
