/*
 * Holds one stock screener's details and result rows, and fetches them from the server. load
 * builds an authorized request for the screener's path and hands the reply to
 * ScreenerDetailCallback. That callback parses the reply, copies the fields in through copyFrom
 * and fills rows through toRows. On session error codes it reloads, or first renews the token
 * through TokenCallback, which writes the new token into the shared AppState2's tag.
 */
package com.brabetix.streaming.moremenu.model;

import root.detection.TokenExpiry;
import app.http.HttpCallback;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import appcontext.AppContextHolder;
import app.screener2.ScreenerDetailStore;
import app.session2.Session;
import app.data.AppState2;
import app.model6.StockItem;
import app.ui.MessagePoster;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;

import java.util.ArrayList;
import java.util.HashMap;

public class ScreenerDetail extends StockItem {
    @SerializedName("description")
    public String description;

    @SerializedName("criteria")
    public ArrayList<ScreenerCriteria> criteria;

    @SerializedName("headers")
    public ArrayList<ScreenerHeader> headers;

    @SerializedName("sort_by")
    public ScreenerSortBy sortBy;

    @SerializedName("last_update")
    public Long lastUpdate;

    /**
     * Transient, so neither Gson nor Java serialization carries it. The rows are filled only from
     * the stocks array after a load.
     */
    public transient ArrayList<StockRow> rows;

    /**
     * Runs reset, so a newly constructed object, including one that Gson builds through this
     * constructor, starts with empty text and lists.
     */
    public ScreenerDetail() {
        super();
        reset();
    }

    /**
     * Copies the server-side fields from data into result by reference, so both objects share the
     * same lists. rows, helper and repository keep the values result already had.
     */
    public static void copyFrom(ScreenerDetail result, ScreenerDetail data) {
        result.id = data.id;
        result.title = data.title;
        result.numberOfStocks = data.numberOfStocks;
        result.tags = data.tags;

        result.description = data.description;
        result.criteria = data.criteria;
        result.headers = data.headers;
        result.sortBy = data.sortBy;
        result.lastUpdate = data.lastUpdate;
        result.followed = data.followed;
    }

    @Override
    public final void reset() {
        super.reset();

        this.description = "";
        this.criteria = new ArrayList<>();
        this.headers = new ArrayList<>();

        // Each reset creates a new TokenExpiry, while repository is always the shared AppState2
        // instance.
        helper = new TokenExpiry();
        repository = AppState2.getInstance();
    }

    public TokenExpiry helper;
    public AppState2 repository;

    /**
     * Each element must be a JSON object, and its fields become a string map. symbol comes from
     * the "symbol" key and is null if absent. isNew is true only for the text "true", in any
     * letter case.
     */
    public static ArrayList toRows(JsonArray data) {
        ArrayList<StockRow> rows = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject object = element.getAsJsonObject();
            StockRow row = new StockRow();
            Gson gson = new Gson();
            // MapTypeToken keeps the HashMap<String, String> type that erasure would otherwise
            // lose, so Gson fills a string map.
            TypeToken<HashMap<String, String>> typeToken = new MapTypeToken();
            row.values = gson.fromJson(object, typeToken.getType());
            row.symbol = row.values.get("symbol");
            row.isNew = Boolean.valueOf(row.values.get("isNew"));
            rows.add(row);
        }
        return rows;
    }

    public void load(MessagePoster callback, int retriesLeft) {
        ApiRequest request;
        // Type 2 loads from the user's own screeners
        if (2 == ScreenerDetailStore.getInstance().detail.type) {
            String id = this.id;
            // Throws IllegalStateException before any request is built when the dispatcher's
            // client holder has no firmware value.
            if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                throw new IllegalStateException("Pls login!");
            }
            request = new ApiRequest();
            // The URL is the url_https string resource, then the session host, then
            // "/screeners/myscreener/" plus the id, so id "42" ends in /screeners/myscreener/42.
            request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + "/screeners/myscreener/" + id;
            request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
            request.authRequired = true;
            // The current bearer token is read on each call and sent in the Authorization header.
            String authorization = ApiRequestFactory.currentBearerToken();
            request.headerName = "Authorization";
            request.headerValue = authorization;
        } else {
            String id = this.id;
            if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                throw new IllegalStateException("Pls login!");
            }
            request = new ApiRequest();
            request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost() + "/screeners/" + id;
            request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("quickscreener."));
            request.authRequired = true;
            String authorization = ApiRequestFactory.currentBearerToken();
            request.headerName = "Authorization";
            request.headerValue = authorization;
        }
        ResultHandler handler = ResultHandler.instance;
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) handler.helper;
        // retriesLeft travels with the callback, which lowers it by one before any reload.
        HttpCallback callback1 = new ScreenerDetailCallback(this, callback, retriesLeft);
        dispatcher.getAsync(request, callback1);
    }
}
