package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;

/**
 * One column of a screener's result table, read by Gson from the screener detail's "headers":
 * the field it shows, its type (DECIMAL, TIMESTAMP or text) and its unit.
 */
public class ScreenerTableHeader implements Serializable {
    public String short_name;
    public String data_type;
    public String unit;
}
