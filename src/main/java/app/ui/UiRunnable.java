/*
 * Packs one of several deferred actions into a Runnable, chosen by mode and acting on two untyped
 * arguments. run casts first and second to the types that mode expects, so the creator must pair
 * them correctly or the cast throws. The larger branches decide what a token or account choice
 * shows, refresh the equity portfolio list with sorting and a depth subscription, and reset a
 * screener detail screen on error. The smaller ones forward an exception, set a background, swap a
 * dialog for an error alert, delete a folder, or flush queued events.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ArrayAdapter;

import com.google.protobuf.TwoFaRequests;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.SortOrder;
import com.brabetix.streaming.view.BounceScrollView;

import app.subscription.DepthSubscription;
import app.clickorder.ContentCallback;
import app.dialog2.DialogHelper;
import app.events.EventFlusher;
import app.events.EventQueue;
import app.events.EventStore;
import app.events.EventWriter;
import app.message.RealtimeDispatcher;
import account.AccountFlags;
import app.pagemenu.PageMenuFragment;
import app.orderview.PortfolioListController;
import app.pin.TradeRow;
import app.pin.TradeRowDoubleComparator;
import app.pin.TradeRowLongComparator;
import app.pin.TradeRowRangeComparator;
import app.pin.TradeRowSymbolComparator;
import app.portfolio3.PortfolioPortsFragment;
import adapters.PositionAdapter;
import app.session2.Session;
import app.tdx.account.ActionClickListener;
import app.tdx.account.DismissDialogListener;
import app.tdx.account.OptionLabelFunction;
import app.tdx.account.TdxAccountController;
import app.tdx.account.TdxStatusCallback;
import app.util.ErrorHandler;

import io.netty.channel.DefaultChannelPipeline;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

public final class UiRunnable implements Runnable {

    /**
     * first and second hold whatever the branch for mode casts them to.
     */
    public final Object first;
    public final Object second;
    public final int mode;

    public UiRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Always builds a mode 1 runnable; the host argument is not stored.
     */
    public UiRunnable(androidx.fragment.app.u0_2 host, View view, Rect rect) {
        this.mode = 1;
        this.first = view;
        this.second = rect;
    }

    @Override
    public final void run() {
        int branch = mode;
        Object obj2 = second;
        Object obj1 = first;
        switch (branch) {
            case 1: {
                View view = (View) obj1;
                androidx.fragment.app.u0_2.g((Rect) obj2, view);
                return;
            }

            case 2: {
                TdxStatusCallback callback = (TdxStatusCallback) obj1;
                AccountFlags flags = (AccountFlags) obj2;
                TdxAccountController controller = callback.controller;
                // requestPending and tokenReserved are overwritten from the flags, while
                // requestSubmitted is ORed in, so once true it stays true here.
                controller.requestPending = flags.isUserHaveStdx();
                app.pagemenu.OnFormFilterListener controllerHost = controller.host;
                controller.tokenReserved = flags.isTokenSubscriptionOpen();
                controller.requestSubmitted |= flags.isTdxOpenAccountRequestSubmitted();
                // Without a reserved token, a user who has an account is sent to the app by deep
                // link; otherwise the pending action is recorded first and then the disclaimer is
                // shown.
                if (!controller.tokenReserved) {
                    if (controller.requestPending) {
                        PageMenuFragment menu = controllerHost.fragment;
                        menu.openDeepLink(menu.getString(R.string.app_scheme_tdx), menu.getString(R.string.app_package_tdx));
                    } else {
                        controller.pendingAction = TdxAccountController.TdxAction.OPEN_TDX_ACCOUNT;
                        controllerHost.fragment.showDisclaimer(36);
                    }
                } else {
                    Context ctx2 = controller.context;
                    Collection options;
                    String title;
                    String subtitle;
                    // With a reserved token, the title and the pair of options depend on whether
                    // the user has an account.
                    if (controller.requestPending) {
                        title = ctx2.getString(R.string.tdx_has_account_title);
                        subtitle = ctx2.getString(R.string.tdx_has_account_subtitle);
                        options = Arrays.asList(TdxAccountController.reserveTokenOption, TdxAccountController.goToTdxAppOption);
                    } else {
                        title = ctx2.getString(R.string.tdx_no_account_title);
                        subtitle = ctx2.getString(R.string.tdx_no_account_subtitle);
                        options = Arrays.asList(TdxAccountController.reserveTokenAndOpenAccountOption, TdxAccountController.openTdxAccountOption);
                    }

                    // The adapter labels and the click listener are both built from the same
                    // options list in the same order.
                    List labels = (List) options.stream()
                            .map(new OptionLabelFunction(controller))
                            .collect(Collectors.toList());

                    new AlertDialog.Builder(ctx2).setCustomTitle(controller.createTitleView(title, subtitle))
                            .setAdapter(
                                    new ArrayAdapter<>(ctx2,
                                            R.layout.item_centered_menu_option,
                                            R.id.tv_menu_item,
                                            labels),
                                    new ActionClickListener(0, controller, options))
                            .setNegativeButton(ctx2.getString(R.string.alert_cancel_thai),
                                    new DismissDialogListener())
                            .create().show();
                }
                return;
            }

            case 3: {
                ((DefaultChannelPipeline) obj1).fireExceptionCaught((Throwable) obj2);
                return;
            }

            case 5: {
                BounceScrollView scrollView = (BounceScrollView) obj1;
                GradientDrawable drawable = (GradientDrawable) obj2;
                scrollView.setBackground(drawable);
                return;
            }

            case 6: {
                PortfolioPortsFragment fragment = (PortfolioPortsFragment) obj1;
                ArrayList rowsList = (ArrayList) obj2;
                // Nothing is updated until the fragment has loaded its data.
                if (!fragment.dataLoaded) {
                    return;
                }
                int index = -1;
                ArrayList targetItem = fragment.eqItems;
                HashMap priceMap = fragment.lastPrices;
                priceMap.clear();
                HashSet<String> changedSymbols = fragment.pendingSymbols;
                changedSymbols.clear();
                // remember the first price per symbol and collect symbols whose price differs
                for (TradeRow row : (ArrayList<TradeRow>) rowsList) {
                    // Example: rows A at 10, A at 10, A at 12 leave A mapped to 10 and mark A as
                    // changed; a symbol seen once is never marked.
                    if (priceMap.get(row.trade.symbol) == null) {
                        PortfolioPosition priceView = row.trade;
                        priceMap.put(priceView.symbol, priceView.marketPrice);
                    } else {
                        PortfolioPosition priceView = row.trade;
                        if (priceView.marketPrice != ((Double) priceMap.get(priceView.symbol)).doubleValue()) {
                            changedSymbols.add(row.trade.symbol);
                        }
                    }
                }
                // eqItems takes the rows in their incoming order; only the adapter's copy is
                // sorted below.
                targetItem.clear();
                targetItem.addAll(rowsList);
                PortfolioListController listCtrl = (PortfolioListController) fragment.eqList.getTag();
                PositionAdapter adapter = listCtrl.adapter;
                ArrayList items = adapter.items;
                items.clear();
                items.addAll(targetItem);
                // Sort settings come from the session-wide tracker, so this list follows the last
                // stored sort choice.
                SortOrder tracker = Session.getInstance().tracker;
                // Both sort values must be non-null, since equals is called on the order and the
                // column is switched on.
                boolean asc = tracker.getSortValue("order").equals("asc");
                String column = tracker.getSortValue("column");
                // Any column not listed leaves index -1, which falls to the default comparator:
                // symbol, ascending, whatever the stored order.
                switch (column) {
                    case "Symbol":
                        index = 0;
                        break;
                    case "U.PL":
                        index = 1;
                        break;
                    case "%U.PL":
                        index = 2;
                        break;
                    case "Act. Vol.":
                        index = 3;
                        break;
                    default:
                        break;
                }

                Comparator comparator;
                // Example: column %U.PL with order desc gives index 2 and a
                // TradeRowRangeComparator built with false.
                switch (index) {
                    case 0:
                        comparator = new TradeRowSymbolComparator(asc);
                        break;
                    case 1:
                        comparator = new TradeRowDoubleComparator(asc);
                        break;
                    case 2:
                        comparator = new TradeRowRangeComparator(asc);
                        break;
                    case 3:
                        comparator = new TradeRowLongComparator(asc);
                        break;
                    default:
                        comparator = new TradeRowSymbolComparator(true);
                        break;
                }

                Collections.sort(adapter.items, comparator);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                // The summary and totals use eqItems, which holds the same rows as the sorted
                // list.
                fragment.portfolioSummary.accumulateSelected(targetItem);
                fragment.updateTotals();
                fragment.eqRefreshList.onRefreshComplete();
                // The subscription lists each distinct symbol once, taken from the price map keys,
                // and is published on the portfolio.ports channel.
                DepthSubscription sub2 = DepthSubscription.create((String[]) priceMap.keySet().toArray(new String[0]));
                ((RealtimeDispatcher) fragment.requestClient.helper).publishStatus("portfolio.ports", sub2);
                fragment.eqEmptyView.setVisibility(View.GONE);
                return;
            }

            case 0: {
                // Mode 0 takes a MessagePoster, whose owner is the detail screen, and the error
                // text.
                MessagePoster poster = (MessagePoster) obj1;
                String errMsg = (String) obj2;
                ScreenerDetailFragment detail = poster.owner;
                // Switches to the content view and blanks every detail field before showing the
                // error, so no earlier screener data stays visible behind the dialog.
                detail.showContent();
                detail.screenerNameText.setText("");
                detail.descriptionText.setText("");
                detail.stockFoundText.setText("");
                detail.lastUpdateText.setText("");
                detail.followButton.setVisibility(View.INVISIBLE);
                detail.screenerTags.setTags(null);
                if (detail.criteriaBubble.getVisibility() == View.VISIBLE) {
                    detail.criteriaBubble.setVisibility(View.GONE);
                }
                detail.criteriaListLayout.removeAllViews();
                detail.stickyScrollView.setVisibility(View.GONE);
                detail.headerLayout.setVisibility(View.GONE);
                detail.stickyScrollView.setVisibility(View.GONE);
                detail.expandButton.setVisibility(View.GONE);
                detail.screenerTable.setVisibility(View.GONE);
                DialogHelper.showError(detail.getActivity(), errMsg);
                return;
            }

            case 7: {
                ContentCallback callback = (ContentCallback) obj1;
                AlertDialog dialog = (AlertDialog) obj2;
                // Closes the pending dialog first, then shows a fixed connection error on the
                // callback's activity.
                dialog.dismiss();
                com.brabetix.streaming.dialog.AlertDialogHelper.showAlert(callback.activity.activity, "Error!", "Cannot connect to server", null);
                return;
            }

            case 4: {
                File marker = (File) obj1;
                io.sentry.android.replay.capture.a_2 replay = (io.sentry.android.replay.capture.v_2) obj2;
                TwoFaRequests.deleteRecursively(marker);
                replay.h(-1);
                return;
            }

            default: {
                // Any mode not matched above, such as 8, flushes the writer's events into the
                // store unless the queue is already in a crash state; a failure during flush goes
                // to ErrorHandler instead of escaping run.
                EventWriter writer = (EventWriter) obj1;
                EventStore listener = (EventStore) obj2;
                if (!ErrorHandler.isCrashing(EventQueue.class)) {
                    try {
                        EventFlusher.flush(writer, listener);
                    } catch (Throwable error) {
                        ErrorHandler.handle(error, EventQueue.class);
                    }
                }
                return;
            }
        }
    }

}
