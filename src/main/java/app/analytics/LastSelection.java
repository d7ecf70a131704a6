package app.analytics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Last user selection
 */
public class LastSelection implements Serializable {

    /**
     * Name of the last selected  favourite
     */
    @SerializedName("lastSelectedFavoriteName")
    private String lastSelectedFavoriteName;

    /**
     * Last selected account by the user
     */
    @SerializedName("lastSelectedAccountNo")
    private String lastSelectedAccountNo;

    /**
     * Last selected account market
     */
    @SerializedName("lastSelectedAccountMarket")
    private String lastSelectedAccountMarket;

    /**
     * Last selected symbol by the user
     */
    @SerializedName("lastSelectedSymbol")
    private String lastSelectedSymbol;

    /**
     * Map containing the last selection additional properties
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the last selected account market
     *
     * @return last selected account market
     */
    final public String getLastSelectedAccountMarket() {
        // Null when no value was set.
        return lastSelectedAccountMarket;
    }

    /**
     * Get the last selected account number
     *
     * @return last selected account number
     */
    final public String getLastSelectedAccountNo() {
        // Null when no value was set.
        return lastSelectedAccountNo;
    }

    /**
     * get the last selected favourite name
     *
     * @return last selected favourite name
     */
    final public String getLastSelectedFavoriteName() {
        // Null when no value was set.
        return lastSelectedFavoriteName;
    }

    /**
     * Set the last selected favourite name
     *
     * @param lastSelectedFavoriteName last selected favourite name
     */
    final public void setLastSelectedFavoriteName(String lastSelectedFavoriteName) {
        // Null is stored as given.
        this.lastSelectedFavoriteName = lastSelectedFavoriteName;
    }

    /**
     * Clear the last selected symbol
     */
    final public void clearLastSelectedSymbol() {
        // Sets an empty string rather than null, so later reads of the symbol get "" and not null.
        this.lastSelectedSymbol = "";
    }

    final public String getLastSelectedSymbol() {
        return this.lastSelectedSymbol;
    }

    final public void setLastSelectedSymbol(String lastSelectedSymbol) {
        this.lastSelectedSymbol = lastSelectedSymbol;
    }
}
