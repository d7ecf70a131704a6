/*
 * Bundles one of several deferred actions with two untyped arguments so it can be posted as a
 * Runnable. run() switches on taskKind and casts both arguments to the types that branch expects.
 * Kinds 0, 1 and 6 update realtime dispatchers or list views, and kinds 2, 3 and 5 forward to
 * Firebase Performance, Firebase Remote Config and Sentry callbacks. Kind 4 shows a web view
 * connection error, and every other kind parses a stop-order response string into a dialog or an
 * error event. Callers must pair each kind with arguments of the matching types, because a
 * mismatch only shows up as a ClassCastException when run() executes.
 */
package app.alert;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.UiText;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.StreamWebViewClient;

import app.event.ErrorMessage;
import app.listeners2.NoOpDialogListener;
import app.message.RealtimeDispatcher;
import app.orderview.OrderDetailView;
import app.orderview.SelectablePositionsPanel;
import app.orderview.ServerResponseCallback;
import app.pin.TradeRow;
import app.portfolio3.DerivativeInfoCallback2;
import app.portfolio3.PortfolioOrderFragment;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.regex.Pattern;

import kotlinx.coroutines.channels.ProducerScope;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 6 have their own cases, and any other value falls
     * to the stop-order response handler.
     */
    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;

    public ActionRunnable(int taskKind, Object firstArg, Object secondArg) {
        this.taskKind = taskKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The integration argument is not stored. taskKind is fixed at 5, so run() passes both spans
     * to the first-frame handler.
     */
    public ActionRunnable(ActivityLifecycleIntegration integration, ISpan firstArg, ISpan secondArg) {
        this.taskKind = 5;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run()
    {
        switch(taskKind){
            case 0: {
                // Kind 0: the second argument is a set of keys that is handed to the fragment's
                // dispatcher through removeKeys.
                BidsFragment fragment = (BidsFragment) firstArg;
                HashSet blackSet = (HashSet) secondArg;
                ((RealtimeDispatcher) fragment.streamClient.helper).removeKeys(blackSet);
                return;
            }
            case 1: {
                FundPortfolioCallback loadCallback = (FundPortfolioCallback) firstArg;
                ArrayList allLivePositions = (ArrayList) secondArg;
                RealtimeWatchFragment portfolioRtProducer = loadCallback.owner;
                // Acts only once the owner has loaded its data. Otherwise the positions are
                // ignored and the loading state is left as it is.
                if (portfolioRtProducer.dataLoaded)
                {
                    // A TreeSet removes duplicate symbols and sorts them. For example, rows with
                    // symbols B, A, B post the list [A, B].
                    TreeSet<String> positionTickers = new TreeSet<>();
                    for (TradeRow portfolioAdapterItem : (ArrayList<TradeRow>) allLivePositions) {
                        positionTickers.add(portfolioAdapterItem.trade.symbol);
                    }
                    portfolioRtProducer.postSymbols(new ArrayList<>(positionTickers));
                    // Loading is cleared only after the symbol list has been posted.
                    portfolioRtProducer.setLoading(false);
                }
                return;
            }
            case 2:
                // Kinds 2 and 3 pass both arguments unchanged to library helper methods.
                AppStartTrace.a((AppStartTrace) firstArg, (TraceMetric.Builder) secondArg);
                return;
            case 3: {
                ProducerScope prij = (ProducerScope) firstArg;
                ConfigUpdate updatev = (ConfigUpdate) secondArg;
                RemoteConfigKt$configUpdates$1$registration$1.a(prij, updatev);
                return;
            }
            case 4: {
                StreamWebViewClient.ErrorCallback webViewClient = (StreamWebViewClient.ErrorCallback) firstArg;
                WebView errorLayout = (WebView) secondArg;
                // Shows the connection error on the given web view through the callback's outer
                // client.
                StreamWebViewClient.showConnectionError(webViewClient.outer, errorLayout);
                return;
            }
            case 5:
                io.sentry.android.core.FirstFrameSpans.onFirstFrameDrawn((ISpan) firstArg, (ISpan) secondArg);
                return;
            case 6: {
                DerivativeInfoCallback2 infoCallback = (DerivativeInfoCallback2) firstArg;
                SelectablePositionsPanel listView = (SelectablePositionsPanel) secondArg;
                // Kind 6 publishes a localized connection error, hides the panel's empty layout,
                // redraws its list and ends the derivative list's refresh.
                PortfolioOrderFragment parentFragment = infoCallback.fragment;
                ((RealtimeDispatcher) parentFragment.hub.helper).publishEvent(new ErrorMessage(parentFragment.getString(R.string.msg_connection_error_try_again)));
                listView.emptyLayout.setVisibility(View.GONE);
                listView.adapter.notifyDataSetChanged();
                parentFragment.dvListView.onRefreshComplete();
                return;
            }
            default: {
                ServerResponseCallback responseCallback = (ServerResponseCallback) firstArg;
                String responseObject = (String) secondArg;
                OrderDetailView orderView = responseCallback.orderView;
                try {
                    // An empty response is logged and published as a connection error. A null
                    // response makes isEmpty throw inside the try, so the catch shows the same
                    // message.
                    if (!responseObject.isEmpty()) {
                        // Response fields are separated by '^'; the first character carries the status
                        String[] fields = responseObject.split(Pattern.quote("^"));
                        // The status is the first character of the first '^'-separated field. For
                        // "T^a^b^X|Y|Z" the status is 'T'. An empty first field throws, and the
                        // catch below handles it.
                        char status = fields[0].charAt(0);
                        if (status == 'T') {
                            // For 'T', the fourth field holds three '|'-separated parts, shown as
                            // "first - second third". For example, "X|Y|Z" is shown as "X - Y Z".
                            // Fewer than four fields, or fewer than three parts, throw an index
                            // error that the catch reports as a connection failure.
                            String[] details = fields[3].split(Pattern.quote("|"));
                            String first = details[0];
                            String second = details[1];
                            String third = details[2];
                            AlertDialog.Builder builder = new AlertDialog.Builder(orderView.getContext());
                            builder.setTitle("Stop Order Details");
                            builder.setMessage(first + " - " + second + " " + third);
                            // The dialog must be shown before its message view can be found; the
                            // message text is then centred.
                            builder.setPositiveButton("OK", new NoOpDialogListener(1));
                            ((TextView) builder.show().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                        } else if (status == 'W') {
                            // 'W' means there are no stop details and shows an informational
                            // dialog. 'F' publishes an error event, and any other status does
                            // nothing.
                            AlertDialog.Builder builder = new AlertDialog.Builder(orderView.getContext());
                            builder.setTitle("Information");
                            builder.setMessage("No stop order details for this order.");
                            builder.setPositiveButton("OK", new NoOpDialogListener(1));
                            ((TextView) builder.show().findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                        } else if (status == 'F') {
                            ((RealtimeDispatcher) orderView.statusCode.helper).publishEvent(new ErrorMessage("Cannot get stop order details for this order."));
                        }
                    } else {
                        System.out.println("[Request Stop Order ]Error : ResponseObject is nil or empty string.");
                        ((RealtimeDispatcher) orderView.statusCode.helper).publishEvent(new ErrorMessage("Cannot connect to server"));
                    }
                } catch (Exception exception) {
                    // Any exception from parsing or from building the dialog ends here, so a
                    // malformed response is reported as a connection failure instead of escaping
                    // run().
                    exception.printStackTrace();
                    UiText.showError("Cannot connect to server", (RealtimeDispatcher) orderView.statusCode.helper);
                }
                return;
            }
        }
    }
}
