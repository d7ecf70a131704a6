/*
 * Holds a titled group of Criterion objects mapped from the JSON keys title, description and
 * criteria. It is Serializable like its elements, with value-based equals and hashCode over all
 * three fields.
 */
package app.model6;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class CriteriaGroup implements Serializable
{
    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("criteria")
    private ArrayList<Criterion> criteria;
    
    
    
    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this group and
     * its hash; it is null when the JSON lacked the key.
     */
    public final ArrayList<Criterion> getCriteria()
    {
        return criteria;
    }
    

    
    public final String getDescription()
    {
        return description;
    }
    
    
    public final String getTitle()
    {
        return title;
    }
    
    
    public final void setDescription(String description)
    {
        this.description = description;
    }
    

    
    public final void setTitle(String title)
    {
        this.title = title;
    }
    

    
    /**
     * Equal only to an instance of exactly this class whose title, description and criteria all
     * match, two nulls counting as a match; criteria are compared element by element through
     * Criterion.equals.
     */
    @Override
    public final boolean equals(Object other)
    {
        if (this == other) return true;
        if (other != null && getClass() == other.getClass())
        {
            CriteriaGroup o = (CriteriaGroup)other;
            boolean result;
            String title = this.title;
            if (title != null)
            {
                result = title.equals(o.title);
            }
            else
            {
                result = o.title == null;
            }
            if (!result) return false;
            String description = this.description;
            if (description != null)
            {
                result = description.equals(o.description);
            }
            else
            {
                result = o.description == null;
            }
            if (!result) return false;
            ArrayList criteria = this.criteria;
            if (criteria != null)
            {
                return criteria.equals(o.criteria);
            }
            else
            {
                return o.criteria == null;
            }
        }
        else
        {
            return false;
        }
    }
    
    
    /**
     * Combines the fields as (title*31 + description)*31 + criteria with null as 0; e.g. null
     * title and description with an empty list give (0*31 + 0)*31 + 1 = 1, since an empty
     * ArrayList hashes to 1.
     */
    @Override
    public final int hashCode()
    {
        String title = this.title;
        int result;
        if (title != null)
        {
            result = title.hashCode();
        }
        else
        {
            result = 0;
        }
        String description = this.description;
        int temp0;
        if (description != null)
        {
            temp0 = description.hashCode();
        }
        else
        {
            temp0 = 0;
        }
        int temp1 = (result * 31) + temp0;
        ArrayList criteria = this.criteria;
        int temp2;
        if (criteria != null)
        {
            temp2 = criteria.hashCode();
        }
        else
        {
            temp2 = 0;
        }
        return (temp1 * 31) + temp2;
    }
    
}
