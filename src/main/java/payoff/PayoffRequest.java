package payoff;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.model.PositionOrder;

/**
 * A payoff request. Sent as it is, it asks for the held positions and open orders of the
 * underlying; for a chart, id (the underlying) and the position lists are carried into the
 * chart request's body instead.
 */
public class PayoffRequest {
    @SerializedName("filterUnderlying")
    public String underlying;

    @SerializedName("requestOrder")
    public boolean includeOrders;

    @SerializedName("requestPortfolio")
    public boolean includePortfolio;

    public transient String id;

    public transient List<PositionOrder> positions = new ArrayList<>();

    public transient List<PositionOrder> additionalPositions = new ArrayList<>();
}
