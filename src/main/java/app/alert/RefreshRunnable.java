package app.alert;

import app.market.fracapi.SymbolInfoQuery;
import app.message.RealtimeDispatcher;
import app.subscription.DepthSubscription;
import app.session2.Session;

import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the watch list's quotes to the rows on screen. Kind 1 (any thread) hands the work to the
 * main thread as kind 0, which subscribes the visible symbols when they differ from the last set:
 * streamed symbols by a price-snapshot subscription, the others by polling their symbol info.
 */
public final class RefreshRunnable implements Runnable {
    public final RealtimeWatchFragment fragment;
    public final int kind;

    public RefreshRunnable(RealtimeWatchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            fragment.mainHandler.post(new RefreshRunnable(fragment, 0));
            return;
        }
        if (!fragment.dataPending || fragment.layoutManager == null) {
            return;
        }
        ArrayList symbols = fragment.symbols;
        ArrayList subscribed = fragment.pendingItems;
        int first = fragment.layoutManager.findFirstVisibleItemPosition();
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last < 0 || symbols.size() < ++last) {
            return;
        }
        List visible = symbols.subList(first, last);
        if (subscribed.equals(visible)) {
            return;
        }
        ArrayList<String> streamed = new ArrayList<>();
        ArrayList<String> polled = new ArrayList<>();
        for (Object symbol : visible) {
            if (fragment.watchManager.catalog.displayNames.containsKey(symbol)) {
                polled.add((String) symbol);
            } else {
                streamed.add((String) symbol);
            }
        }
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) fragment.resultHandler.helper;
        // Service 2 (price snapshot): its ResponseMessage is what the fragment's rows take.
        dispatcher.publishStatus("realtime.watch", DepthSubscription.create(streamed.toArray(new String[0])));
        String baseUrl = "https://" + Session.getInstance().dataCache.getFracGwHost();
        dispatcher.scheduleRepeat("realtime.watch", new SymbolInfoQuery(SessionUtils.getRefreshInterval(),
                baseUrl, SessionUtils.getUserName(), polled.toArray(new String[0])));
        subscribed.clear();
        subscribed.addAll(visible);
    }
}
