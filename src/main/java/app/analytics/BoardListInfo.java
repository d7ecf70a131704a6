package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Json array entry information for the board
 */
public class BoardListInfo implements Serializable{

    /**
     * Reference to the board type
     */
    @SerializedName("boardType")
    private String boardType;

    /**
     * Reference to the main list name
     */
    @SerializedName("mainListName")
    private String mainListName;

    /**
     * Additional key value entries to the board object
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the board type
     */
    final public String getBoardType() {
        // Null when no value was set.
        return boardType;
    }

    /**
     * Get the main list name
     *
     * @return main list name
     */
    final public String getMainListName() {
        // Null when no value was set.
        return mainListName;
    }

}
