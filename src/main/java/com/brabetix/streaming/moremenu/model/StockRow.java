/*
 * One screener result row: a symbol, column values by key, and a new-entry flag.
 */
package com.brabetix.streaming.moremenu.model;

import java.util.HashMap;

public final class StockRow {
    public String symbol = "";
    public HashMap<String, String> values = new HashMap<>();
    public boolean isNew;
}
