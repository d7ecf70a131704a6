/*
 * Runs queued background work that sends sense-related data to the server, choosing the work by
 * the intent's action string. Static starters enqueue intents through QueuedWorkService under job
 * ID 1000, and onHandleIntent dispatches on the action. Each branch builds a request with
 * ApiRequestFactory and posts it asynchronously through the RealtimeDispatcher held by
 * ResultHandler, with a callback for the reply. The all-portfolio branch first queries each equity
 * account synchronously and bundles the results into one request. Exceptions from building or
 * posting the final request are logged and swallowed.
 */
package com.brabetix.streaming.service.background;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.emoji2.text.QuoteHelpers;

import app.account4.AccountEquityInfo;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.api.ApiResponse;
import app.portfolio3.HoldingsSnapshot;
import app.session2.PortEqStats;
import app.session2.Session;
import app.work.QueuedWorkService;

import com.bumptech.glide.manager.a_2;
import com.bumptech.glide.manager.f_2;
import com.bumptech.glide.manager.AppHelpers;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.streaming.util.AccountRequests;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ClientInfoParams;

import java.util.ArrayList;

public class SenseStatCollectorIntentService extends QueuedWorkService {

    private static final String ACTION_SEND_STAT = "com.brabetix.streaming.service.background.action.SEND_STAT";
    private static final String ACTION_UPDATE_SCORE = "com.brabetix.streaming.service.background.action.UPDATE_SCORE";
    private static final String ACTION_UPDATE_SCORE_LOGIN = "com.brabetix.streaming.service.background.action.UPDATE_SCORE_LOGIN";
    private static final String ACTION_UPDATE_ALL_PORT = "com.brabetix.streaming.service.background.action.UPDATE_ALL_PORT";
    private static final String ACTION_UPDATE_PORT_EQ = "com.brabetix.streaming.service.background.action.UPDATE_PORT_EQ";
    /**
     * Captured from the ResultHandler singleton when the service is constructed. Its helper is
     * cast to RealtimeDispatcher for every send.
     */
    public final ResultHandler resultHandler;
    public static final int defaultFlags = 0;

    private static final String ACTION_ENABLE_SENSE = "com.brabetix.streaming.service.background.action.ENABLE_SENSE";

    /**
     * Each starter passes its intent to QueuedWorkService.enqueue with this class and job ID 1000.
     */
    public static void enqueueWork(Context context, Intent work) {
        QueuedWorkService.enqueue(context,
                SenseStatCollectorIntentService.class, 1000,
                work);
    }

    /**
     * Asks the service for the greeting sense of a user who has just turned sense on (the older
     * settings page's call after a save).
     */
    public static void reportStat(Context context) {
        enqueueWork(context, new Intent(ACTION_ENABLE_SENSE));
    }

    /**
     * Asks the service to send every equity account's portfolio, sense's initial port.
     */
    public static void reportInitPort(Context context) {
        enqueueWork(context, new Intent(ACTION_UPDATE_ALL_PORT));
    }

    public SenseStatCollectorIntentService() {
        this.resultHandler = ResultHandler.instance;
    }


