/*
 * Carries one deferred action, chosen by kind, to run on whatever thread the runnable is posted
 * to. target is the object acted on and payload is its argument, each cast to the type its kind
 * expects. Kind 0 finishes a watch-list port info load. Kinds 1 to 3 forward to Firebase
 * Performance and Sentry helpers. Kind 4 shows a notification popup on MainActivity, kind 5 routes
 * an app link, and any other kind handles a cancel order response for PortfolioOrderFragment. A
 * wrong pairing of kind and objects fails with a ClassCastException inside run.
 */
package app.alert;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.analytics.AlertSettings;
import app.condition.DialogConfirmListener;
import app.condition.DialogOrderConfirmListener;
import app.deeplink.AppLink;
import order.cancel.CancelOrderResponse;
import order.cancel.CancelResult;
import app.event.PlaceholderEventP;
import app.listeners2.MainDialogCancelListener;
import app.listeners2.NotificationSellListener;
import app.menu2.AccessMainActivityHolder;
import app.message.RealtimeDispatcher;
import app.orderview.OrderSelectionPanel;
import app.pin.OrderRow;
import app.portfolio3.DismissOnFailureCallback;
import app.portfolio3.PortfolioOrderFragment;
import app.twofa.ConfirmActionClickListener;
import adapters.OrderEqListAdapter;

import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.gson.Gson;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.notification.data.Notification2;

