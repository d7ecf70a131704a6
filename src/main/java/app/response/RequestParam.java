/*
 * One name-value pair: the empty constructor lets Gson create instances, and the two-argument one
 * builds a pair directly.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

public class RequestParam {

    @SerializedName("name")
    private String name;
    @SerializedName("value")
    private String value;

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
