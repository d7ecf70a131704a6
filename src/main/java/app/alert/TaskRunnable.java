/*
 * Bundles several unrelated deferred tasks into one Runnable, selected by kind and applied to a
 * target with an optional payload. Kinds 1, 4 and 7 cancel a set of request tags through the
 * dispatcher owned by three different screens. Kind 0 turns portfolio rows into a symbol list on
 * the owning BidsFragment, kinds 2 and 3 act on objects from Sentry packages, and kind 5 updates a
 * calculator when its listener's shouldUpdate is set. Every remaining kind handles a batch
 * order-cancel reply by updating the order fragment's selection UI, then reloading its portfolio
 * and publishing a RefreshEvent. Target and payload are cast per case, so both must match the
 * kind.
 */
package app.alert;

import android.view.View;

import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import io.sentry.IHub;
import io.sentry.ISentryExecutorService;

import adapters.ChangeOrderAdapter;
import app.buysell.BuySellEquityFragment.PortfolioQueryListener;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;
import errors.ErrorResponse;
import app.event.RefreshEvent;
import okhttp3.Call;
import okhttp3.Response;
import app.message.RealtimeDispatcher;
import app.portfolio3.PortfolioOrderFragment;
import app.portfolio3.PortfolioPortsFragment;
import app.portfolio3.SubmitCallback;
import app.orderview.SelectablePositionsPanel;
import app.pin.TradeRow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

public final class TaskRunnable implements Runnable {
    /**
     * Values other than 0 to 5 and 7, including 6, reach the SubmitCallback default.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind 5 task for a PortfolioQueryListener and keeps the call as payload.
     */
    public TaskRunnable(PortfolioQueryListener target, ki.d_2 call, IOException exception) {
        this.kind = 5;
        this.target = target;
        this.payload = call;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object payload = this.payload;
        switch (this.kind) {
            case 0:
                PortfolioCallback callback = (PortfolioCallback) this.target;
                ArrayList arrayList = (ArrayList) payload;
                // Nothing happens unless the owner's dataLoaded2 flag is set; otherwise the rows
                // are dropped and loading stays on.
                if (callback.owner.dataLoaded2) {
                    // The TreeSet removes duplicate symbols and sorts them, so rows with symbols
                    // B, A, B give [A, B].
                    TreeSet treeSet = new TreeSet();
                    for (TradeRow tradeRow : (ArrayList<TradeRow>) arrayList) {
                        treeSet.add(tradeRow.trade.symbol);
                    }
                    callback.owner.setSymbols(new ArrayList(treeSet));
                    callback.owner.setLoading(false);
                    return;
                }
                return;
            case 1:
                ((RealtimeDispatcher) ((RealtimeWatchFragment) this.target).resultHandler.helper).cancelTags((HashSet) payload);
                return;
            case 2:
                ((ISentryExecutorService) payload).close(((IHub) this.target).getOptions().getShutdownTimeoutMillis());
                return;
            case 3:
                io.sentry.cache.h_2 store = (io.sentry.cache.h_2) this.target;
                String str = (String) payload;
                // A null payload calls g with only the file name; a string calls k with that
                // string and the name.
                if (str == null) {
                    store.g("transaction.json");
                    return;
                } else {
                    store.k(str, "transaction.json");
                    return;
                }
            case 4:
                ((RealtimeDispatcher) ((MainActivity) this.target).serviceLocator.helper).cancelTags((HashSet) payload);
                return;
            case 7:
                ((RealtimeDispatcher) ((PortfolioPortsFragment) this.target).requestClient.helper).cancelTags((HashSet) payload);
                return;
            case 5:
                PortfolioQueryListener callback2 = (PortfolioQueryListener) this.target;
                if (callback2.shouldUpdate) {
                    callback2.outer.updateCalculator();
                    return;
                }
                return;
            default:
                SubmitCallback callback3 = (SubmitCallback) this.target;
                Response response = (Response) payload;
                PortfolioOrderFragment portfolioOrderFragment = callback3.fragment;
                try {
                    String readString = response.body().string();
                    // A non-successful reply shows the message that ErrorResponse.parseText
                    // extracts from the body text.
                    if (response.isSuccessful()) {
                        List<CancelResult> items = new Gson().fromJson(readString, CancelOrderResponse.class).getCancelResults();
                        // A body with no cancel results is treated as an invalid response.
                        if (items != null) {
                            // One failed cancel is enough to show the failure messages and leave
                            // the selection state as it was.
                            if (!TwoFaRequests.allSucceeded(items)) {
                                callback3.showMessage("Error!", TwoFaRequests.failureMessages(items));
                            } else {
                                portfolioOrderFragment.setSelectionMode(false, false);
                                SelectablePositionsPanel selectablePositionsPanel = (SelectablePositionsPanel) portfolioOrderFragment.dvContainer.getTag();
                                ChangeOrderAdapter adapter = selectablePositionsPanel.adapter;
                                // The adapter's items, checked positions and selected positions
                                // are cleared together before the empty layout is shown.
                                adapter.items.clear();
                                adapter.checkedPositions.clear();
                                adapter.selectedPositions.clear();
                                portfolioOrderFragment.multiCancelText.setText("Cancel Order");
                                portfolioOrderFragment.dealDataText.setText("View Detail");
                                selectablePositionsPanel.emptyLayout.setVisibility(View.VISIBLE);
                                callback3.showMessage("Cancel Order", "Cancel Order Submitted");
                            }
                        } else {
                            callback3.showMessage("Error!", portfolioOrderFragment.getString(R.string.msg_invalid_response));
                        }
                    } else {
                        callback3.showMessage("Error!", ErrorResponse.parseText(readString).getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing, such as malformed JSON or a null
                    // parse, shows the generic invalid-response text.
                    callback3.showMessage("Error!", portfolioOrderFragment.getString(R.string.msg_invalid_response));
                }
                // This runs after every outcome above, and its own failure is only printed.
                try {
                    portfolioOrderFragment.loadDvPortfolio(callback3.request);
                    ((RealtimeDispatcher) portfolioOrderFragment.hub.helper).publishEvent(new RefreshEvent());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
