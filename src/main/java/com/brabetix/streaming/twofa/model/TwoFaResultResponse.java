package com.brabetix.streaming.twofa.model;

/**
 * BaseResponse subtype whose result is a VerifyLoginResponse, exposed through a getter only.
 */
public class TwoFaResultResponse extends BaseResponse{

    @w7.b_2("result")
    private VerifyLoginResponse result;

    public final VerifyLoginResponse getResult() {
        return result;
    }
}
