package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * Read-only pair of board type and main list name. Both stay null until assigned, because this
 * class has no setters.
 */
public class OptionsActiveItem implements Serializable
{
    @b_2("boardType")
    private String boardType;
    @b_2("mainListName")
    private String mainListName;
    @b_2("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final String getBoardType() {
        return boardType;
    }

    public final String getMainListName() {
        return mainListName;
    }
}
