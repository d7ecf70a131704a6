/*
 * Gson model whose JSON "result" object is parsed into an AuthorizationResult, next to the fields
 * inherited from BaseResponse.
 */
package app.auth2;

import com.brabetix.streaming.twofa.model.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class AuthorizationResponse extends BaseResponse {
    @SerializedName("result")
    private AuthorizationResult result;

    public final AuthorizationResult getResult() {
        return result;
    }
}
