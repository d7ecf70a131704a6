/*
 * Read-only Gson pair of strings taken from the boardType and mainListName keys, used as the
 * element type of SymbolCatalog's optionsActiveList. Both getters return null for absent keys.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class OptionsActiveItem implements Serializable
{
    @SerializedName("boardType")
    private String boardType;
    @SerializedName("mainListName")
    private String mainListName;
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final String getBoardType() {
        return boardType;
    }

    public final String getMainListName() {
        return mainListName;
    }
}
