package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * application favourite data container
 */
public class FavouriteGroup implements Serializable {

    /**
     * Reference to the symbol list for the favourite group
     */
    @SerializedName("symbolList")
    private List<String> symbolList = new ArrayList<String>();

    /**
     * Reference to the list name for the favourite group
     */
    @SerializedName("listName")
    private String listName;

    /**
     * Additional key value entries for the favourite group object
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Get the symbol list
     *
     * @return symbol list of the favourite group
     */
    public final List<String> getSymbolList() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change this group.
        return symbolList;
    }

    /**
     * @return the listName, see {@link #listName}
     */
    public final String getListName() {
        return listName;
    }

    /**
     * @param listName the listName to set, see {@link #listName}
     */
    public final void setListName(String listName) {
        // Null is stored as given.
        this.listName = listName;
    }

}
