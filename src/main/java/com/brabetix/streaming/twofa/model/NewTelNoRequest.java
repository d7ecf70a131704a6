package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Single-field body; newTelNo stays null unless setNewTelNo is called.
 */
public class NewTelNoRequest {

    @b_2("newTelNo") private String newTelNo;

    public final void setNewTelNo(String newTelNo) {
        this.newTelNo = newTelNo;
    }
}
