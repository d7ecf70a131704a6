/*
 * Wraps an IdHolder under the JSON key data; getData returns null when that key is absent.
 */
package app.model6;

import com.google.gson.annotations.SerializedName;

public class IdDataResponse
{
    @SerializedName("data")
    private IdHolder data;
    
    public final IdHolder getData()
    {
        return data;
    }

}
