/*
 * Loads the data shown by the streaming widget and tells the widget to redraw. refreshWidget
 * clears the shared AccountState and posts an asynchronous request. Its callback waits for an
 * OrderRecord frame, fetches the broker config, and loads account and portfolio data synchronously
 * for the session's selected equity or derivatives account. It then builds favorites from the
 * first stock group with a depth pull and broadcasts an update intent to StreamingWidget. Failure
 * paths call the service's onLoadFailed instead. The static helpers drop _TOTAL rows, compute a
 * profit percentage and fetch the initial broker config with retries.
 */
package app.widget.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.SelectionGroup;
import app.api.ApiResponse;
import app.broker.BrokerConfig;
import app.dialog5.ServerTier;
import app.http.HttpMethod;
import app.message.HttpClientHolder;
import app.message.MessageUtils;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import okhttp3.FormBody;
import app.http.HttpCall;
import app.http.HttpCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.http.HttpResponse;
import com.brabetix.streaming.util.ApiRequest;
import app.subscription.DepthSubscription;
import app.session2.Session;
import com.brabetix.streaming.util.AmountFormatter;
import app.theme.ThemeManager;
import app.trading.RequestType;

import com.bumptech.glide.manager.AppHelpers;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.r2d2.message.QuoteDetail;
import com.brabetix.r2d2.message.StatusMessage2;
import com.brabetix.r2d2.message.TradeResponse;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.StreamingApplication;
import com.brabetix.streaming.storage.StoragePrefs;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.widget.StreamingWidget;
import com.brabetix.streaming.widget.StreamingWidgetService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class WidgetDataLoader {
    /**
     * Receives onLoadFailed and is the context for the update broadcast.
     */
    public StreamingWidgetService widgetService;
    /**
     * Passed to fetchInitialData inside the refresh callback.
     */
    public StreamingWidgetService fallbackService;

    // Drops the summary rows, whose symbol ends in "_TOTAL".
    public static ArrayList removeTotalRows(List source) {
        // Builds a new list in source order without changing the source. A null element throws
        // NullPointerException.
        ArrayList result = new ArrayList();
        for (QuoteDetail detail : (List<QuoteDetail>) source) {
            // A symbol such as "_TOTAL" or "SET_TOTAL" matches and is dropped. A null symbol throws
            // NullPointerException.
            if (!detail.symbol.endsWith("_TOTAL")) {
                result.add(detail);
            }
        }
        return result;
    }

    /**
     * Posts the initial-data form and stores the parsed BrokerConfig on the application, trying at
     * most retries + 1 times. For example, retries 1 with a known tier asks the login tier first.
     * On failure it recurses with 0, asks the secondary tier once, then stops. A negative value
     * allows a single attempt.
     */
    public static void fetchInitialData(StreamingWidgetService service, int retries) {
        try {
            // The service's application context must be a StreamingApplication. Otherwise the cast
            // throws and the outer catch ends the fetch silently.
            StreamingApplication app = (StreamingApplication) service.getApplicationContext();
            // The login tier is reset from the stored main server before the URL below uses it.
            app.setLoginTier(StoragePrefs.getMainServer(service));
            OkHttpClient client = ((HttpClientHolder) ResultHandler.instance.state).currentClient();

            // With one retry left and a known server tier the login tier is asked, otherwise the secondary tier.
            String url = (retries == 1 && app.environment != ServerTier.OTHER)
                    ? service.getString(R.string.url_https) + app.loginTier + service.getString(R.string.url_initial_data)
                    : service.getString(R.string.url_https) + app.getSecondaryTierName() + service.getString(R.string.url_initial_data);

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("isCustomize", "F");
            builder.add("appBrokerId", "0");
            builder.add("platform", service.getString(R.string.platform));
            builder.add("clientVersion", "7.9");
            // Sends "F" only when the stored WHAT_NEW_VERSION preference equals the same "7.9"
            // sent as clientVersion. A missing value defaults to "" and gives "T".
            builder.add("shouldShowWhatsNew", "7.9".equals(service.getSharedPreferences("WHAT_NEW_VERSION", Context.MODE_PRIVATE).getString("WHAT_NEW_VERSION", "")) ? "F" : "T");
            builder.add("json", "true");

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.method("POST", builder.build());
            Request req = reqBuilder.build();

            try {
                HttpCall call = new HttpCall(client.newCall(req));
                // execute() is synchronous and blocks the calling thread until the server answers
                // or the call fails.
                HttpResponse resp = new HttpResponse(call.call.execute());
                if (resp.successful) {
                    // On success the body text becomes the BrokerConfig and no retry happens.
                    app.appConfig = new BrokerConfig(resp.body.string());
                    return;
                } else {
                    // A non-successful body is closed before the retry. Any exception in this
                    // block, including a failing BrokerConfig parse, also falls through to the
                    // retry.
                    resp.body.close();
                }
            } catch (Exception ignored) {
            }

            // Each recursion lowers retries by one, so the chain ends once it reaches 0.
            if (retries > 0) {
                fetchInitialData(service, retries - 1);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Sums averagePrice into totalLast and askVolume into totalOpen across all rows, then returns
     * totalOpen as a percentage of totalLast. For example, averagePrice 200 and 300 with askVolume
     * 10 and 15 gives 25 / 500 * 100 = 5.0.
     */
    public static double calcProfitPercent(ArrayList quotes) {
        double totalLast = 0.0;
        double totalOpen = 0.0;
        for (QuoteDetail q : (ArrayList<QuoteDetail>) quotes) {
            totalLast += q.averagePrice;
            totalOpen += q.askVolume;
        }
        // A totalLast within 1.0E-4 of zero, including an empty list, yields 0.0 instead of
        // dividing by it.
        return Math.abs(totalLast) < 1.0E-4d ? 0.0d : (totalOpen / totalLast) * 100.0d;
    }

    /**
     * Starts one asynchronous refresh for the given session. The result arrives later either as a
     * TEXT_UPDATE_DATA broadcast to StreamingWidget or as a call to onLoadFailed.
     */
    public final void refreshWidget(final Session session) {
        // This copy serves only the failure paths that run before or while the request is posted.
        final StreamingWidgetService widgetService = this.widgetService;

        // Every field except maxRetries is cleared first, so a failed or partial load keeps no
        // data from the previous refresh.
        AccountState state = AccountState.getInstance();
        state.loginInfo = null;
        state.items = null;
        state.favoriteResult = null;
        state.marketMode = null;
        state.selectedSubAccount = null;
        state.accountInfo = null;
        state.holdings = null;
        state.accountDetail = null;
        state.positions = null;
        state.selectedAccount = null;
        state.profitPercent = 0.0;

        try {
            ResultHandler handler = ResultHandler.instance;
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) handler.helper;
            // Without a dispatcher or its firmware the request URL cannot be looked up, so the
            // load fails before any network call.
            if (dispatcher == null || dispatcher.clientHolder.firmware == null) {
                widgetService.onLoadFailed();
                return;
            }

            // The URL comes from the firmware entry for BINARY_DATA_PROVIDER.
            ClientInfoParams params = ApiRequestFactory.buildUrlRequest(dispatcher.clientHolder.firmware.lookup(RequestType.BINARY_DATA_PROVIDER));
            ((RealtimeDispatcher) handler.helper).postAsync(params, new HttpCallback() {
                @Override
                public final void onFailure(HttpCall call, IOException e) {
                    // A network failure of the asynchronous request reports a failed load.
                    WidgetDataLoader.this.widgetService.onLoadFailed();
                }

                @Override
                public final void onResponse(HttpCall call, HttpResponse resp) {
                    // Read from the field when the callback runs, not from the copy taken at the
                    // start.
                    StreamingWidgetService svc = WidgetDataLoader.this.widgetService;
                    // Only a successful response is processed. Any other response is reported
                    // as a failed load.
                    if (resp.successful) {
                        // Each frame of the body is parsed in turn. The first OrderRecord frame
                        // drives the whole load and returns, so frames after it are ignored.
                        for (byte[] frame : (ArrayList<byte[]>) MessageUtils.splitFrames(resp.body.bytes())) {
                            TypedMessage msg = MessageUtils.parseMessage(frame);
                            if (msg instanceof OrderRecord) {
                                AccountState st = AccountState.getInstance();
                                st.loginInfo = (OrderRecord) msg;
                                // Runs synchronously on the callback thread with one retry, so the
                                // account requests below wait for it. Its failures are swallowed
                                // and do not stop the load.
                                fetchInitialData(fallbackService, 1);

                                Session s = session;
                                // The default instrument is preferred and primaryCode is the
                                // fallback. With neither, no account data loads, but favorites are
                                // still built and the broadcast still goes out.
                                AccountInfo defaultInfo = s.getDefaultInstrument();
                                if (defaultInfo == null) defaultInfo = s.primaryCode;
                                if (defaultInfo != null) {
                                    AccountState st2 = AccountState.getInstance();
                                    st2.selectedAccount = defaultInfo;

                                    // Equity accounts load a sub-account summary and holdings.
                                    // marketMode becomes "E" even when no sub-account is found.
                                    if (defaultInfo.isEquityMarket()) {
                                        AccountEquityInfo subAccount = s.getFutureInfo(defaultInfo.accountNo);
                                        if (subAccount != null) {
                                            AccountState st3 = AccountState.getInstance();
                                            st3.selectedSubAccount = subAccount;

                                            ResultHandler h = ResultHandler.instance;
                                            String frontType = subAccount.frontType;
                                            AccountRequests req = ApiRequestFactory.tradingSessionHelper;
                                            ClientInfoParams accountReq = req.accountRequest(subAccount);
                                            ClientInfoParams portReq = req.portfolioRequest(subAccount);
                                            // Both requests run synchronously, one after the
                                            // other, before either response is examined.
                                            ApiResponse accountResp = ((RealtimeDispatcher) h.helper).executeSync(accountReq);
                                            ApiResponse portResp = ((RealtimeDispatcher) h.helper).executeSync(portReq);

                                            if (accountResp.isSuccess()) {
                                                // Only the first parsed result is used, and only
                                                // when its success flag is set; otherwise
                                                // accountInfo stays null.
                                                ArrayList results = QueryResponse.parse(QueryResponse.QueryType.AccountInfo, frontType, (byte[]) accountResp.body);
                                                if (!results.isEmpty()) {
                                                    QueryResponse qr = (QueryResponse) results.get(0);
                                                    if (qr.success) {
                                                        st3.accountInfo = qr.accountSummary;
                                                    }
                                                }
                                            }
                                            if (portResp.isSuccess()) {
                                                ArrayList results2 = QueryResponse.parse(QueryResponse.QueryType.Portfolio, frontType, (byte[]) portResp.body);
                                                if (!results2.isEmpty()) {
                                                    QueryResponse qr2 = (QueryResponse) results2.get(0);
                                                    if (qr2.success) {
                                                        ArrayList items2 = qr2.portfolioItems;
                                                        ArrayList filtered = new ArrayList();
                                                        for (Object item : items2) {
                                                            PortfolioPosition pos = (PortfolioPosition) item;
                                                            // Drops _TOTAL rows as removeTotalRows does, but on
                                                            // PortfolioPosition objects. A null symbol throws
                                                            // NullPointerException.
                                                            if (!pos.symbol.endsWith("_TOTAL")) {
                                                                filtered.add(pos);
                                                            }
                                                        }
                                                        // Sorting by symbol then nvdrFlag gives the holdings
                                                        // a fixed display order.
                                                        Collections.sort(filtered, new PositionComparator());
                                                        st3.holdings = filtered;

                                                        double totalAmt = 0.0;
                                                        double totalProfit = 0.0;
                                                        for (Object item : filtered) {
                                                            PortfolioPosition pos = (PortfolioPosition) item;
                                                            // Only positions that do not show N/A and whose
                                                            // market price exceeds 1.0E-5 in magnitude count
                                                            // toward the totals.
                                                            if (!pos.showNA && Math.abs(pos.marketPrice) > 1.0E-5d) {
                                                                totalAmt += pos.amount;
                                                                totalProfit += pos.profit;
                                                            }
                                                        }
                                                        // Profit as a percentage of amount, or 0.0 when
                                                        // amount is near zero. For example, amounts 1000 and
                                                        // 3000 with profits 50 and -10 give 40 / 4000 * 100
                                                        // = 1.0.
                                                        st3.profitPercent = Math.abs(totalAmt) < 1.0E-4d ? 0.0d : (totalProfit / totalAmt) * 100.0d;
                                                    }
                                                }
                                            }
                                        }
                                        // Set after the equity branch whether or not any data
                                        // loaded.
                                        st2.marketMode = "E";
                                    } else if (defaultInfo.isDerivativeMarket()) {
                                        // Derivative accounts look up their info by accountNo.
                                        // marketMode becomes "D" even when none is found.
                                        DerivativesAccountInfo dvInfo = s.getSymbolInfo(defaultInfo.accountNo);
                                        if (dvInfo != null) {
                                            // When AppHelpers.isJsonApiAccount(dvInfo) is true, account and portfolio
                                            // are queried separately. Otherwise a single OrderInfo
                                            // request returns both.
                                            boolean useR2d2 = AppHelpers.isJsonApiAccount(dvInfo);
                                            String accNo = dvInfo.accountNo;
                                            if (useR2d2) {
                                                ResultHandler h2 = ResultHandler.instance;
                                                AccountState st4 = AccountState.getInstance();
                                                AccountApiImpl apiImpl = new AccountApiImpl();
                                                ApiRequest acctDvReq = apiImpl.accountInfoRequest(dvInfo);
                                                ApiRequest portDvReq = apiImpl.portfolioRequest(dvInfo);
                                                // As in the equity branch, both calls are
                                                // synchronous and finish before either response is
                                                // parsed.
                                                ApiResponse acctDvResp = ((RealtimeDispatcher) h2.helper).executeSync(acctDvReq);
                                                ApiResponse portDvResp = ((RealtimeDispatcher) h2.helper).executeSync(portDvReq);

                                                if (acctDvResp.isSuccess()) {
                                                    ArrayList results3 = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(dvInfo),
                                                            TradeResponse.ResponseType.AccountInfo, (byte[]) acctDvResp.body);
                                                    if (!results3.isEmpty()) {
                                                        TradeResponse tr = (TradeResponse) results3.get(0);
                                                        if (tr.success) st4.accountDetail = tr.accountInfo;
                                                    }
                                                }
                                                if (portDvResp.isSuccess()) {
                                                    ArrayList results4 = TradeResponse.parseResponse(AppHelpers.isJsonApiAccount(dvInfo),
                                                            TradeResponse.ResponseType.PortInfo, (byte[]) portDvResp.body);
                                                    if (!results4.isEmpty()) {
                                                        TradeResponse tr2 = (TradeResponse) results4.get(0);
                                                        if (tr2.success) {
                                                            // Summary rows are removed and the rest sorted by
                                                            // symbol then name. The same list then feeds
                                                            // profitPercent.
                                                            ArrayList items3 = removeTotalRows(tr2.portItems);
                                                            Collections.sort(items3, new SummaryComparator());
                                                            st4.positions = items3;
                                                            st4.profitPercent = calcProfitPercent(items3);
                                                        }
                                                    }
                                                }
                                            } else {
                                                AccountState st5 = AccountState.getInstance();
                                                ResultHandler h3 = ResultHandler.instance;
                                                AccountRequests acctReq = ApiRequestFactory.tradingSessionHelper;
                                                // Without firmware the request cannot be built, so the
                                                // load is reported as failed. The catch at the end of
                                                // refreshWidget does not cover this callback.
                                                if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                                                    // This return skips marketMode, favorites and the
                                                    // broadcast, so nothing from this refresh is shown.
                                                    svc.onLoadFailed();
                                                    return;
                                                }
                                                // Built by hand from the stream handler's host plus
                                                // the derivatives order-data path.
                                                ApiRequest apiReq = new ClientInfoParams();
                                                apiReq.url = "https://" + Session.getInstance().streamHandler.getHost()
                                                        + Session.getInstance().dataCache.getOrderDataDerivativesUrl();
                                                apiReq.method = HttpMethod.POST;
                                                HashMap p = apiReq.params;
                                                p.put("Service", "OrderInfo");
                                                // One request asks for both AccountInfo and
                                                // PortInfo, which come back as separate responses.
                                                p.put("OrderMode", "AccountInfo,PortInfo");
                                                p.put("accountNo", accNo);
                                                p.put("NewMode", "Pull");
                                                p.put("APIVersion", "13");
                                                apiReq.tag = AmountFormatter.concat("portfolio.dv.", accNo);

                                                ApiResponse orderInfoResp = ((RealtimeDispatcher) h3.helper).executeSync(apiReq);
                                                if (orderInfoResp.isSuccess()) {
                                                    // A null result leaves positions and accountDetail
                                                    // null.
                                                    ArrayList trades = TradeResponse.parseText((byte[]) orderInfoResp.body);
                                                    if (trades != null) {
                                                        Iterator it = trades.iterator();
                                                        while (it.hasNext()) {
                                                            // Each successful response is routed by its type,
                                                            // and failed ones are skipped. A later response of
                                                            // the same type overwrites an earlier one.
                                                            TradeResponse tr3 = (TradeResponse) it.next();
                                                            if (tr3.success) {
                                                                TradeResponse.ResponseType rt = TradeResponse.ResponseType.PortInfo;
                                                                if (rt == tr3.type) {
                                                                    ArrayList items4 = removeTotalRows(tr3.portItems);
                                                                    Collections.sort(items4, new SummaryComparator());
                                                                    st5.positions = items4;
                                                                    st5.profitPercent = calcProfitPercent(items4);
                                                                } else if (TradeResponse.ResponseType.AccountInfo == tr3.type) {
                                                                    st5.accountDetail = tr3.accountInfo;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        st2.marketMode = "D";
                                    }
                                }

                                AccountState st6 = AccountState.getInstance();
                                // Favorites come only from the first SelectionGroup of the
                                // session's stock list. A null or empty list yields no items.
                                ArrayList<FavoriteItem> favItems = new ArrayList<>();
                                ArrayList stockList = s.stockList;
                                if (stockList != null && stockList.size() > 0) {
                                    for (Object sym : ((SelectionGroup) s.stockList.get(0)).items) {
                                        FavoriteItem fav = new FavoriteItem();
                                        // The symbol doubles as the name. Price, change and market
                                        // start empty, and the color is the theme's default text
                                        // color.
                                        fav.symbol = (String) sym;
                                        fav.name = (String) sym;
                                        fav.price = "";
                                        fav.change = "";
                                        fav.market = "";
                                        fav.hasCa = false;
                                        fav.hasLtd = false;
                                        ThemeManager tm = ThemeManager.getInstance();
                                        ThemeManager.QuoteColor qc = ThemeManager.QuoteColor.defaultText;
                                        tm.getClass();
                                        fav.color = ThemeManager.getQuoteColor(qc);
                                        favItems.add(fav);
                                    }
                                }
                                int size = favItems.size();
                                // Holds the same symbols in the same order for the depth
                                // subscription.
                                String[] symbolArray = new String[size];
                                for (int i = 0; i < size; i++) {
                                    symbolArray[i] = favItems.get(i).symbol;
                                }
                                st6.items = favItems;
                                // Reset so it stays null when there are no symbols or the pull
                                // fails.
                                st6.favoriteResult = null;
                                if (size > 0) {
                                    try {
                                        ResultHandler h4 = ResultHandler.instance;
                                        DepthSubscription sub = DepthSubscription.create(symbolArray);
                                        // A blocking pull of depth messages for all favorite
                                        // symbols in one subscription.
                                        st6.favoriteResult = ((RealtimeDispatcher) h4.helper).pullMessages(sub);
                                    } catch (IOException e) {
                                        // The exception is only logged, and the broadcast below
                                        // still goes out with favoriteResult null.
                                        Log.e("Streaming", "requestFavorite: ", e);
                                    }
                                }

                                // Tells StreamingWidget that AccountState has been refilled.
                                Intent intent = new Intent(svc, StreamingWidget.class);
                                intent.setAction("com.brabetix.widget.TEXT_UPDATE_DATA");
                                // The data Uri has scheme "random" and a fresh random int, so
                                // successive intents carry different data.
                                intent.setData(Uri.fromParts("random", String.valueOf(new Random().nextInt()), null));
                                svc.sendBroadcast(intent);
                                return;
                            }
                            // A type-8 StatusMessage2 frame reports a failed load whatever its
                            // error text. The loop then moves on to the next frame.
                            if (msg.getType() == 8 && (msg instanceof StatusMessage2)) {
                                StatusMessage2 sm = (StatusMessage2) msg;
                                if (sm.errorText.equals("Unauthorised Access")) {
                                    svc.onLoadFailed();
                                } else {
                                    svc.onLoadFailed();
                                }
                            }
                        }
                    } else {
                        // The body of an unsuccessful response is closed before the failure is
                        // reported.
                        resp.body.close();
                        svc.onLoadFailed();
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while looking up the URL or posting the request reports a failed load.
            widgetService.onLoadFailed();
        }
    }
}
