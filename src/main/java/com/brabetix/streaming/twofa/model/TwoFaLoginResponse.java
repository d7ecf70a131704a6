package com.brabetix.streaming.twofa.model;

/**
 * BaseResponse subtype whose result holds only a sessionRef string.
 */
public class TwoFaLoginResponse extends BaseResponse {

    @w7.b_2("result")
    private SessionRefResult result;

    public final SessionRefResult getResult() {
        return result;
    }
}
