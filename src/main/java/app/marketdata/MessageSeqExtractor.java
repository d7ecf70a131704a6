package app.marketdata;

import androidx.annotation.NonNull;
import com.brabetix.r2d2.message.SessionInfo;

import java.util.function.ToIntFunction;

/**
 * Gives SessionInfo.strike as an int key, the same key RowSeqExtractor reads.
 */
public final class MessageSeqExtractor implements ToIntFunction<SessionInfo> {
  @Override
  public final int applyAsInt(@NonNull SessionInfo sessionInfo) {
    return sessionInfo.strike;
  }
}
