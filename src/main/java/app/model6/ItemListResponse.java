/*
 * Wraps a list of ItemInfo under the JSON key data together with an errorMsg string that starts
 * empty, so getErrorMsg returns that empty string rather than null unless the field is replaced.
 */
package app.model6;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ItemListResponse implements Serializable
{
    @SerializedName("data")
    private ArrayList<ItemInfo> data;

    @SerializedName("errorMsg")
    private String errorMsg = "";
    
    
    public final ArrayList<ItemInfo> getData() 
    {
        return data;
    }

    
    public final String getErrorMsg()
    {
        return errorMsg;
    }

}
