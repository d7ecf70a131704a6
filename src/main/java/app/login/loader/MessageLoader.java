/*
 * Loads market instruments through the realtime dispatcher. load picks an index code from the
 * session's market separator, pulls the subscription messages and passes each TextMessage to the
 * session. When fractional DRs are enabled, it also adds fractional symbols to search. It reads
 * the separator, the dataCache and the gold-only and sub-broker flags that LoginDataLoader writes.
 */
package app.login.loader;

import app.auth2.LoginPreferences;
import app.error.TaskInterruptedException;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.google.gson.Gson;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.r2d2.message.TypedMessage;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import app.api.ApiResponse;

import app.subscription.SubscriptionRequest;

import java.io.IOException;
import java.util.Iterator;

import portfolio.model.SymbolList;

public final class MessageLoader extends AsyncLoadTask<LoginPreferences> {

    public final LoginSession context;
    public final LoginPreferences result;

    public MessageLoader(LoginSession context, LoginPreferences result) {
        super();
        this.context = context;
        this.result = result;
    }

    @Override
    public final LoginPreferences load() throws TaskInterruptedException {
        String marketCode = ".A";
        char separator = this.context.state.separator;

        // Example: separator 'D' selects ".a deriv index", 'E' selects ".a equity index", and any
        // other character keeps ".A".
        if (separator == 'D') { // derivatives market
            marketCode = ".a deriv index";
        } else if (separator == 'E') { // equity market
            marketCode = ".a equity index";
        }

        String exchangeCode = "";
        String primary = "";
        String secondary = "";
        LoginPreferences preferences = result;

        IOException e1 = null;

        // The body runs once. It either returns the preferences or leaves by exception, and an
        // IOException breaks out to the connection error at the end.
        while (true) {
            try {
                ResultHandler holder = context.connection;
                // The boolean flags are sent as "T" or "F".
                String goldOnly = preferences.goldOnly ? "T" : "F";
                String subBroker = preferences.subBroker ? "T" : "F";
                Iterator indexes = ((RealtimeDispatcher) holder.helper)
                        .pullMessages(SubscriptionRequest.create(marketCode, exchangeCode, primary, secondary, goldOnly, subBroker))
                        .iterator();

                while (indexes.hasNext()) {
                    TypedMessage message = (TypedMessage) indexes.next();
                    // Only TextMessage entries are processed, and other message types are skipped.
                    if (message instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) message;
                        // A message whose ok is false stops the load with its error text, and any
                        // exception from loadInstruments is rethrown with its toString as the
                        // message.
                        if (!textMessage.ok) {
                            throw new TaskInterruptedException(textMessage.errorMessage);
                        }

                        try {
                            this.context.state.loadInstruments(textMessage);
                        } catch (Exception ex) {
                            throw new TaskInterruptedException(ex.toString());
                        }
                    }
                }

                // Fractional symbols are fetched only when the setting is on; an unsuccessful
                // reply is ignored and the load still succeeds.
                if (this.context.state.dataCache.getShowFractionalDr()) {
                    ApiRequest fcRequest = ApiRequestFactory.buildSymbolsFracRequest();
                    ApiResponse fcResponse = ((RealtimeDispatcher) this.context.connection.helper).executeSync(fcRequest);
                    if (fcResponse.isSuccess()) {
                        byte[] fracBytes = (byte[]) fcResponse.body;
                        SymbolList fracSymbolList = new Gson().fromJson(new String(fracBytes), SymbolList.class);
                        this.context.state.addSearchItems(fracSymbolList.getSymbols());
                    }
                }

                return this.result;
            } catch (final IOException ex) {
                e1 = ex;
                break;
            }
        }

        // Reached only after an IOException, and it asks the user to check the connection.
        throw new TaskInterruptedException("Cannot connect to server. Please check your internet connection.");
    }

}
