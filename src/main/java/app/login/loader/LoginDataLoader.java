/*
 * After login, fetches the account settings from the first host that gives a usable answer and
 * writes them into the shared Session. This covers the default and displayed market, favourite
 * groups, the primary and secondary accounts, the streaming endpoint maps for the realtime
 * dispatcher and the filtered symbol catalog. load runs synchronously through AsyncLoadTask.get
 * and throws TaskInterruptedException when no host answers usefully or the catalog cannot be
 * loaded. It ends by copying the gold-only and sub-broker flags onto the given preferences, which
 * MessageLoader reads along with the separator and dataCache stored here.
 */
package app.login.loader;

import android.content.Context;

import app.account4.AccountInfo;
import app.account4.SelectionGroup;
import app.alert.AppUtils;
import app.api.ApiResponse;
import app.auth2.LoginPreferences;
import app.auth2.PrivacyOptions;
import app.error.TaskInterruptedException;
import format.NumberFormatter;
import app.marketdata2.DataItem;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import com.brabetix.streaming.util.ApiRequest;
import response.AfterLoginResponse;
import app.session2.Session;
import app.analytics.AppSettings;
import app.analytics.FavouriteGroup;
import app.analytics.FavouriteSection;
import settings.LoadResult;
import app.analytics.SymbolCatalog;
import app.i18n.TranslationTable;
import app.trading.RequestType;

