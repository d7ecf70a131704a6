/*
 * Gson target for one symbol's name, description and decimal places for volume, price and value.
 * The three counts are ints that read 0 when absent, and only name has a getter.
 */
package portfolio.model;

import java.io.Serializable;

public class SymbolInfo implements Serializable {
    public final String getName() {
        return this.name;
    }

    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("description")
    private String description;
    @com.google.gson.annotations.SerializedName("volDecimalPoint")
    private int volDecimalPoint;
    @com.google.gson.annotations.SerializedName("priceDecimalPoint")
    private int priceDecimalPoint;
    @com.google.gson.annotations.SerializedName("valueDecimalPoint")
    private int valueDecimalPoint;
}
