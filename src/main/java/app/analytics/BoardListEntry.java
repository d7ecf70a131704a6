package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Json array entry information for the board
 */
public class BoardListEntry implements Serializable {

    /**
     * name of the board type for the a Json array entry object
     */
    @SerializedName("boardType")
    private String boardType;

    /**
     * the main list name for the  object
     */
    @SerializedName("mainListName")
    private String mainListName;

    /**
     * Additional key value entries for the board entries object
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the board type for the board list entry
     *
     * @return board type for the board list entry
     */
    final public String getBoardType() {
        // Null when no value was set.
        return boardType;
    }

    /**
     * Get the main list name for the  entry
     *
     * @return main list name for the entry
     */
    final public String getMainListName() {
        // Null when no value was set.
        return mainListName;
    }

}
