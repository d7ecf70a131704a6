package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import w7.b_2;

/**
 * One price or volume alert rule. value is kept as a String, not a number. enable may be null.
 * type has only a getter, so nothing in this class changes it after it is filled.
 */
public class PriceVolCondition implements Serializable {
    @b_2("symbol")
    private String symbol;

    @b_2("condition")
    private String condition;

    @b_2("value")
    private String value;

    @b_2("enable")
    private Boolean enable;

    @b_2("type")
    private String type;

    @b_2("additionalProperties")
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
