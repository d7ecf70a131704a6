package app.marketdata;

import androidx.annotation.NonNull;
import app.common.ResultPair;

import java.util.function.ToIntFunction;

/**
 * Gives the strike of the pair's first SessionInfo, or of second when a strike has no first.
 */
public final class RowSeqExtractor implements ToIntFunction<ResultPair> {
  @Override
  public final int applyAsInt(@NonNull ResultPair pair) {
    return (pair.first != null ? pair.first : pair.second).strike;
  }
}
