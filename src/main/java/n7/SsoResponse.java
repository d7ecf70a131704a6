package n7;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The parameter SSO answer as the older page menu reads it: the same keys as
 * app.response.ApiResponse, its params as SsoParam.
 */
public class SsoResponse {
    @SerializedName("result")
    private String status;
    @SerializedName("errorMessage")
    private String message;
    @SerializedName("param")
    private List<SsoParam> params = new ArrayList<>();

    public final String getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final List<SsoParam> getParams() {
        return params;
    }
}
