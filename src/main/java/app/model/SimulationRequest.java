/*
 * Gson request body pairing existing positions and orders with simulated ones. Both lists start
 * empty, so entries can be added without a null check.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class SimulationRequest {
    @SerializedName(value = "portfolioAndOrder")
    public List<PositionOrder> portfolioAndOrder = new ArrayList<>();

    @SerializedName(value = "simulated")
    public List<PositionOrder> simulated = new ArrayList<>();

    @SerializedName(value = "filterUnderlying")
    public String filterUnderlying;
}
