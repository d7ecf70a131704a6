/*
 * Holds a single id string mapped from the JSON key id, readable only through getId.
 */
package app.model6;

import com.google.gson.annotations.SerializedName;

public class IdHolder
{
    @SerializedName("id")
    private String id;
    
    public IdHolder()
    {
    }
    
    public final String getId()
    {
        return id;
    }

}
