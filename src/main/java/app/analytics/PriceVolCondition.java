/*
 * Gson-mapped entry of AlertSettings' price and volume condition list: a symbol, a condition, a
 * value and a type, all kept as strings, plus a boxed enable flag. Nothing here parses or checks
 * value or condition, so whatever text the JSON carries is kept as is.
 */
package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PriceVolCondition implements Serializable {
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("condition")
    private String condition;

    @SerializedName("value")
    private String value;

    @SerializedName("enable")
    private Boolean enable;

    /**
     * type has a getter but no setter, so it is only ever set by deserialization.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    public final String getCondition() {
        return condition;
    }

    public final Boolean getEnable() {
        return enable;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final String getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final void setCondition(String condition) {
        this.condition = condition;
    }

    public final void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setValue(String value) {
        this.value = value;
    }
}
