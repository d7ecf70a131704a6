/*
 * Extends StockSummary with a mutable page index, which starts at zero.
 */
package com.brabetix.streaming.moremenu.model;

import account.data.StockSummary;

public final class PagedState extends StockSummary {
    public int pageIndex;
}
