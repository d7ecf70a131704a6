package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * nvdr is null when never set, and unboxing it directly then throws NullPointerException.
 */
public class NvdrInfo implements Serializable {

    @b_2("nvdr")
    private Boolean nvdr;
    @b_2("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final Boolean getNvdr(){
        return nvdr;
    }
}
