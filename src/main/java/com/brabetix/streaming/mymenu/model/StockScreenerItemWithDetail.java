/*
 * Extends a screener list item with its criteria, table headers, sort order, update time and
 * screened stocks, and loads them from the screener service. reload first fetches a new screener
 * token when the session reports it expired, storing it in the shared app state, and then
 * requestDetail calls the detail endpoint. The parsed fields are copied into this object through
 * setThis. Failures go to the callback's error method, and two error codes trigger a retry that
 * counts down from three.
 */
package com.brabetix.streaming.mymenu.model;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.brabetix.r2d2.R2d2Client;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.streaming.R;
import com.brabetix.streaming.mymenu.stockscreener.holder.CurrentScreenerHolder;
import com.brabetix.streaming.mymenu.stockscreener.model.StockScreenerItem;
import com.brabetix.streaming.mymenu.stockscreener.utils.ScreenerSessionState;
import com.brabetix.streaming.security.JWTTokenSession;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.util.ApiRequest;
import app.data.AppState2;
import appcontext.AppContextHolder;
import com.brabetix.streaming.util.AmountFormatter;
import com.brabetix.streaming.util.RequestFactory;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public class StockScreenerItemWithDetail extends StockScreenerItem {

    /**
     * Gson uses this no-argument constructor when it parses the detail reply, so parsed copies
     * start with init's empty lists and a token session before the JSON values replace them.
     */
    public StockScreenerItemWithDetail(){
        init();
    }


    public String description;
    public ArrayList<ScreenerCriteria> criteria;
    public ArrayList<ScreenerTableHeader> headers;
    public SortBy sort_by;
    public Long last_update;
    /**
     * Gson skips this field because it is transient, so requestDetail fills it from the stocks
     * array in a separate step.
     */
    public transient ArrayList<ScreenedStockData> stocks;

    private JWTTokenSession tokenSession;
    private ScreenerSessionState shareData;

    /**
     * Only the no-argument constructor calls init. This one sets tokenSession and shareData
     * itself, and reload reads tokenSession.
     */
    public StockScreenerItemWithDetail(String id, String name, Integer number_of_stocks, ArrayList<String> tags, String description, ArrayList<ScreenerCriteria> criteria, ArrayList<ScreenerTableHeader> headers, SortBy sort_by, Long last_update){
        this.id = id;
        this.title = name;
        this.number_of_stocks = number_of_stocks;
        this.tags = tags;
        this.description = description;
        this.criteria = criteria;
        this.headers = headers;
        this.sort_by = sort_by;
        this.last_update = last_update;
        this.tokenSession = new JWTTokenSession();
        this.shareData = ScreenerSessionState.getInstance();
    }

    R2d2Client httpService = EventDispatcher.getInstance();

    /**
     * error receives readable message text; callback signals that the fields and stocks of this
     * object have been replaced.
     */
    public interface StockScreenerDetailCallback{
        void error(String message);
        void callback();
    }

    @Override
    public void init(){
        super.init();
        description = "";
        criteria = new ArrayList<>();
        headers = new ArrayList<>();

        tokenSession = new JWTTokenSession();
        shareData = ScreenerSessionState.getInstance();
    }

    public void reload(final StockScreenerDetailCallback callback){
        // Starting at three means a detail request rejected with SSS001 or SSS002 is tried at most
        // four times: retry 3, 2, 1, then 0 reports the error.
        reload(callback, 3);
    }

    public void reload(final StockScreenerDetailCallback callback, final int retry){

        // An expired token is renewed before the detail request goes out; otherwise the request is
        // sent at once.
        if(tokenSession.isStockScreenerSessionExpire()){
            ApiRequest request = RequestFactory.createStockScreenerTokenRequest();
            httpService.getClient().enqueue(request, new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    callback.error("Network Error");
                }

                @Override
                public void onResponse(Response response) throws IOException {

                    String data = response.body().string();

                    StockScreenerTokenResponseMessage result = new Gson().fromJson(data, StockScreenerTokenResponseMessage.class);
                    if(result.isSuccess){
                        // The token is stored in the shared AppState2 instance, and requestDetail
                        // then runs with the same retry count, so a token renewal does not use up
                        // a retry.
                        AppState2.getInstance().tag = result.token;
                        requestDetail(callback, retry);
                    } else {
                        callback.error(result.errorMessage);
                    }

                }
            });
        } else {
            requestDetail(callback, retry);
        }

    }

    private void requestDetail(final StockScreenerDetailCallback callback, final int retry) {

        ApiRequest request;
        // The type of the currently selected screener, not of this item, chooses the path: 2 uses
        // the my-screener path and any other value uses the general one. Both branches throw
        // IllegalStateException before sending anything if no user is logged in.
        if(2 == CurrentScreenerHolder.getInstance().currentScreener.type){
            String id = this.id;
            if(EventDispatcher.getInstance().session.getUser() == null)
                throw new IllegalStateException("Pls login!");
            request = new ApiRequest();
            request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().afterLoginMessage.getStockScreenerHost() + "/screeners/myscreener/" + id;
            // The tag is the prefix followed by the current time in milliseconds, so requests get
            // distinct tags unless two start in the same millisecond.
            request.tag = "quickscreener." + System.currentTimeMillis();
            request.authRequired = true;
            request.addHeader("Authorization", RequestFactory.getStockScreenerAuthorization());
            request.buildUrl();
        } else {
            String id = this.id;
            if(EventDispatcher.getInstance().session.getUser() == null)
                throw new IllegalStateException("Pls login!");
            request = new ApiRequest();
            request.url = AppContextHolder.getString(R.string.url_https) + UserSession.getInstance().afterLoginMessage.getStockScreenerHost() + "/screeners/" + id;
            request.tag = "quickscreener." + System.currentTimeMillis();
            request.authRequired = true;
            request.addHeader("Authorization", RequestFactory.getStockScreenerAuthorization());
            request.buildUrl();
        }
        httpService.getClient().execute(request, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                callback.error("Network Error");
            }

            @Override
            public void onResponse(Response response) throws IOException {

                String resultText = response.body().string();

                // On success the data object is read twice: once by Gson for the plain fields, and
                // once for its stocks array, which Gson left out because stocks is transient.
                if(response.isSuccessful()){
                    try {
                        JsonObject jsonObject = RequestFactory.getJsonParser().parse(resultText).getAsJsonObject();
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        StockScreenerItemWithDetail screenerItem = new Gson().fromJson(data, StockScreenerItemWithDetail.class);
                        JsonArray stocksJson = data.getAsJsonArray("stocks");
                        // A missing data or stocks member throws and ends in error with the fixed
                        // message; if only stocks is missing, setThis has already replaced the
                        // fields by then.
                        setThis(screenerItem);
                        stocks = getStocksFromJson(stocksJson);
                        callback.callback();
                    } catch (Exception e){
                        e.printStackTrace();
                        callback.error("Error On Get Screener Detail!");
                    }
                } else {
                    try {
                        JsonObject jsonObject = RequestFactory.getJsonParser().parse(resultText).getAsJsonObject();
                        // Only when retries remain and the code is SSS001 or SSS002 does the whole
                        // reload run again, checking the token first. A body without a code member
                        // throws and ends in the fixed message.
                        if(retry > 0 && ("SSS001".equals(jsonObject.get("code").getAsString()) || "SSS002".equals(jsonObject.get("code").getAsString()))){
                            reload(callback, retry - 1);
                            return;
                        }

                        callback.error(jsonObject.get("message").getAsString());
                    } catch (Exception e){
                        e.printStackTrace();
                        callback.error("Error On Get Screener Detail!");
                    }
                }

            }
        });
    }

    /**
     * Copies the parsed values into this instance, so callers holding it see the new data; stocks,
     * tokenSession and shareData stay as they are.
     */
    private void setThis(StockScreenerItemWithDetail screenerItem){
        this.id = screenerItem.id;
        this.title = screenerItem.title;
        this.number_of_stocks = screenerItem.number_of_stocks;
        this.tags = screenerItem.tags;
        this.description = screenerItem.description;
        this.criteria = screenerItem.criteria;
        this.headers = screenerItem.headers;
        this.sort_by = screenerItem.sort_by;
        this.last_update = screenerItem.last_update;
        this.followed = screenerItem.followed;
    }

    /**
     * Every array element must be a JSON object; each one becomes one ScreenedStockData, and the
     * list keeps the array order.
     */
    public ArrayList<ScreenedStockData> getStocksFromJson(JsonArray jsonArray){
        ArrayList<ScreenedStockData> stocks = new ArrayList<>();
        Iterator<JsonElement> iterator = jsonArray.iterator();
        while(iterator.hasNext()){
            JsonObject jsonStock = iterator.next().getAsJsonObject();
            ScreenedStockData stockData = new ScreenedStockData();
            stockData.setValueMap(jsonStock);
            stocks.add(stockData);
        }
        return stocks;
    }

    public String getLastUpdate(){
        // last_update is in seconds, so 90 becomes a Date 90000 ms after the epoch, shown in the
        // device's default time zone; a null last_update throws when it is unboxed.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(last_update * 1000));
    }

    public static final String PRESERVE_KEY_SYMBOL = "Symbol";

    /**
     * A headerKey equal to Symbol in any case sorts by the symbol field instead of the map.
     * DECIMAL values compare as numbers after AmountFormatter.parse. Other types compare as
     * strings, with null treated as empty, so "10" comes before "9". Descending order multiplies
     * the result by -1.
     */
    public static Comparator<ScreenedStockData> getStockScreenComparator( final String headerKey, final String dataType, final boolean isAscending){
        return new Comparator<ScreenedStockData>() {
            int direction = (isAscending)? 1 : -1;

            @Override
            public int compare(ScreenedStockData o1, ScreenedStockData o2) {
                String v1, v2;
                int result;
                v1 = o1.getValueByHeader(headerKey);
                v2 = o2.getValueByHeader(headerKey);

                if(headerKey.equalsIgnoreCase(PRESERVE_KEY_SYMBOL)){
                    v1 = o1.symbol;
                    v2 = o2.symbol;
                }

                if("DECIMAL".equals(dataType)){
                    result = Double.compare(AmountFormatter.parse(v1), AmountFormatter.parse(v2));
                } else{
                    v1 = nonNull(v1);
                    v2 = nonNull(v2);
                    result = v1.compareTo(v2);
                }

                return result * direction;
            }

            private String nonNull(String s){
                return (s==null)? "" : s;
            }
        };
    }

    public String getDescription(){
        return description;
    }

    public ArrayList<ScreenerCriteria> getCriteria(){
        return criteria;
    }

    public ArrayList<ScreenerTableHeader> getHeaders(){
        return headers;
    }

    /**
     * Returns the first header whose short_name equals fieldName, or null when none matches or
     * headers is null; a null fieldName throws once headers has any entry.
     */
    public ScreenerTableHeader getHeader(String fieldName){
        if(headers!=null){
            for(ScreenerTableHeader tableHeader : headers){
                if(fieldName.equals(tableHeader.short_name))
                    return tableHeader;
            }
        }
        return null;
    }
    public SortBy getSort_by(){
        return sort_by;
    }

    public Long getLast_update() {
        return last_update;
    }

    /**
     * Stays null until a detail request succeeds, because neither constructor sets it.
     */
    public ArrayList<ScreenedStockData> getStocks(){
        return stocks;
    }
}
