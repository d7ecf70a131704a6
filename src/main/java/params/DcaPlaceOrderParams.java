package params;

import java.math.BigDecimal;

import account.data.TradingLimits;

/** The broker's DCA limits as the place-order tab reads them: the amount range of one order. */
public class DcaPlaceOrderParams extends TradingLimits {

    public BigDecimal getMinAmount() {
        return getMinimumAmount();
    }

    public BigDecimal getMaxAmount() {
        return getMaximumAmount();
    }
}
