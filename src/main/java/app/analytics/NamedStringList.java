package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Named String list
 */
public class NamedStringList implements Serializable {

    /**
     * Name of the named string list
     */
    @SerializedName("name")
    private String name;

    /**
     * String list with named string list
     */
    @SerializedName("data")
    private List<String> data = new ArrayList<String>();


    /**
     * Additional key-value entries to the named string list object
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * get entries in the named string list object
     *
     * @return data entries in the named string list object
     */
    final public List<String> getData() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change this object.
        return data;
    }

    /**
     * Get the named string list name
     *
     * @return named string list name
     */
    final public String getName() {
        // Null when no value was set.
        return name;
    }

}
