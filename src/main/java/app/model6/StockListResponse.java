/*
 * Wraps the list of StockItem under the JSON key data; getData returns the stored list itself, or
 * null when the key is missing.
 */
package app.model6;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StockListResponse
{
    @SerializedName("data")
    private ArrayList<StockItem> data;
    
    public StockListResponse()
    {
    }
    
    public final ArrayList<StockItem> getData()
    {
        return data;
    }

}
