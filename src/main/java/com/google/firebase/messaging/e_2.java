// Main-thread task that the code names under this library package but that the served firebase-messaging does not
// have (it sits here because the code names it here and uses app classes). Each caller picks its case by number;
// kind 8 (TaskDispatcher) belongs to another screen and is not written yet.
package com.google.firebase.messaging;

import android.app.AlertDialog;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import adapters.PortfolioAdapter2;
import app.account4.AccountEquityInfo;
import app.orderview.SymbolListController;
import app.pin.OrderNumberComparator;
import app.pin.OrderPriceComparator;
import app.pin.OrderQuantityComparator;
import app.pin.OrderRow;
import app.pin.OrderSideComparator;
import app.pin.OrderSymbolComparator;
import app.portfolio3.PortfolioPortsFragment;
import app.session2.Session;
import app.subscription.DepthSubscription;
import com.brabetix.streaming.util.SortOrder;
import app.buysell.BuySellFragment2;
import app.message.RealtimeDispatcher;
import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

public final class e_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object payload;

    public e_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The main screen's equity account summary (AccountInfoCallback): its figures go to the header
                // and the detail sheet under the labels the widget gives the account's front type.
                MainActivity activity = (MainActivity) ((io.sentry.MainAccountInfoListener) target).activity;
                AccountSummary s = ((QueryResponse) payload).accountSummary;
                AccountEquityInfo account = ((io.sentry.MainAccountInfoListener) target).account;
                if (account.isDgw()) {
                    activity.showAccountFigures(activity.getString(R.string.main_acc_info_cred_limit), s.cash, activity.getString(
                            account.isCreditBalance() ? R.string.main_acc_info_exc_eqi : R.string.main_acc_type_purc_pow), s.credit);
                } else {
                    activity.showAccountFigures(activity.getString(R.string.main_acc_info_line_ava), s.credit,
                            activity.getString(R.string.main_acc_info_cash_bal), s.creditLimit);
                }
                break;
            }
            case 5: {
                // A derivatives cancel that got no reply: the "Processing..." dialog is closed, then
                // the connection error is shown.
                BuySellFragment2.CancelOrderCallback callback = (BuySellFragment2.CancelOrderCallback) target;
                ((AlertDialog) payload).dismiss();
                androidx.activity.UiText.showError("Cannot connect to server",
                        (RealtimeDispatcher) callback.fragment.apiHolder.helper);
                break;
            }
            case 6: {
                // The derivatives portfolio's rows (PortfolioPortsFragment.loadPortfolioPorts), applied as UiRunnable
                // kind 6 applies the equity rows: prices kept for the quotes, the list sorted by the sorter's choice
                // (the derivatives columns), totals and charts, the symbols subscribed.
                PortfolioPortsFragment fragment = (PortfolioPortsFragment) target;
                @SuppressWarnings("unchecked")
                ArrayList<OrderRow> rows = (ArrayList<OrderRow>) payload;
                // Rows that arrive while the page is hidden are dropped.
                if (!fragment.dataLoaded) {
                    break;
                }
                fragment.dvPrices.clear();
                for (OrderRow row : rows) {
                    fragment.dvPrices.put(row.order.symbol, row.order.high);
                }
                fragment.dvItems.clear();
                fragment.dvItems.addAll(rows);
                PortfolioAdapter2 adapter = ((SymbolListController) fragment.dvList.getTag()).adapter;
                boolean costMode = fragment.costBasis == PortfolioPortsFragment.CostBasis.COST;
                adapter.realizedMode = costMode;
                adapter.items.clear();
                adapter.items.addAll(fragment.dvItems);
                SortOrder tracker = Session.getInstance().tracker;
                boolean asc = tracker.getSortValue("order").equals("asc");
                Comparator comparator;
                switch (tracker.getSortValue("column")) {
                    case "Symbol":
                        comparator = new OrderSymbolComparator(asc);
                        break;
                    case "Side":
                        comparator = new OrderSideComparator(asc);
                        break;
                    case "U.PL":
                        comparator = new OrderNumberComparator(asc);
                        break;
                    case "%U.PL":
                        comparator = new OrderPriceComparator(asc);
                        break;
                    case "Act. Vol.":
                        comparator = new OrderQuantityComparator(asc);
                        break;
                    default:
                        comparator = new OrderSymbolComparator(true);
                        break;
                }
                Collections.sort(adapter.items, comparator);
                adapter.notifyDataSetChanged();
                fragment.portfolioSummary.accumulate(fragment.dvItems, costMode);
                fragment.updateTotals();
                fragment.dvRefreshList.onRefreshComplete();
                DepthSubscription subscription = DepthSubscription.create(fragment.dvPrices.keySet().toArray(new String[0]));
                ((RealtimeDispatcher) fragment.requestClient.helper).publishStatus("portfolio.ports", subscription);
                fragment.dvEmptyView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
