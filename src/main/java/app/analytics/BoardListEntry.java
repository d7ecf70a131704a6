package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * Json array entry information for the board
 */
public class BoardListEntry implements Serializable {

    /**
     * name of the board type for the a Json array entry object
     */
    @b_2("boardType")
    private String boardType;

    /**
     * the main list name for the  object
     */
    @b_2("mainListName")
    private String mainListName;

    /**
     * Additional key value entries for the board entries object
     */
    @b_2("additionalProperties")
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
