/*
 * Holds a symbol and an optional display name. The name starts as null, and hasName treats
 * whitespace-only text as no name.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class StockInfoValue implements Serializable {
  public String symbol;
  public String name;

  public StockInfoValue(String symbol) {
    this.symbol = symbol;
    this.name = null;
  }

  public final boolean hasName() {
    return (this.name != null) && (this.name.trim().length() > 0);
  }
}
