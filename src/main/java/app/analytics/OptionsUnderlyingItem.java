package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * Same fields as OptionsActiveItem but a separate type, so SymbolCatalog keeps the two lists
 * apart.
 */
public class OptionsUnderlyingItem implements Serializable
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
