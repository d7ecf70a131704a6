package com.brabetix.streaming.util;

/**
 * How one screener's stock table is sorted: the column's short name ("" until one is chosen), the
 * direction and the column's data type (as the screener header gives it).
 */
public final class SortState {
    public String column = "";
    public boolean ascending = true;
    public Object dataType;
}
