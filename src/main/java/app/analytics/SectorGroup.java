/*
 * Gson-mapped named group of strings, the type of SymbolCatalog's sectorList. data starts empty,
 * so a missing key gives an empty list, and getData returns that live list.
 */
package app.analytics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class SectorGroup implements Serializable
{
    @SerializedName("name")
    private String name;
    @SerializedName("data")
    private List<String> data = new ArrayList<String>();
    @SerializedName("additionalProperties")
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public final List<String> getData() {
        return data;
    }

    public final String getName() {
        return name;
    }
}
