/*
 * Timer task that refreshes session reference data in two independent try blocks, so an exception
 * in the first does not skip the second. It stamps lastUpdateTime, then sends an instrument group
 * request asynchronously, and SessionResponseHandler later applies that reply to the catalog
 * filters. It then synchronously pulls subscription messages for an index symbol chosen by the
 * session separator and loads instruments from each ok TextMessage. When getShowFractionalDr is
 * set, it also fetches a JSON symbol list and adds it to the search items.
 */
package app.session2;

import app.analytics.AppSettings;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.api.ApiResponse;
import app.subscription.SubscriptionRequest;

import com.google.gson.Gson;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import portfolio.model.SymbolInfo;
import portfolio.model.SymbolList;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public final class RefreshTask
        extends TimerTask {
    public final StreamingSession session;

    public RefreshTask(StreamingSession session) {
        super();
        this.session = session;
    }

    @Override
    public final void run() {
        StreamingSession streamingSession = this.session;
        ResultHandler clientConfig = streamingSession.clientConfig;
        // Stamped before any request, so it records the attempt even when both requests fail.
        streamingSession.lastUpdateTime = System.currentTimeMillis();

        try {
            ApiRequest instrumentGroupRequest = ApiRequestFactory.buildInstrumentGroupRequest();
            // helper must be a RealtimeDispatcher; a failed cast is caught here and only this
            // first step is skipped.
            RealtimeDispatcher dispatcher = (RealtimeDispatcher) clientConfig.helper;
            SessionResponseHandler responseHandler = new SessionResponseHandler(streamingSession);
            // Returns without waiting; the catalog update happens later in the handler.
            dispatcher.dispatchAsync(instrumentGroupRequest, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Session current = Session.getInstance();
            char exchangeSeparator = current.separator;
            String indexSymbol = ".A";
            // Separator 'D' or 'E' picks its own index symbol; any other value keeps ".A".
            if (exchangeSeparator == 'D') {
                indexSymbol = ".a deriv index";
            } else if (exchangeSeparator == 'E') {
                indexSymbol = ".a equity index";
            }

            AppSettings settings = current.dataCache;
            String goldFlag;
            // Both flags travel as "T" or "F" strings in the subscription request.
            if (settings.getGoldOnly()) {
                goldFlag = "T";
            } else {
                goldFlag = "F";
            }

            String subBrokerFlag;
            if (settings.getSubBroker()) {
                subBrokerFlag = "T";
            } else {
                subBrokerFlag = "F";
            }

            // Only the symbol and the two flags are filled; the other three arguments are empty
            // strings.
            SubscriptionRequest subReq = SubscriptionRequest.create(indexSymbol, "", "", "", goldFlag, subBrokerFlag);
            ArrayList<?> msgs = (ArrayList<?>) ((RealtimeDispatcher) clientConfig.helper).pullMessages(subReq);

            for (Object msg : msgs) {
                if (msg instanceof TextMessage) {
                    // Messages that are not TextMessage, or not ok, are skipped; a failed load is
                    // logged and the loop moves on to the next message.
                    if ((((TextMessage) msg).ok)) {
                        try {
                            current.loadInstruments((TextMessage) msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (settings.getShowFractionalDr()) {
                current = Session.getInstance();
                ApiRequest symbolsFracRequest = ApiRequestFactory.buildSymbolsFracRequest();
                ApiResponse response = ((RealtimeDispatcher) clientConfig.helper).executeSync(symbolsFracRequest);
                if (response.isSuccess()) {
                    // new String(byte[]) decodes with the platform default charset.
                    byte[] body = (byte[]) response.body;
                    String symbolsJson = new String((byte[]) body);
                    // Malformed JSON, or a body that Gson maps to null, throws here and ends this
                    // block in the outer catch, so no search items are added.
                    ArrayList<SymbolInfo> symbols = ((SymbolList) (new Gson()).fromJson(symbolsJson, SymbolList.class)).getSymbols();
                    current.addSearchItems(symbols);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
