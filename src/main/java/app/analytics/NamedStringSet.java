package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * named string set object map
 */
public class NamedStringSet implements Serializable {

    /**
     * Name of the string set
     */
    @SerializedName("name")
    private String name;

    /**
     * Named string set data
     */
    @SerializedName("data")
    private List<String> data = new ArrayList<String>();

    /**
     * Key-value map for the named string set data
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the named string data
     *
     * @return named string data
     */
    final public List<String> getData() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change this set.
        return data;
    }

    /**
     * Get the name of the string group
     *
     * @return name of the string group
     */
    final public String getName() {
        // Null when no value was set.
        return name;
    }
}
