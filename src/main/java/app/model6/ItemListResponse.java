package app.model6;

import java.io.Serializable;
import java.util.ArrayList;

import w7.b_2;

/**
 * getErrorMsg returns an empty string unless one was set; data may still be null.
 */
public class ItemListResponse implements Serializable
{
    @b_2("data")
    private ArrayList<ItemInfo> data;

    @b_2("errorMsg")
    private String errorMsg = "";
    
    
    public final ArrayList<ItemInfo> getData() 
    {
        return data;
    }

    
    public final String getErrorMsg()
    {
        return errorMsg;
    }

}
