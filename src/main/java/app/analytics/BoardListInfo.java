package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * Json array entry information for the board
 */
public class BoardListInfo implements Serializable{

    /**
     * Reference to the board type
     */
    @b_2("boardType")
    private String boardType;

    /**
     * Reference to the main list name
     */
    @b_2("mainListName")
    private String mainListName;

    /**
     * Additional key value entries to the board object
     */
    @b_2("additionalProperties")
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
