package com.brabetix.r2d2.message;

/**
 * Plain holder: one TFEX group's status title and its volume, expanded pre-open and pre-open totals.
 */
public final class ColumnInfo {
    public String name;
    public String title;
    public int volume;
    public int expandedPre;
    public int pre;
}
