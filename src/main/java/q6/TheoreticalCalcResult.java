package q6;

import com.brabetix.r2d2.message.StatusMessage3;

/**
 * The theoretical calculation's default inputs, read from the realtime message the server pushes.
 */
public final class TheoreticalCalcResult {
    public final int underlyingPrice;
    public final int volatility;
    public final int remainDay;
    public final int interestRate;
    public final int dividend;

    public TheoreticalCalcResult(StatusMessage3 message) {
        this.underlyingPrice = message.bidLevels;
        this.volatility = message.askLevels;
        this.remainDay = message.tradeLevels;
        this.interestRate = message.depthSize;
        this.dividend = message.checksum;
    }
}
