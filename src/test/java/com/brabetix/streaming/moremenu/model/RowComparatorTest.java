package com.brabetix.streaming.moremenu.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The screener result table is sorted in place by the chosen column and direction. */
public class RowComparatorTest {

    private static StockRow row(String symbol, String last) {
        StockRow row = new StockRow();
        row.symbol = symbol;
        if (last != null) {
            row.values.put("Last", last);
        }
        return row;
    }

    private static List<String> symbols(List<StockRow> rows) {
        List<String> out = new ArrayList<>();
        for (StockRow row : rows) {
            out.add(row.symbol);
        }
        return out;
    }

    @Test
    public void decimalColumnSortsByNumberWithUnreadableValuesFirstWhenDescending() {
        ArrayList<StockRow> rows = new ArrayList<>(Arrays.asList(
                row("AAA", "9.5"), row("BBB", "-"), row("CCC", "10.25"), row("DDD", "2")));
        rows.sort(new RowComparator("Last", "DECIMAL", false));
        assertEquals(Arrays.asList("BBB", "CCC", "AAA", "DDD"), symbols(rows));
    }

    @Test
    public void symbolKeyReadsTheRowSymbolInAscendingTextOrder() {
        ArrayList<StockRow> rows = new ArrayList<>(Arrays.asList(
                row("PTT", null), row("AOT", null), row("KBANK", null)));
        rows.sort(new RowComparator("symbol", null, true));
        assertEquals(Arrays.asList("AOT", "KBANK", "PTT"), symbols(rows));
    }
}
