package com.brabetix.streaming.mymenu.model;

import java.io.Serializable;

/**
 * The column (short_name) and direction that a screener's results are sorted by, from the
 * screener detail's "sort_by".
 */
public class SortBy implements Serializable {
    public String short_name;
    public String direction;
}
