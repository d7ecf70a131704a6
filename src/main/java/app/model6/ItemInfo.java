package app.model6;

import java.io.Serializable;

import w7.b_2;

/**
 * errorMsg starts as an empty string rather than null and has no getter.
 */
public class ItemInfo implements Serializable
{
    @b_2("id")
    private String id;

    @b_2("title")
    private String title;

    @b_2("description")
    private String description;

    @b_2("errorMsg")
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
