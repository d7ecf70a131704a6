package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * named string group container
 */
public class NamedStringGroup implements Serializable {

    /**
     * Name of the named string group
     */
    @SerializedName("name")
    private String name;

    /**
     * String list in the named group
     */
    @SerializedName("data")
    private List<String> data = new ArrayList<String>();

    /**
     * Additional String properties for the named group object
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the string list in the named group entry
     *
     * @return string list in the named group entry
     */
    final public List<String> getData() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change this group.
        return data;
    }

    /**
     * Get the name of the string group name
     *
     * @return string group name
     */
    final public String getName() {
        // Null when no value was set.
        return name;
    }

}
