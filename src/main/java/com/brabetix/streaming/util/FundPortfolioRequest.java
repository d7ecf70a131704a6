/*
 * Builds a GET ApiRequest for the fund v3 portfolios endpoint. It throws IllegalStateException
 * when the dispatcher's clientHolder has no firmware. Otherwise the URL is https, the session
 * account host and the endpoint with its two placeholders filled.
 */
package com.brabetix.streaming.util;

import app.account4.AccountMarketPair;
import com.brabetix.streaming.util.ApiRequest;
import app.http.HttpMethod;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;

import java.util.AbstractMap;

public final class FundPortfolioRequest implements RequestConverter {

    @Override
    public final ApiRequest convert(AccountMarketPair accountContext) {
        // Requires a logged-in session
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }

        // v3 of the fund path, where the fund-ia request uses v2; both take the same two
        // placeholders.
        String endpoint = "/api/fund/v3/{brokerId}/accounts/{accountNo}/portfolios";
        AbstractMap<String, String> params = new PortfolioParams();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountContext.accountNo);

        ApiRequest request = new ClientInfoParams();
        String host = "https://" + SessionUtils.getSessionAccount();
        request.url = host + SessionUtils.replacePlaceholders(endpoint, params);
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("portfolio.fund."));
        return request;
    }
}
