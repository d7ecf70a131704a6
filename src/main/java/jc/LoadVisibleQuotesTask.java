package jc;

import android.os.AsyncTask;

import app.market.fracapi.SymbolInfoQuery;
import app.message.RealtimeDispatcher;
import app.session2.Session;
import app.subscription.QuoteSubscription;

import com.brabetix.streaming.realtime.WatchFragment;
import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the watch list's quotes to the rows on screen. On the main thread, once the list is shown
 * and the visible symbols differ from the last set, it subscribes them: streamed symbols by a
 * quote subscription, the catalog's polled ones by their symbol info.
 */
public final class LoadVisibleQuotesTask extends AsyncTask<Void, Void, Void> {
    public final WatchFragment fragment;

    public LoadVisibleQuotesTask(WatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!fragment.refreshing || fragment.layoutManager == null) {
            return;
        }
        ArrayList<String> symbols = fragment.symbols;
        ArrayList<String> subscribed = fragment.pendingSymbols;
        int first = fragment.layoutManager.findFirstVisibleItemPosition();
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < 0 || symbols.size() < ++last) {
            return;
        }
        List<String> visible = symbols.subList(first, last);
        if (subscribed.equals(visible)) {
            return;
        }
        ArrayList<String> streamed = new ArrayList<>();
        ArrayList<String> polled = new ArrayList<>();
        for (String symbol : visible) {
            if (fragment.dataManager.catalog.displayNames.containsKey(symbol)) {
                polled.add(symbol);
            } else {
                streamed.add(symbol);
            }
        }
        String[] types = new String[streamed.size()];
        Arrays.fill(types, "I");
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.subscriber.helper;
        dispatcher.publishStatus("realtime.watch", QuoteSubscription.create(streamed.toArray(new String[0]), types));
        String baseUrl = "https://" + Session.getInstance().dataCache.getFracGwHost();
        dispatcher.scheduleRepeat("realtime.watch", new SymbolInfoQuery(SessionUtils.getRefreshInterval(),
                baseUrl, SessionUtils.getUserName(), polled.toArray(new String[0])));
        subscribed.clear();
        subscribed.addAll(visible);
    }
}
