/*
 * Wraps one CriteriaGroup under the JSON key data, Serializable like the group; getData returns
 * null when the key is absent.
 */
package app.model6;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class CriteriaResponse implements Serializable
{
    @SerializedName("data")
    private CriteriaGroup data;
    
    
    public final CriteriaGroup getData()
    {
        return data;
    }

}
