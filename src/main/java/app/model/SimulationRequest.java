package app.model;

import app.json.FieldKey;
import java.util.ArrayList;
import java.util.List;

public class SimulationRequest {
    /**
     * Both lists start empty, never null, unless they are replaced.
     */
    @FieldKey(value = "portfolioAndOrder")
    public List<PositionOrder> portfolioAndOrder = new ArrayList<>();

    @FieldKey(value = "simulated")
    public List<PositionOrder> simulated = new ArrayList<>();

    @FieldKey(value = "filterUnderlying")
    public String filterUnderlying;
}
