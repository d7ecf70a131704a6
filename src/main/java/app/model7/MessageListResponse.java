/*
 * Response body whose JSON "result" array is read by Gson into a list of AttributeValue entries,
 * extending BaseResponse.
 */
package app.model7;

import com.brabetix.streaming.twofa.model.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageListResponse extends BaseResponse {
    @SerializedName("result")
    private List<AttributeValue> results;

    public final List<AttributeValue> getResults() {
        return results;
    }
}
