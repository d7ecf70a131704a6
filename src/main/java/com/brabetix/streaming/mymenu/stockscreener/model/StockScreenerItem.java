package com.brabetix.streaming.mymenu.stockscreener.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stock screener as the screener server lists it; Gson fills the fields by their JSON names.
 */
public class StockScreenerItem implements Serializable {
    public String id;
    public String title;
    public Integer number_of_stocks;
    public ArrayList<String> tags;
    public boolean followed;

    /** Empty strings and a zero count; tags stay null and followed is kept. */
    public void init() {
        id = "";
        title = "";
        number_of_stocks = 0;
        tags = null;
    }

    public String getTitle() {
        return title;
    }

    public Integer getNumber_of_stocks() {
        return number_of_stocks;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
