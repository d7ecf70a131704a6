/*
 * Picks a portfolio request builder by market, reusing one builder of each kind for every call.
 */
package com.brabetix.streaming.util;

import app.account4.AccountMarketPair;
import com.brabetix.streaming.util.ApiRequest;

public final class FundPortfolioRouter implements RequestConverter {

    public final FundPortfolioRequest defaultBuilder;
    public final FundIaPortfolioRequest fundIaBuilder;

    public FundPortfolioRouter() {
        this.defaultBuilder = new FundPortfolioRequest();
        this.fundIaBuilder = new FundIaPortfolioRequest();
    }

    @Override
    public final ApiRequest convert(AccountMarketPair accountContext) {
        // Only market "B" selects the fund-ia builder; any other market, or a null context, goes
        // to the default builder.
        boolean isFundIA = accountContext != null && "B".equals(accountContext.market);
        return isFundIA ? this.fundIaBuilder.convert(accountContext) : this.defaultBuilder.convert(accountContext);
    }
}
