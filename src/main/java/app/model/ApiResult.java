/*
 * Gson target for a reply whose data maps each string key to a list of SeriesDate entries.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class ApiResult {
    @SerializedName("result")
    public String result;

    @SerializedName("data")
    public Map<String, List<SeriesDate>> data;

    @SerializedName("strMsg")
    public String statusMessage;

    @SerializedName("service")
    public String service;
}
