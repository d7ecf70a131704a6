package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Single-field body; confirmTelNo stays null unless its setter is called.
 */
public class ConfirmTelNoRequest {

    @b_2("confirmTelNo") private String confirmTelNo;

    public final void setConfirmTelNo(String confirmTelNo) {
        this.confirmTelNo = confirmTelNo;
    }
}
