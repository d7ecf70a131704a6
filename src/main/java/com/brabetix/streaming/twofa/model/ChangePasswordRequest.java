package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Both setters take plain Strings, so old and new passwords can be swapped without a compile
 * error.
 */
public class ChangePasswordRequest {

    @b_2("newPassword") private String newPassword;
    @b_2("oldPassword") private String oldPassword;

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public final void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }
}