    @Override
    public final void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (ACTION_SEND_STAT.equals(action)) {
            if (Session.getInstance() != null) {
                try {
                    // The search-click request carries PortEqStats' pendingCounts and usageCounts.
                    // Its reply goes to a SenseTrackingHelper rather than a SenseResponseCallback.
                    ClientInfoParams req = ApiRequestFactory.buildSearchClickRequest(PortEqStats.getInstance().pendingCounts, PortEqStats.getInstance().usageCounts);
                    ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseTrackingHelper());
                } catch (Exception e) {
                    Log.e("SenseIntentError", "" + e.getMessage());
                }
            }
        } else if (ACTION_UPDATE_SCORE_LOGIN.equals(action)) {
            Session session = Session.getInstance();
            if (session != null) {
                try {
                    // The two score branches and the greeting branch send nothing unless
                    // AccountRequests reports a logged-in user. They differ only in the request
                    // builder and the callback label.
                    if (AccountRequests.isLoggedIn()) {
                        ClientInfoParams req = ApiRequestFactory.buildAccountListFromSessionRequest();
                        ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseResponseCallback("Score Login"));
                    }
                } catch (Exception e) {
                    Log.e("SenseStatCollectorIntentService", "" + e.getMessage());
                }
            }

        } else if (ACTION_UPDATE_SCORE.equals(action)) {
            Session session = Session.getInstance();
            if (session != null) {
                try {
                    if (AccountRequests.isLoggedIn()) {
                        ClientInfoParams req = ApiRequestFactory.buildAccountListRequest();
                        ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseResponseCallback("Score"));
                    }
                } catch (Exception e) {
                    Log.e("SenseStatCollectorIntentService", "" + e.getMessage());
                }
            }
        } else if (ACTION_ENABLE_SENSE.equals(action)) {
            Session session = Session.getInstance();
            if (session != null) {
                try {
                    if (AccountRequests.isLoggedIn()) {
                        ClientInfoParams req = ApiRequestFactory.buildGreetingSenseRequest();
                        ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseResponseCallback("Greeting Sense"));
                    }
                } catch (Exception e) {
                    Log.e("SenseStatCollectorIntentService", "" + e.getMessage());
                }
            }
        } else if (ACTION_UPDATE_PORT_EQ.equals(action)) {
            // The caller supplies the snapshots as a serializable "portEQ" extra; without it, this
            // branch sends nothing.
            ArrayList<HoldingsSnapshot> portEQ = (ArrayList<HoldingsSnapshot>) intent.getSerializableExtra("portEQ");
            if (Session.getInstance() != null && portEQ != null) {
                try {
                    ClientInfoParams req = ApiRequestFactory.buildAccountPortfoliosRequest(portEQ);
                    ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseResponseCallback("Port EQ"));
                } catch (Exception e) {
                    Log.e("SenseStatCollectorIntentService", "" + e.getMessage());
                }
            }
        } else if (ACTION_UPDATE_ALL_PORT.equals(action)) {
            // Accounts are queried one by one with executeSync, so this call blocks until each
            // reply arrives. An account whose query fails, or whose parsed reply list is empty,
            // gets no snapshot.
            ArrayList<HoldingsSnapshot> holdingsSnapshots = new ArrayList<>();
            for (AccountEquityInfo account : (ArrayList<AccountEquityInfo>) Session.getInstance().futureList) {
                ClientInfoParams reqQueryPort = ApiRequestFactory.tradingSessionHelper.portfolioRequest(account);
                ApiResponse resQueryPort = ((RealtimeDispatcher) resultHandler.helper).executeSync(reqQueryPort);
                if (resQueryPort.isSuccess()) {
                    String frontType = account.frontType;
                    // The raw reply body is parsed as a portfolio query, passing the account's
                    // frontType.
                    final ArrayList<QueryResponse> res = QueryResponse.parse(QueryResponse.QueryType.Portfolio, frontType, (byte[]) resQueryPort.body);
                    if (res.isEmpty()) continue;
                    ArrayList allPort = new ArrayList<>();
                    for (QueryResponse response : res) {
                        // Items are gathered only from successful responses of Portfolio type, so
                        // several such responses for one account merge into one snapshot. An
                        // account whose responses all fail still gets a snapshot with an empty
                        // item list.
                        if (response.success && response.type == QueryResponse.QueryType.Portfolio) {
                            allPort.addAll(response.portfolioItems);
                        }
                    }
                    holdingsSnapshots.add(new HoldingsSnapshot(account, allPort));
                }
            }
            // All snapshots go out in one request, even when the list is empty because no account
            // returned data.
            if (Session.getInstance() != null) {
                try {
                    ClientInfoParams req = ApiRequestFactory.buildAccountPortfoliosRequest(holdingsSnapshots);
                    ((RealtimeDispatcher) resultHandler.helper).postAsync(req, new SenseResponseCallback("All Port"));
                } catch (Exception e) {
                    Log.e("SenseStatCollectorIntentService", "" + e.getMessage());
                }
            }
        }
    }
}
