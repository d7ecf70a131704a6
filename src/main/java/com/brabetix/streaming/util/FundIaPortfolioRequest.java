/*
 * Turns an account context into a GET ApiRequest for the fund-ia v2 portfolios endpoint. The host
 * comes from the session account, the path placeholders come from the session user name and the
 * account number, and the tag is built from the prefix 'portfolio.fund-ia.'.
 */
package com.brabetix.streaming.util;

import app.account4.AccountMarketPair;
import com.brabetix.streaming.util.ApiRequest;
import app.http.HttpMethod;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;

import java.util.AbstractMap;

public final class FundIaPortfolioRequest implements RequestConverter {

    @Override
    public final ApiRequest convert(AccountMarketPair accountContext) {
        // Check if user not logged in
        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
            throw new IllegalStateException("Pls login!");
        }

        String endpoint = "/api/fund-ia/v2/{brokerId}/accounts/{accountNo}/portfolios";
        // Keys are the literal placeholder tokens, braces included, exactly as they appear in
        // endpoint.
        AbstractMap<String, String> params = new PortfolioIaParams();
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountContext.accountNo);

        ApiRequest request = new ClientInfoParams();
        String host = "https://" + SessionUtils.getSessionAccount();
        request.url = host + SessionUtils.replacePlaceholders(endpoint, params);
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("portfolio.fund-ia."));
        return request;
    }

}