import com.google.gson.Gson;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class LoginDataLoader extends AsyncLoadTask<LoginPreferences> {

    public final LoginSession context;
    public final LoginPreferences result;

    public LoginDataLoader(LoginSession context, LoginPreferences result) {
        super();
        this.context = context;
        this.result = result;
    }

    @Override
    public final LoginPreferences load() throws TaskInterruptedException {
        Context activity = context.activity;
        ResultHandler streaming = context.connection;
        OkHttpClient httpClient = context.httpClient;
        Session session = context.state;

        // hosts must not be empty, because response is dereferenced after the loop; each pass
        // replaces it, so it holds the outcome of the last host tried.
        AfterLoginResponse response = null;

        final List<String> hosts = session.streamHandler.hosts;
        // Hosts are tried in list order. A 404 moves on to the next host, while a success, any
        // other HTTP error or an IOException reaches the break below. Example: with hosts [a, b],
        // a 404 from a and a 200 from b selects b; a 500 from a means b is never tried.
        for (int i = 0, n = hosts.size(); i < n; i++) {
            final String host = hosts.get(i);
            AccountRequests accountRequests = ApiRequestFactory.tradingSessionHelper;
            ClientInfoParams request = new ClientInfoParams();

            // The URL is the https prefix resource, then the host, then the after-login path
            // resource.
            request.url = activity.getString(R.string.url_https) + host + activity.getString(R.string.url_after_login_2014);

            Request buildRequest = ApiRequest.toHttpRequest(request);

            final String originalURL = activity.getString(R.string.url_https) + activity.getString(R.string.url_after_login_2014);

            try {
                final long requestStartAt = System.currentTimeMillis();
                Response httpResponse = httpClient.newCall(buildRequest).execute();
                final long requestEndAt = System.currentTimeMillis();

                final long parsingStartAt = System.currentTimeMillis();
                if (httpResponse.isSuccessful()) {
                    String body = httpResponse.body().string();
                    response = new AfterLoginResponse(body);
                    final long parsingEndAt = System.currentTimeMillis();
                    // Only a successful reply records this host as both currentHost and lastHost.
                    session.streamHandler.currentHost = host;
                    session.streamHandler.lastHost = host;
                } else {
                    // Closes the unread response to release its connection, even when the loop
                    // then moves on after a 404.
                    httpResponse.close();
                    response = new AfterLoginResponse();
                    response.failed = true;
                    if (response.failure == null) {
                        response.failure = new AfterLoginResponse.ErrorMessage("Connection error, Please try again");
                    } else {
                        response.failure.message = "Connection error, Please try again";
                    }

                    // Only a 404 retries. If every host returns 404, the last failure survives and
                    // the check below throws the connection message.
                    if (httpResponse.code() == 404) {
                        continue; // try another host
                    }
                }
            } catch (IOException ex) {
                // Network errors are not retried on other hosts; they end the loop with the same
                // connection error message.
                response = new AfterLoginResponse();
                response.failed = true;
                if (response.failure == null) {
                    response.failure = new AfterLoginResponse.ErrorMessage("Connection error, Please try again");
                } else {
                    response.failure.message = "Connection error, Please try again";
                }
            }

            break;
        }

        // A failed outcome aborts the task with its message, which reaches whoever called get.
        if (response.failed) {
            throw new TaskInterruptedException(response.failure.message);
        }

        // Stored on the session, where MessageLoader later reads flags such as the fractional DR
        // switch.
        AppSettings dataCache = response.result.settings;
        session.dataCache = dataCache;
        // default market
        if (NumberFormatter.instance == null) {
            NumberFormatter.instance = new NumberFormatter();
        }

        ArrayList<DataItem> marketStatus = NumberFormatter.getMarkets();
        // The first market whose dataType is 1 becomes the default; if none matches, marketStatus
        // keeps its earlier value.
        for (DataItem marketItem : marketStatus) {
            if (marketItem.dataType == 1) {
                session.marketStatus = marketItem;
                break;
            }
        }

        // fill favourite lists
        List<FavouriteSection> favouriteSection = dataCache.getAttributeMap().getFavouriteList2015();
        List<SelectionGroup> favouriteGroups = session.stockList;
        List<SelectionGroup> editableGroups = session.editableGroups;
        Map<String, SelectionGroup> favouriteGroupMap = session.bondMap;

        // The lists and the map are cleared and rebuilt, so groups from an earlier login are
        // dropped.
        favouriteGroups.clear();
        editableGroups.clear();
        favouriteGroupMap.clear();

        for (FavouriteSection section : favouriteSection) {
            if (section.getDetail() == null || section.getDetail().isEmpty()) {
                continue;
            }
            for (FavouriteGroup group : section.getDetail()) {
                ArrayList<String> symbols = new ArrayList<>();
                // Each symbol is stored through toString, so a group holds plain strings.
                for (Object symbol : group.getSymbolList()) {
                    symbols.add(symbol.toString());
                }
                SelectionGroup selectionGroup = new SelectionGroup(group.getListName(), symbols);
                favouriteGroups.add(selectionGroup);
                // Every group goes into the favourites list and the name map, and only groups from
                // editable sections also go into editableGroups. A repeated list name keeps both
                // list entries, while the map keeps the later one.
                if (section.getEditable()) {
                    editableGroups.add(selectionGroup);
                }
                favouriteGroupMap.put(group.getListName(), selectionGroup);
            }
        }

        // update session object
        session.separator = dataCache.getSystemMarket().charAt(0);
        // update primary account
        session.primaryCode = new AccountInfo(
                dataCache.getAttributeMap().getDefaultMarket().getDefaultAccount(),
                dataCache.getAttributeMap().getDefaultMarket().getDefaultMarket()
        );
        // Whether the default account is preferred comes from the same default-market settings
        // that supplied the primary account.
        session.preferPrimary = dataCache.getAttributeMap().getDefaultMarket().getEnableDefaultAccount();
        // update secondary account
        session.secondaryCode = new AccountInfo(
                dataCache.getIosSettings().getLastSelectedAccountNo(),
                dataCache.getIosSettings().getLastSelectedAccountMarket()
        );

        session.supportSbl = dataCache.getSupportSbl();

        // change market status if needed
        String displayMarket = dataCache.getIosSettings().getLastSelectedFavoriteName();
        // A saved favourite name switches marketStatus to the dataType 1 market with exactly that
        // name; an empty, missing or unmatched name keeps the default chosen earlier.
        if (displayMarket != null && !displayMarket.isEmpty()) {
            for (final DataItem market : marketStatus) {
                if (market.dataType == 1 && market.name.equals(displayMarket)) {
                    session.marketStatus = market;
                    break;
                }
            }
        }

        // result is the preferences object the caller passed in; its user and device IDs fill the
        // streaming config.
        LoginPreferences userLogin = result;
        String userId = userLogin.userId;
        String deviceId = userLogin.deviceId;

        // update streaming params
        final TranslationTable streamConfig = new TranslationTable();
        streamConfig.userRef = userId;
        streamConfig.brokerId = deviceId;

        // optional custom server host
        PrivacyOptions serverOptions = context.application.loginState;
        // When the opt-in flag is set, the trimmed text plus a fixed domain suffix replaces the
        // primary host. This must run before the URLs below are built, since they read
        // getPrimaryHost.
        if (serverOptions.smsOptIn) {
            String overrideHost = serverOptions.smsText.trim() + ".trading-host.example";
            dataCache.setPrimaryHost(overrideHost);
        }

        // update new urls
        final String primaryURL = "https://" + dataCache.getPrimaryHost();
        final String secondaryURL = "https://" + dataCache.getSecondaryHost();

        // Each map has six entries: MM_HOST holds the bare host, and the other five hold https,
        // the host and a path from the settings.
        Map<RequestType, String> primaryMsg = streamConfig.firstMap;
        primaryMsg.put(RequestType.MM_HOST, dataCache.getPrimaryHost());
        primaryMsg.put(RequestType.GEN_KEY, AppUtils.newBuilder(primaryURL).append(dataCache.getGenerateKeyUrl()).toString());
        primaryMsg.put(RequestType.USER_CHECK, AppUtils.newBuilder(primaryURL).append(dataCache.getNewUserCheckUrl()).toString());
        primaryMsg.put(RequestType.BINARY_DATA_PROVIDER, AppUtils.newBuilder(primaryURL).append(dataCache.getDataProviderBinUrl()).toString());
        primaryMsg.put(RequestType.STRING_DATA_PROVIDER, AppUtils.newBuilder(primaryURL).append(dataCache.getDataProviderStrUrl()).toString());
        primaryMsg.put(RequestType.ORDER_PUSH_PROVIDER, AppUtils.newBuilder(primaryURL).append(dataCache.getOrderPushRegisterUrl()).toString());

        Map<RequestType, String> secondaryMsg = streamConfig.secondMap;
        secondaryMsg.put(RequestType.MM_HOST, dataCache.getSecondaryHost());
        secondaryMsg.put(RequestType.GEN_KEY, secondaryURL + dataCache.getGenerateKeyUrl());
        secondaryMsg.put(RequestType.USER_CHECK, secondaryURL + dataCache.getNewUserCheckUrl());
        secondaryMsg.put(RequestType.BINARY_DATA_PROVIDER, secondaryURL + dataCache.getDataProviderBinUrl());
        secondaryMsg.put(RequestType.STRING_DATA_PROVIDER, secondaryURL + dataCache.getDataProviderStrUrl());
        secondaryMsg.put(RequestType.ORDER_PUSH_PROVIDER, secondaryURL + dataCache.getOrderPushRegisterUrl());

        // enabled follows the WSS dispatcher setting; version is a fixed value.
        streamConfig.enabled = dataCache.getEnableWssDispatcher();
        streamConfig.version = 180;

        ((RealtimeDispatcher) streaming.helper).setFirmware(streamConfig);

        Session.syncCookies();

        // update catalog
        LoadResult wrapper;
        // Any failure in fetching or parsing the catalog is stored as a LoadResult error rather
        // than thrown, so one check below covers both a bad response and an exception.
        try {
            ApiRequest instrumentRequest = ApiRequestFactory.buildInstrumentGroupRequest();
            ApiResponse response2 = ((RealtimeDispatcher) streaming.helper).executeSync(instrumentRequest);
            if (response2.isSuccess()) {
                // The raw bytes are decoded with the platform default charset and parsed as JSON
                // into SymbolCatalog.
                String responseBody = new String((byte[]) response2.body);
                SymbolCatalog loadedCatalog = new Gson().fromJson(responseBody, SymbolCatalog.class);
                wrapper = new LoadResult();
                wrapper.value = loadedCatalog;
            } else {
                wrapper = new LoadResult();
                wrapper.error = "Invalid response";
            }
        } catch (Exception e) {
            e.printStackTrace();
            wrapper = new LoadResult();
            wrapper.error = e.getMessage();
        }
        SymbolCatalog catalog = (SymbolCatalog) wrapper.value;
        // A missing catalog aborts login with the stored error: "Invalid response" for an
        // unsuccessful reply, otherwise the exception's message.
        if (catalog == null) {
            throw new TaskInterruptedException((String) wrapper.error);
        }
        session.catalog.applyFilters(catalog);

        // preferences
        LoginPreferences loginInfo = result;
        // These flags are set on the same preferences object that was passed in; MessageLoader
        // sends them as T or F in its subscription request.
        loginInfo.goldOnly = dataCache.getGoldOnly();
        loginInfo.subBroker = dataCache.getSubBroker();

        return loginInfo;
    }

}
