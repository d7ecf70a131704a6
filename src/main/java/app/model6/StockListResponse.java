package app.model6;

import java.util.ArrayList;

import w7.b_2;

/**
 * getData returns null when the list was never filled.
 */
public class StockListResponse
{
    @b_2("data")
    private ArrayList<StockItem> data;
    
    public StockListResponse()
    {
    }
    
    public final ArrayList<StockItem> getData()
    {
        return data;
    }

}
