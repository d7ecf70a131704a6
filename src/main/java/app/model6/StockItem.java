package app.model6;

import java.io.Serializable;
import java.util.ArrayList;

import w7.b_2;

public class StockItem implements Serializable
{
    @b_2("id")
    public String id;
    
    @b_2("title")
    public String title;

    @b_2("number_of_stocks")
    public Integer numberOfStocks;

    @b_2("tags")
    public ArrayList<String> tags;

    @b_2("img")
    public String img;

    @b_2("followed")
    public boolean followed;

    /**
     * Calls reset so the strings start empty and the count starts at zero, not null.
     */
    public StockItem()
    {
        reset();
    }

    /**
     * Leaves followed unchanged and sets tags to null, not to an empty list.
     */
    public void reset()
    {
        id = "";
        title = "";
        numberOfStocks = 0;
        tags = null;
        img = "";
    }

    
}
