package app.model;

import app.json.FieldKey;
import java.util.List;
import java.util.Map;

public class ApiResult {
    @FieldKey("result")
    public String result;

    /**
     * No default: data is null until assigned.
     */
    @FieldKey("data")
    public Map<String, List<SeriesDate>> data;

    @FieldKey("strMsg")
    public String statusMessage;

    @FieldKey("service")
    public String service;
}
