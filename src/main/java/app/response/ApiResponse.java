/*
 * Gson target for a reply holding a result string, an error message and name-value parameters read
 * from the JSON key param.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class ApiResponse {

    @SerializedName("result")
    private String result;
    @SerializedName("errorMessage")
    private String errorMessage;
    /**
     * Starts empty; getParams returns this list itself, not a copy.
     */
    @SerializedName("param")
    private List<RequestParam> params = new ArrayList<>();

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final List<RequestParam> getParams() {
        return params;
    }

    public final String getResult() {
        return result;
    }

}
