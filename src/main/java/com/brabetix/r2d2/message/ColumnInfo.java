package com.brabetix.r2d2.message;

/**
 * Plain holder. Nothing here keeps width between minWidth and maxWidth.
 */
public final class ColumnInfo {
    public String name;
    public String title;
    public int width;
    public int minWidth;
    public int maxWidth;
}
