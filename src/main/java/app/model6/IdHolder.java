package app.model6;

import w7.b_2;

/**
 * Holds only an id; getId returns null until it is filled.
 */
public class IdHolder
{
    @b_2("id")
    private String id;
    
    public IdHolder()
    {
    }
    
    public final String getId()
    {
        return id;
    }

}
