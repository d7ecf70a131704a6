/*
 * Carries one flag under the JSON key followed; it starts false and can be set but not read back
 * here.
 */
package app.model6;

import com.google.gson.annotations.SerializedName;

public class FollowStatus
{
    @SerializedName("followed")
    private boolean followed;
    
    public FollowStatus()
    {
    }

    public final void setFollowed(boolean followed)
    {
        this.followed = followed;
    }
    
}
