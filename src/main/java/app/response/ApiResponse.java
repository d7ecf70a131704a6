package app.response;

import app.json.FieldKey;
import java.util.ArrayList;
import java.util.List;

public class ApiResponse {

    @FieldKey("result")
    private String result;
    @FieldKey("errorMessage")
    private String errorMessage;
    /**
     * The Java field is params but the key is "param"; it starts empty, not null.
     */
    @FieldKey("param")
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
