package app.auth2;

import com.brabetix.streaming.twofa.model.BaseResponse;

import w7.b_2;

public class SessionResponse extends BaseResponse {
    @b_2("result")
    private SessionResult result;

    /**
     * Returns the field as is, so it is null until a result is assigned.
     */
    public final SessionResult getResult() {
        return result;
    }
}
