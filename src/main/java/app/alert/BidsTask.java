/*
 * Runnable that picks its action by kind and casts target to the matching type. Kind 0 subscribes
 * a BidsFragment's visible rows, 1 submits a FavouriteListRequest, and 2 refreshes a
 * ComponentActivity's options menu. Any other kind ends a SummaryCallback fragment's list refresh.
 */
package app.alert;

import androidx.activity.ComponentActivity;

import app.market.fracapi.SymbolInfoQuery;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.order6.SettingSubmitter;
import app.portfolio3.SummaryCallback;
import app.subscription.QuoteSubscription;
import app.session2.Session;
import app.trading.dto.FavouriteListRequest;

import com.brabetix.streaming.util.SessionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BidsTask implements Runnable {
  public final int kind;
  public final Object target;

  public BidsTask(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        BidsFragment fragment = (BidsFragment) target;
        ResultHandler handler = fragment.streamClient;
        ArrayList symbolList = fragment.bidSymbols;
        ArrayList subscribed = fragment.subscribedSymbols;
        // Does nothing unless the fragment is marked as shown.
        if (fragment.dataLoaded2) {
          int first = fragment.layoutManager.findFirstVisibleItemPosition();
          int last = fragment.layoutManager.findLastVisibleItemPosition();
          // ++last turns the inclusive last position into an exclusive end: with first 2 and last
          // 6 the window is rows 2 to 6 and needs at least 7 symbols. A negative position, as when
          // no row is laid out, skips the pass.
          if (first >= 0 && last >= 0 && symbolList.size() >= ++last) {
            List list = symbolList.subList(first, last);
            // An unchanged window is not resubscribed.
            if (!subscribed.equals(list)) {
              ArrayList pending = new ArrayList<>();
              ArrayList known = new ArrayList<>();
              // Symbols with a cached display name go into a repeating SymbolInfoQuery; the rest
              // get a quote subscription, each with type "I".
              for (String symbol : (List<String>) list) {
                if (fragment.appState.catalog.displayNames.containsKey(symbol)) {
                  known.add(symbol);
                } else {
                  pending.add(symbol);
                }
              }
              String[] types = new String[pending.size()];
              Arrays.fill(types, "I");
              QuoteSubscription subscription = QuoteSubscription.create((String[]) pending.toArray(new String[0]), types);
              ((RealtimeDispatcher) handler.helper).publishStatus("realtime.bids", subscription);
              String baseUrl = "https://" + Session.getInstance().dataCache.getFracGwHost();
              String userName = SessionUtils.getUserName();
              int refreshInterval = SessionUtils.getRefreshInterval();
              SymbolInfoQuery query = new SymbolInfoQuery(refreshInterval, baseUrl, userName, (String[]) known.toArray(new String[0]));
              ((RealtimeDispatcher) handler.helper).scheduleRepeat("realtime.bids", query);
              // Recorded after both requests are sent, so the same window is skipped next time.
              subscribed.clear();
              subscribed.addAll(list);
            }
          }
        }
        break;
      case 1:
        FavouriteListRequest request = (FavouriteListRequest) target;
        try {
          SettingSubmitter.submitSetting(request);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        break;
      case 2:
        ((ComponentActivity) target).invalidateOptionsMenu();
        break;
      default: ((SummaryCallback) target).fragment.summaryList.onRefreshComplete();
    }
  }
}
