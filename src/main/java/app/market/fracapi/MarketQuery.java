/*
 * Common contract for the market queries: a request id, a kind code, the symbols asked for, and a
 * blocking fetch that returns parsed messages.
 */
package app.market.fracapi;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public interface MarketQuery {
    int getRequestId();
    int getKind();
    String[] getSymbols();
    ArrayList fetchMessages(OkHttpClient client);
}
