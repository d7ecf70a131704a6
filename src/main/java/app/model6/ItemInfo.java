/*
 * Describes one item read from the JSON keys id, title, description and errorMsg; the first three
 * have getters, while errorMsg starts as an empty string and has no accessor here.
 */
package app.model6;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ItemInfo implements Serializable
{
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("errorMsg")
    private String errorMsg = "";
    
    
    public final String getDescription()
    {
        return description;
    }
    

    
    public final String getId()
    {
        return id;
    }
    

    public final String getTitle()
    {
        return title;
    }

}
