package app.model6;

import w7.b_2;

/**
 * Write-only: followed can be set but not read back.
 */
public class FollowStatus
{
    @b_2("followed")
    private boolean followed;
    
    public FollowStatus()
    {
    }

    public final void setFollowed(boolean followed)
    {
        this.followed = followed;
    }
    
}
