/*
 * Groups an order's symbol directory and exchange references with flags, reporting chartType as
 * its message type.
 */
package com.brabetix.r2d2.message;

public final class OrderRecord implements TypedMessage
{
    public SymbolDirectory extra;
    public ExchangeInfo detail;
    public byte chartType;
    public boolean primary;
    public boolean cancelled;
    @Override
    public byte getType()
    {
        return chartType;
    }
}
