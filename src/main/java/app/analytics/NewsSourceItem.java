package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Definition of a news source item
 */
public class NewsSourceItem implements Serializable {

    /**
     * Name of the news source
     */
    @SerializedName("name")
    private String name;

    /**
     *  Type of the news source
     */
    @SerializedName("type")
    private String type;

    /**
     * Additional  properties for the News source
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the name of the news source
     *
     * @return name of the news source
     */
    final public String getName() {
        // Null when no value was set.
        return name;
    }

    /**
     * Get the type of the news source
     *
     * @return type of the news source
     */
    final public String getType() {
        // Null when no value was set.
        return type;
    }
}
