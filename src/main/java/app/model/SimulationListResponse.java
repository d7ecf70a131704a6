package app.model;

import app.json.FieldKey;
import java.util.List;

public class SimulationListResponse {

    /**
     * result is null until assigned; success reads false if absent.
     */
    @FieldKey(value = "result")
    public List<SimulationItem> result;

    @FieldKey(value = "isSuccess")
    public boolean success;

    @FieldKey(value = "errorMessage")
    public String errorMessage;
}
