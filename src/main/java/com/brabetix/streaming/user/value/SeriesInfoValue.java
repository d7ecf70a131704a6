package com.brabetix.streaming.user.value;

import java.io.Serializable;

/**
 * A derivatives series and the underlying it is grouped under. isDerivative is set for futures
 * series and clear for options, which DataClient files in its own lists.
 */
public class SeriesInfoValue implements Serializable {
  public final String symbol;
  public final String groupKey;
  public final boolean isDerivative;

  public SeriesInfoValue(String symbol, String groupKey, boolean isDerivative) {
    this.symbol = symbol;
    this.groupKey = groupKey;
    this.isDerivative = isDerivative;
  }
}
