package app.auth2;

import com.brabetix.streaming.twofa.model.BaseResponse;

import w7.b_2;

public class AuthorizationResponse extends BaseResponse {
    @b_2("result")
    private AuthorizationResult result;

    /**
     * Returns the field as is, so it is null until a result is assigned.
     */
    public final AuthorizationResult getResult() {
        return result;
    }
}
