/*
 * Describes a set of criteria mapped to the JSON keys id, title, description and criteria, the
 * last holding Indicator objects rather than Criterion. Values go in through setters and only the
 * title can be read back; setCriteria takes an ArrayList though the field accepts any List.
 */
package app.model6;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CriteriaSet
{
    @SerializedName("id")
    private String id;
    
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("criteria")
    private List<Indicator> criteria;
    
    
    public final String getTitle()
    {
        return title;
    }
    

    
    public final void setCriteria(ArrayList<Indicator> criteria)
    {
        this.criteria = criteria;
    }
    

    
    public final void setDescription(String description)
    {
        this.description = description;
    }
    
    
    public final void setId(String id)
    {
        this.id = id;
    }
    
    
    public final void setTitle(String title)
    {
        this.title = title;
    }
    
}
