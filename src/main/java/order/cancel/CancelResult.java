package order.cancel;

import com.google.gson.annotations.SerializedName;

import errors.ErrorResponse;

/**
 * One entry of cancelResults: the cancelled item's name, the HTTP status of its cancel and, for a
 * failure, the error body.
 */
public class CancelResult {
    @SerializedName("name")
    private String name;
    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("error")
    private ErrorResponse error;

    public final String getName() {
        return name;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final ErrorResponse getError() {
        return error;
    }
}
