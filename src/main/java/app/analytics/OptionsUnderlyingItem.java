/*
 * Same shape as OptionsActiveItem but a separate type, used as the element of SymbolCatalog's
 * optionsUnderlyingList. Both strings are null when their keys are absent.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class OptionsUnderlyingItem implements Serializable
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
