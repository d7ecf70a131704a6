/*
 * Describes one stock list entry through public fields mapped to JSON keys such as
 * number_of_stocks, tags and followed.
 */
package app.model6;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StockItem implements Serializable
{
    @SerializedName("id")
    public String id;
    
    @SerializedName("title")
    public String title;

    @SerializedName("number_of_stocks")
    public Integer numberOfStocks;

    @SerializedName("tags")
    public ArrayList<String> tags;

    @SerializedName("img")
    public String img;

    @SerializedName("followed")
    public boolean followed;

    public StockItem()
    {
        reset();
    }

    /**
     * Sets every field except followed back to its default: empty strings, a count of 0 and null
     * tags; the constructor calls it so new instances start from these values.
     */
    public void reset()
    {
        id = "";
        title = "";
        numberOfStocks = 0;
        tags = null;
        img = "";
    }

    
}
