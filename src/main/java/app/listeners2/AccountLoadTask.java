package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.data.model.um.AccountResponse;
import com.brabetix.streaming.service.background.SenseStatCollectorIntentService;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account4.AccountMarketPair;
import app.account4.AccountNumber;
import app.order6.ApiClient;
import appcontext.AppContextHolder;
import errors.ErrorResponse;
import app.message.RealtimeDispatcher;
import app.message.HttpClientHolder;
import app.message.ResultHandler;
import app.api.ApiResponse;
import app.response2.JsonResponse;
import app.response2.TradeResponse;
import app.session2.Session;
import okhttp3.OkHttpClient;

/**
 * Loads the user's accounts, then trade data, and finally posts the outcome to the main thread so
 * the loading UI can be dismissed.
 */
public final class AccountLoadTask implements Runnable {
    /** Each looked-up account's front type by account number; MainActivity.cacheSymbols reads it. */
    public static final HashMap<String, String> frontTypes = new HashMap<>();
    public final MainActivity activity;

    public AccountLoadTask(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        // This is the default result. It is kept if the trade step throws before it reassigns the
        // message.
        String message = "System error Get Account Login Process";
        Session session = Session.getInstance();
        final MainActivity activity = this.activity;
        ResultHandler serviceLocator = activity.serviceLocator;
        String errorMessage;
        try {
            ArrayList<String> arr = new ArrayList<>();
            // FRAC accounts are requested only when that feature is enabled. FUND accounts are
            // always requested.
            if (activity.session.dataCache.getShowFractionalDr()) {
                arr.add("FRAC");
            }
            arr.add("FUND");
            ApiRequest request = ApiRequestFactory.buildLookupAccountsRequest(arr);
            ApiResponse response = ((RealtimeDispatcher) serviceLocator.helper).executeSync(request);
            String res = new String((byte[]) response.body);
            if (response.isSuccess()) {
                registerAccounts(((AccountResponse) new Gson().fromJson(res, AccountResponse.class)).getResult());
                errorMessage = null;
            } else {
                errorMessage = ErrorResponse.parse(res).getMessage();
            }
        } catch (Exception e) {
            Sentry.captureException(e, com.bumptech.glide.manager.a_2.tagStep("lookupAccounts"));
            e.printStackTrace();
            errorMessage = "System error Get Account Login Process";
        }
        try {
            // The stream handler and data cache are reset before new trade data is loaded into
            // them.
            activity.getApplicationContext();
            OkHttpClient currentClient = ((HttpClientHolder) serviceLocator.state).currentClient();
            TradeResponse tradeInfo = com.bumptech.glide.manager.f_2.fetchTradeAccounts(currentClient);
            // When the trade request fails, its own message replaces any account lookup error.
            if (tradeInfo.failed) {
                message = tradeInfo.failure.message;
            } else {
                MainActivity.handleTradeResponse(activity, tradeInfo);
                // Account info is fetched only when the trade result has primary accounts, from the
                // host and the equity account info URL of the settings.
                if (tradeInfo.result.hasPrimary) {
                    Context applicationContext = activity.getApplicationContext();
                    OkHttpClient client = ((HttpClientHolder) serviceLocator.state).currentClient();
                    JsonResponse accountInfo = ApiClient.getEquityAccountInfo(applicationContext, client, session.streamHandler.getHost(), session.dataCache.getEquityAccountInfoUrl());
                    if (accountInfo.failed) {
                        errorMessage = accountInfo.failure.message;
                        Sentry.captureMessage(errorMessage, SentryLevel.ERROR);
                    } else {
                        MainActivity.cacheSymbols(activity, accountInfo);
                    }
                }
                Context context = AppContextHolder.getInstance().context;
                int scoreCode = SenseStatCollectorIntentService.defaultFlags;
                Intent intent = new Intent();
                intent.setAction("com.brabetix.streaming.service.background.action.UPDATE_SCORE_LOGIN");
                SenseStatCollectorIntentService.enqueueWork(context, intent);
                // On this path the result is the account lookup error, or null when nothing
                // failed.
                message = errorMessage;
            }
        } catch (Exception e) {
            Sentry.captureException(e, com.bumptech.glide.manager.a_2.tagStep("loadAccounts"));
            e.printStackTrace();
        }
        // The result is always posted to the main looper, whichever step failed, so the loading
        // state can be cleared.
        new Handler(Looper.getMainLooper()).post(new DismissLoadingRunnable(this, session, message));
    }

    /**
     * Adds FUND accounts to the option collections and FRAC accounts to the warrant collections;
     * other system IDs are ignored. A null list does nothing.
     */
    public static void registerAccounts(List accountInfo) {
        if (accountInfo != null) {
            Session instance = Session.getInstance();
            for (AccountResponse.Account info : (List<AccountResponse.Account>) accountInfo) {
                String accountNo = info.getAccountNo();
                // The front type is read for every account, including ones that are skipped below.
                String marketType = info.getFrontType().getValue();
                frontTypes.put(accountNo, marketType);
                if ("FUND".equals(info.getSystemId())) {
                    AccountMarketPair pair = new AccountMarketPair(accountNo, marketType);
                    // Each map and its list are kept in step. The first entry per account number
                    // wins, so duplicates are dropped.
                    if (!instance.optionMap.containsKey(accountNo)) {
                        instance.optionMap.put(accountNo, pair);
                        instance.optionList.add(pair);
                    }
                } else if ("FRAC".equals(info.getSystemId())) {
                    AccountNumber warrantAccount = new AccountNumber(accountNo);
                    if (!instance.warrantMap.containsKey(accountNo)) {
                        instance.warrantMap.put(accountNo, warrantAccount);
                        instance.warrantList.add(warrantAccount);
                    }
                }
            }
        }
    }
}
