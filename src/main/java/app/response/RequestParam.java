package app.response;

import app.json.FieldKey;

public class RequestParam {

    @FieldKey("name")
    private String name;
    @FieldKey("value")
    private String value;

    /**
     * Leaves name and value null; the two-argument constructor sets both.
     */
    public RequestParam(){}

    public RequestParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
