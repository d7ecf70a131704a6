package app.model6;

import w7.b_2;

/**
 * Wraps one IdHolder; getData returns null when none was set.
 */
public class IdDataResponse
{
    @b_2("data")
    private IdHolder data;
    
    public final IdHolder getData()
    {
        return data;
    }

}
