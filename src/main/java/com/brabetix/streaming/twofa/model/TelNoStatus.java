package com.brabetix.streaming.twofa.model;

import com.brabetix.streaming.twofa.enums.TelNoStatusCode;

import w7.b_2;

/**
 * Only value is readable; enumType and meaning are held without getters.
 */
public class TelNoStatus {

    @b_2("enumType") private String enumType;
    @b_2("meaning") private String meaning;
    @b_2("value") private TelNoStatusCode value;

    public final TelNoStatusCode getValue() {
        return value;
    }
}
