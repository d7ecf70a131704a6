/*
 * Base JSON payload for an order request, filled by StopOrder and ConditionalOrder through these
 * setters in their constructors. It has no getters; the values leave the object through Gson under
 * their @SerializedName keys.
 */
package app.order2;

import com.google.gson.annotations.SerializedName;
import app.order.MarketSession;
import app.order.SeosPriceType;
import app.order.ValidityType;

public class PlaceOrder {
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("bypassWarning")
    private boolean bypassWarning;

    /**
     * volume is a long; both shown subclasses pass the source order's volume straight through
     * setVolume.
     */
    @SerializedName("volume")
    private long volume;

    @SerializedName("pin")
    private String pin;

    @SerializedName("priceType")
    private SeosPriceType priceType;

    /**
     * A boxed Double, so it stays null rather than 0.0 when the price type is not LIMIT and
     * setPrice is never called.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("side")
    private String side;

    @SerializedName("trusteeIdType")
    private String trusteeIdType;

    @SerializedName("validityType")
    private ValidityType validityType;

    /**
     * The shown subclasses set at most one of these two validity conditions, matching
     * validityType; the other stays null.
     */
    @SerializedName("validitySessionCondition")
    private MarketSession validitySessionCondition;

    @SerializedName("validityDateCondition")
    private String validityDateCondition;

    public final void setBypassWarning(boolean bypassWarning) {
        this.bypassWarning = bypassWarning;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setPriceType(SeosPriceType priceType) {
        this.priceType = priceType;
    }

    public final void setSide(String side) {
        this.side = side;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setTrusteeIdType(String trusteeIdType) {
        this.trusteeIdType = trusteeIdType;
    }

    public final void setValidityDateCondition(String validityDateCondition) {
        this.validityDateCondition = validityDateCondition;
    }

    public final void setValiditySessionCondition(MarketSession validitySessionCondition) {
        this.validitySessionCondition = validitySessionCondition;
    }

    public final void setValidityType(ValidityType validityType) {
        this.validityType = validityType;
    }

    public final void setVolume(long volume) {
        this.volume = volume;
    }
}
