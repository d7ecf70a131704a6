/*
 * Gson-mapped pair of a symbol and its enable flag, the element type of AlertSettings' news list.
 * Because enable is a boxed Boolean, an entry without that key reads null rather than false.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class NewsSymbolSetting implements Serializable
{
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final Boolean getEnable() {
        return enable;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