import io.sentry.SentryLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. The constructor does not check it, and every value outside 0 to 5
     * takes the cancel order branch.
     */
    public final int kind;

    /**
     * The receiver of the action, whose required type depends on kind: for example
     * WatchPortInfoCallback for kind 0 and MainActivity for kinds 4 and 5.
     */
    public final Object target;

    /**
     * The argument for the action, such as the sorted OrderRow list for kind 0 or the HTTP
     * response for the default kind.
     */
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                WatchPortInfoCallback portInfoCallback = (WatchPortInfoCallback) obj;
                ArrayList arrayList = (ArrayList) obj2;
                RealtimeWatchFragment watchFragment = portInfoCallback.owner;
                // Rows become symbols only while the fragment still waits for data. Otherwise the
                // list is dropped and the loading state is left alone.
                if (watchFragment.dataPending) {
                    // The TreeSet removes duplicate symbols and sorts them, so rows for B, A, B
                    // become the list [A, B].
                    TreeSet treeSet = new TreeSet();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        treeSet.add(((OrderRow) it.next()).order.symbol);
                    }
                    watchFragment.postSymbols(new ArrayList(treeSet));
                    watchFragment.setLoading(false);
                    return;
                }
                return;
            case 1:
                // Hands the collector and the timer to CpuGaugeCollector.b unchanged.
                CpuGaugeCollector.b((CpuGaugeCollector) obj, (Timer) obj2);
                return;
            case 2:
                io.sentry.android.core.internal.util.o_2 collector = (io.sentry.android.core.internal.util.o_2) obj;
                Window window = (Window) obj2;
                try {
                    // The listener is detached only when the window was still held in collector.e,
                    // so a second removal for the same window does nothing. A null listener also
                    // leaves the window untouched.
                    if (collector.e.remove(window)) {
                        io.sentry.android.core.BuildInfoProvider senseTrackingHelper = collector.p;
                        Window.OnFrameMetricsAvailableListener listener = collector.q;
                        senseTrackingHelper.getClass();
                        if (listener != null) {
                            window.removeOnFrameMetricsAvailableListener(listener);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    // Any throwable from the removal is reported at ERROR level through
                    // collector.f instead of escaping run.
                    collector.f.b(SentryLevel.ERROR, "Failed to remove frameMetricsAvailableListener", th);
                    return;
                }
            case 3:
                ((io.sentry.cache.h_2) obj).k((io.sentry.protocol.Contexts) obj2, "contexts.json");
                return;
            case 4:
                MainActivity mainActivity = (MainActivity) obj;
                Notification2 notification2 = (Notification2) obj2;
                int i2 = MainActivity.EMPTY_CODE;
                // A finishing activity cannot show a dialog, so the notification is dropped.
                if (mainActivity.isFinishing()) {
                    return;
                }
                List<AlertDialog> list = mainActivity.dialogs;
                AlertSettings alertSettings = mainActivity.session.dataCache.getAlertSettings();
                Notification2.Type2 type2 = notification2.type;
                // Picks the user's popup setting for the notification type. Price and volume share
                // getPriceVolumeAlertPopup, order uses getOrderAlertPopup and dca uses
                // getDcaOrderShowInNotification. Every other type gets false, so no dialog appears
                // for it.
                boolean booleanValue = (type2 == Notification2.Type2.price || type2 == Notification2.Type2.volume) ? alertSettings.getPriceVolumeAlertPopup().booleanValue() : type2 == Notification2.Type2.order ? alertSettings.getOrderAlertPopup().booleanValue() : type2 == Notification2.Type2.dca ? alertSettings.getDcaOrderShowInNotification().booleanValue() : false;
                if (booleanValue) {
                    String str = notification2.alert;
                    TextView textView = new TextView(mainActivity);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // The body is capped at four lines and ellipsized at the end.
                    textView.setMaxLines(4);
                    textView.setTextSize(16.0f);
                    textView.setText(str);
                    textView.setPadding(40, 40, 40, 40);
                    textView.setGravity(Gravity.CENTER);
                    // The title is the type name with its first letter upper-cased, followed by "
                    // Alert". For example, price gives "Price Alert" and dca gives "Dca Alert".
                    String str2 = ("" + notification2.type.toString().charAt(0)).toUpperCase() + notification2.type.toString().substring(1) + " Alert";
                    TextView textView2 = new TextView(mainActivity);
                    textView2.setText(str2);
                    textView2.setTextColor(mainActivity.getResources().getColor(R.color.txt_alert_title));
                    textView2.setTextSize(23.0f);
                    textView2.setPadding(40, 40, 40, 40);
                    textView2.setGravity(Gravity.CENTER);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                    builder.setCustomTitle(textView2);
                    builder.setView(textView);
                    list.size();
                    // The buttons depend on the type: Buy, Cancel and Sell for price or volume,
                    // Detail and Close for order and dca, and Close alone for condition_order.
                    if (notification2.isPriceOrVolume()) {
                        builder.setNegativeButton("Buy", new ConfirmActionClickListener(2, mainActivity, notification2));
                        builder.setNeutralButton("Cancel", null);
                        builder.setPositiveButton("Sell", new NotificationSellListener(mainActivity, notification2));
                    } else {
                        Notification2.Type2 type22 = notification2.type;
                        if (type22 == Notification2.Type2.order) {
                            builder.setNegativeButton("Detail", new DialogConfirmListener(2, mainActivity, notification2));
                            builder.setPositiveButton("Close", null);
                        } else if (type22 == Notification2.Type2.condition_order) {
                            builder.setPositiveButton("Close", null);
                        } else if (type22 == Notification2.Type2.dca) {
                            builder.setNegativeButton("Detail", new DialogOrderConfirmListener(1, mainActivity, notification2));
                            builder.setPositiveButton("Close", null);
                        }
                    }
                    builder.setOnCancelListener(new MainDialogCancelListener(mainActivity));
                    // The shown dialog is kept in mainActivity.dialogs, and the cancel listener is
                    // given the activity.
                    list.add(builder.show());
                    return;
                }
                return;
            case 5:
                MainActivity mainActivity2 = (MainActivity) obj;
                AppLink appLink = (AppLink) obj2;
                int i3 = MainActivity.EMPTY_CODE;
                // A null link is ignored, but the holder below is still cleared.
                if (appLink != null) {
                    // A link is handled only when it is trusted and its source is not unknown.
                    // Anything else shows the Unauthorized Access Application alert.
                    if (appLink.trusted && appLink.source != AppLink.LinkSource.unknown) {
                        mainActivity2.handleIntent(appLink);
                    } else {
                        mainActivity2.showErrorAlert("Error!", "Unauthorized Access Application");
                    }
                }
                // Clearing the AccessMainActivityHolder singleton runs on every path of this
                // branch.
                AccessMainActivityHolder.getInstance().clear();
                return;
            default:
                DismissOnFailureCallback dismissOnFailureCallback = (DismissOnFailureCallback) obj;
                ki.d0_2 httpResponse = (ki.d0_2) obj2;
                PortfolioOrderFragment portfolioOrderFragment = dismissOnFailureCallback.fragment;
                try {
                    // The text from httpResponse.o.l() is parsed with Gson as a
                    // CancelOrderResponse. Any exception during reading or parsing lands in the
                    // catch below and shows the invalid response message.
                    String string = httpResponse.o.l();
                    List<CancelResult> items = new Gson().fromJson(string, CancelOrderResponse.class).getCancelResults();
                    if (items != null) {
                        // When TwoFaRequests.allSucceeded accepts the items, selection mode and the adapter's three
                        // lists are reset before the success message. Otherwise TwoFaRequests.failureMessages builds the
                        // error text.
                        if (TwoFaRequests.allSucceeded(items)) {
                            portfolioOrderFragment.setSelectionMode(false, false);
                            // The OrderSelectionPanel is stored as the tag of eqContainer. A
                            // missing tag throws here and is reported as an invalid response.
                            OrderSelectionPanel orderSelectionPanel = (OrderSelectionPanel) portfolioOrderFragment.eqContainer.getTag();
                            OrderEqListAdapter orderEqListAdapter = orderSelectionPanel.adapter;
                            orderEqListAdapter.orders.clear();
                            orderEqListAdapter.selectedPositions.clear();
                            orderEqListAdapter.checkedPositions.clear();
                            portfolioOrderFragment.multiCancelText.setText("Cancel Order");
                            portfolioOrderFragment.dealDataText.setText("View Detail");
                            orderSelectionPanel.emptyLayout.setVisibility(View.VISIBLE);
                            dismissOnFailureCallback.showMessage("Cancel Order", "Cancel Order Submitted");
                        } else {
                            dismissOnFailureCallback.showMessage("Error!", TwoFaRequests.failureMessages(items));
                        }
                    } else {
                        // A response without cancel results is treated as invalid.
                        dismissOnFailureCallback.showMessage("Error!", portfolioOrderFragment.getString(R.string.msg_invalid_response));
                    }
                } catch (Exception unused) {
                    dismissOnFailureCallback.showMessage("Error!", portfolioOrderFragment.getString(R.string.msg_invalid_response));
                }
                // Runs after every outcome above, success or error, so the portfolio is reloaded
                // with the same request and PlaceholderEventP is published. Exceptions here are
                // only printed.
                try {
                    portfolioOrderFragment.loadEqPortfolio(dismissOnFailureCallback.request);
                    ((RealtimeDispatcher) portfolioOrderFragment.hub.helper).publishEvent(new PlaceholderEventP());
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
