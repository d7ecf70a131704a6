/*
 * Read-only view exposing a code string with bid and ask values as doubles.
 */
package com.brabetix.r2d2.message;

public interface PriceQuote {
    public String getCode();

    public double getBid();

    public double getAsk();
}
