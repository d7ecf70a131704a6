/*
 * Gson-mapped wrapper around one boxed nvdr flag with no setter; getNvdr returns null when the
 * JSON omits the key.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class NvdrInfo implements Serializable {

    @SerializedName("nvdr")
    private Boolean nvdr;
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final Boolean getNvdr(){
        return nvdr;
    }
}
