package com.brabetix.streaming.mymenu.stockscreener.network;

import app.http.HttpCallback;
import app.http.HttpMethod;
import app.retry.RequestSource;

import com.brabetix.streaming.R;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.RequestFactory;

import appcontext.AppContextHolder;

/**
 * The stock screener servers (host fvStockScreenerHost): builds their requests, each with the
 * screener token current when it is built, and sends them with a fresh token when the held one
 * has expired (JWTTokenSession.requestWithToken), re-sent while the given attempts remain.
 */
public class StockScreenerApi {
    private final JWTTokenSession tokenSession = new JWTTokenSession();

    /** GET /screeners/pre-defined: the quick screeners. */
    public ApiRequest quickScreenersRequest() {
        return screenerRequest("/screeners/pre-defined");
    }

    /** GET (list) or POST (add, with a body) /screeners/myscreener: the user's own screeners. */
    public ApiRequest myScreenersRequest() {
        return screenerRequest("/screeners/myscreener");
    }

    /** PUT (update, with a body) or DELETE /screeners/myscreener/{id}: one of the user's screeners. */
    public ApiRequest myScreenerRequest(String screenerId) {
        return screenerRequest("/screeners/myscreener/" + screenerId);
    }

    /**
     * The criteria template to edit: a quick screener's (pre-defined) to add a copy of it, or the
     * user's own screener's (myscreener).
     */
    public ApiRequest templateRequest(boolean preDefined, String screenerId) {
        return screenerRequest((preDefined ? "/screeners/pre-defined/template/" : "/screeners/myscreener/template/") + screenerId);
    }

    public void get(int retries, RequestSource source, HttpCallback callback) {
        tokenSession.requestWithToken(retries, HttpMethod.GET, source, callback);
    }

    public void post(int retries, RequestSource source, HttpCallback callback) {
        tokenSession.requestWithToken(retries, HttpMethod.POST, source, callback);
    }

    public void put(int retries, RequestSource source, HttpCallback callback) {
        tokenSession.requestWithToken(retries, HttpMethod.PUT, source, callback);
    }

    public void delete(int retries, RequestSource source, HttpCallback callback) {
        tokenSession.requestWithToken(retries, HttpMethod.DELETE, source, callback);
    }

    private ApiRequest screenerRequest(String path) {
        ApiRequest request = new ApiRequest();
        request.url = AppContextHolder.getString(R.string.url_https)
                + UserSession.getInstance().afterLoginMessage.getStockScreenerHost() + path;
        request.tag = "quickscreener." + System.currentTimeMillis();
        request.authRequired = true;
        request.addHeader("Authorization", RequestFactory.getStockScreenerAuthorization());
        return request;
    }
}
