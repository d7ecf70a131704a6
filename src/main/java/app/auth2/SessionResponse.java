/*
 * Gson model wrapping the JSON "result" object as a SessionResult, next to the fields inherited
 * from BaseResponse.
 */
package app.auth2;

import com.brabetix.streaming.twofa.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class SessionResponse extends BaseResponse {
    @SerializedName("result")
    private SessionResult result;

    public final SessionResult getResult() {
        return result;
    }
}
