/*
 * Builds, but does not send, an ApiRequest for each derivatives-account endpoint: order status,
 * portfolio, trade summary, account info, placing orders, cancelling orders and the payoff chart.
 * Every builder follows the same steps. It checks login through the shared ResultHandler.instance
 * dispatcher, then fills the {frontType}, {brokerId} and {accountNo} placeholders from
 * frontTypeOf, the session user name and the account. It puts those values into a path template
 * and prefixes the session host. Last, it sets the HTTP method, an optional Gson JSON body and a
 * tag string.
 */
package com.brabetix.streaming.util;

import com.google.gson.Gson;
import com.brabetix.r2d2.message.InstrumentDetail;

import app.account4.DerivativesAccountInfo;
import app.http.HttpMethod;
import app.message.ResultHandler;
import app.message.RealtimeDispatcher;
import app.trading.dto.OrderIndexRequest;
import app.trading.dto.OrderPayload;
import app.trading.dto.PlaceOrderRequest;
import app.model.SimulationRequest;

import java.util.ArrayList;
import java.util.Iterator;

public final class AccountApiImpl implements RequestFactory {
    /**
     * Picks the front-type path segment, checking in a fixed order: a data-gateway account always
     * gets "", whatever its frontType. Next, frontType "FIS" gets "fisd", then a SEOS account gets
     * "seosd", and anything else gets "". For example, an account with frontType "FIS" that also
     * reports isSeos() gets "fisd", because the FIS check runs first. The instance argument is not
     * read.
     */
    public static String frontTypeOf(AccountApiImpl instance, DerivativesAccountInfo accountInfo){
        if (accountInfo.isDataGateway()) {
            return "";
        } else if ("FIS".equals(accountInfo.frontType)) {
            return "fisd";
        }

        if(accountInfo.isSeos()){
            return "seosd";
        }

        return "";
    }

    public static String baseUrl(){
        // The host is read from the session each time a request is built, so every URL targets the
        // session account current at build time.
        return "https://" + SessionUtils.getSessionAccount();
    }

    public static boolean isLoggedIn(){
        // Being logged in means the realtime dispatcher's client holder has a non-null firmware
        // value. The cast throws ClassCastException if the shared helper is not a
        // RealtimeDispatcher.
        return ((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware != null;
    }

    @Override
    public final ApiRequest orderStatusRequest(DerivativesAccountInfo account) {
        // Every builder opens with this guard, so calling any of them before login throws
        // IllegalStateException instead of returning a request.
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        MessagePayload payload = new MessagePayload();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        // The keys include the braces, spelled exactly as the tokens in the path template below.
        payload.put("{frontType}", frontType);
        payload.put("{brokerId}", SessionUtils.getUserName());
        payload.put("{accountNo}", accountNo);
        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders", payload);
        request.method = HttpMethod.GET;
        // The sort order is sent as a request header rather than a query parameter.
        request.headers.put("sort", "orderNo:desc");
        // The tag carries the account number, e.g. accountNo "123" gives "orderStatus.dv.123".
        request.tag = "orderStatus.dv." + accountNo;
        return request;
    }

    @Override
    public final ApiRequest portfolioRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }

        PortfolioPathParams params = new PortfolioPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);

        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/portfolios", params);
        request.method = HttpMethod.GET;
        // This tag comes from UniqueTag.of on the prefix alone, so unlike the order-status and
        // trade-summary tags it does not contain the account number.
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("portfolios.dv."));
        return request;
    }

    @Override
    public final ApiRequest dealSummaryRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        TradeSummaryPathParams params = new TradeSummaryPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        String accountNumber = account.accountNo;
        params.put("{accountNo}", accountNumber);
        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/trade-summaries", params);
        request.method = HttpMethod.GET;
        request.tag = "dealSum.dv." + accountNo;
        return request;
    }

    @Override
    public final ApiRequest accountInfoRequest(DerivativesAccountInfo account) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        AccountInfoPathParams params = new AccountInfoPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/account-info", params);
        request.method = HttpMethod.GET;
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("account.dv."));
        return request;
    }

    @Override
    public final ApiRequest placeOrderRequest(DerivativesAccountInfo account, PlaceOrderRequest.PlaceOrderData orderData) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        PlaceOrderPathParams params = new PlaceOrderPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        // Uses the same path as orderStatusRequest; only the POST method and the JSON body set it
        // apart.
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/orders", params);
        request.method = HttpMethod.POST;
        OrderPayload payload = new OrderPayload(orderData);
        // The order data is wrapped in an OrderPayload and serialized with a fresh Gson instance
        // to form the request body.
        request.setBody(new Gson().toJson(payload));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("placeOrder.dv."));
        return request;
    }

    public final ApiRequest cancelOrderRequest(DerivativesAccountInfo account, ArrayList<InstrumentDetail> orders, String pin) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        // Gathers one integer order number per selected InstrumentDetail, taken from its
        // industryCode. An empty list yields a cancel body with no orders.
        ArrayList<Integer> orderNumbers = new ArrayList();
        Iterator iter = orders.iterator();
        while (iter.hasNext()) {
            InstrumentDetail detail = (InstrumentDetail) iter.next();
            orderNumbers.add(Integer.valueOf(detail.industryCode));
        }
        // The PIN and the order numbers travel together in the JSON body, not in the URL.
        OrderIndexRequest request = new OrderIndexRequest();
        request.setPin(pin);
        request.setOrders(orderNumbers);

        // set PathParams
        CancelOrderPathParams params = new CancelOrderPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        ApiRequest cancelReq = new ApiRequest();
        String baseUrl = baseUrl();
        cancelReq.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/cancel", params);
        // Cancelling is a PATCH to the account's /cancel path.
        cancelReq.method = HttpMethod.PATCH;
        cancelReq.setBody(new Gson().toJson(request));
        cancelReq.tag = com.google.firebase.UniqueTag.of(new StringBuilder("cancelOrder.dv."));
        return cancelReq;
    }

    public final ApiRequest payoffChartRequest(DerivativesAccountInfo account, SimulationRequest simulationRequest) {
        if (!isLoggedIn()) {
            throw new IllegalStateException("Pls login!");
        }
        PayoffChartPathParams params = new PayoffChartPathParams();
        AccountApiImpl instance = this;
        String frontType = frontTypeOf(instance, account);
        String accountNo = account.accountNo;
        params.put("{frontType}", frontType);
        params.put("{brokerId}", SessionUtils.getUserName());
        params.put("{accountNo}", accountNo);
        ApiRequest request = new ApiRequest();
        String baseUrl = baseUrl();
        request.url = baseUrl + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/payoff/chart", params);
        request.method = HttpMethod.POST;
        // The simulation parameters are sent as the POST body exactly as Gson serializes the
        // SimulationRequest.
        request.setBody(new Gson().toJson(simulationRequest));
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("payoff.chart.dv."));
        return request;
    }
}
