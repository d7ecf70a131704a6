package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * User attribute map
 */
public class UserAttributes implements Serializable{

    /**
     * Default market for the  attributes
     */
    @SerializedName("defaultMarket")
    private DefaultAccountSettings defaultMarket;

    /**
     * Reference to the order entry for the   attributes
     */
    @SerializedName("orderEntry")
    private NvdrInfo orderEntry;

    /**
     * Reference to the 2015 favourite list for the  attributes
     */
    @SerializedName("favouriteList2015")
    private List<FavouriteSection> favouriteList2015 = new ArrayList<FavouriteSection>();

    /**
     * Additional key-value pair for the attributes
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the Favourite List from 2015
     *
     * @return Favourite list from 2015
     */
    final public List<FavouriteSection> getFavouriteList2015() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change these attributes.
        return this.favouriteList2015;
    }

    /**
     * Get Default Account Setting
     *
     * @return default account setting
     */
    final public DefaultAccountSettings getDefaultMarket() {
        // Null when no value was set.
        return defaultMarket;
    }


    /**
     * Get order entry information
     *
     * @return order entry information
     */
    final public NvdrInfo getOrderEntry() {
        // Null when no value was set.
        return orderEntry;
    }


}
