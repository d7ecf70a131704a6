package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * application favourite section
 */
public class FavouriteSection implements Serializable {


    /**
     * Section name field
     */
    @SerializedName("sectionName")
    private String sectionName;

    /**
     * Whether it is an editable section
     */
    @SerializedName("isEditable")
    private Boolean editable;

    /**
     * Reference to the favourite group
     */
    @SerializedName("detail")
    private List<FavouriteGroup> detail = new ArrayList<FavouriteGroup>();

    /**
     * Additional key value entries
     */
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    /**
     * Get the favourite group for this  section
     *
     * @return favourite group for this  section
     */
    final public List<FavouriteGroup> getDetail() {
        // Starts as an empty list. Returns the stored list itself, so changes made by a caller
        // change this section.
        return detail;
    }

    /**
     * get editable section
     *
     * @return editable section
     */
    final public Boolean getEditable() {
        // Boxed Boolean: may be null, so callers must check it before unboxing.
        return editable;
    }

    /**
     * Get the section name of the favourite section
     *
     * @return section name of the favourite section
     */
    final public String getSectionName() {
        return sectionName;
    }

}
