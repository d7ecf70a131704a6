/*
 * Gson target for a list of saved simulations, with the JSON key isSuccess bound to the field
 * success.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SimulationListResponse {

    @SerializedName(value = "result")
    public List<SimulationItem> result;

    @SerializedName(value = "isSuccess")
    public boolean success;

    @SerializedName(value = "errorMessage")
    public String errorMessage;
}
