package com.brabetix.streaming.twofa.model;

import w7.b_2;

/**
 * Exposes only info; requiredArgs is held without a getter.
 */
public class OtpResult {

    @b_2("info") private OtpRequestInfo info;
    @b_2("requiredArgs") private String[] requiredArgs;

    public final OtpRequestInfo getInfo() {
        return info;
    }
}
