package app.model;

import app.json.FieldKey;

public class SuccessResponse {
    /**
     * The Java field is success but the wire key is "isSuccess"; it reads false if absent.
     */
    @FieldKey(value = "isSuccess")
    public boolean success;
}
