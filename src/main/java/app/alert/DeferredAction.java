/*
 * Runs one queued action, chosen by kind, against a target whose type that kind dictates. Each
 * case casts target itself, so pairing a kind with the wrong object fails with ClassCastException
 * only when run executes. Most cases forward to a single method on the target. Case 4 prunes old
 * files in a directory, case 7 closes a settings dialog and reports a failure, case 8 reveals
 * hidden views, and the default closes a web page's loading dialog before switching the more-menu
 * tab.
 */
package app.alert;

import android.app.Dialog;
import android.view.View;

import androidx.activity.UiText;
import androidx.fragment.app.Fragment;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.protobuf.TwoFaRequests;
import com.brabetix.streaming.util.StreamWebViewClient;

import io.netty.channel.DefaultChannelPipeline;
import io.sentry.t3_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.analytics.AutoPositionSetting;
import app.message.RealtimeDispatcher;
import app.portfolio3.DealSummaryCallback2;
import app.orderview.PortEqItemView;
import app.popup.QuoteViewHolder;
import app.session2.Session;
import alert.criteria.StockSummaryCriteriaFragment;
import app.settings.MoreMenuWebFragment;

public final class DeferredAction implements Runnable {
    /**
     * Values 0 to 8 have their own branch; any other value takes the MoreMenuWebFragment default.
     */
    public final int kind;
    /**
     * Held untyped and cast in run to the class the kind expects.
     */
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((RealtimeWatchFragment) obj).showSymbols(null);
                return;
            case 1:
                ((Fragment) obj).startPostponedEnterTransition();
                return;
            case 2:
                AppStartTrace.d((AppStartTrace) obj);
                return;
            case 3:
                ((DefaultChannelPipeline) obj).fireChannelUnregistered();
                return;
            case 4:
                // listFiles returns null when the path is not a readable directory; the check then
                // skips pruning.
                File[] listFiles = ((File) obj).listFiles();
                if (listFiles != null) {
                    // With a recorded time of 1,000,000 ms, the cutoff is 700,000 ms. A file
                    // stamped 699,999 is passed to TwoFaRequests.notificationSound; one stamped 700,000 stays.
                    for (File file : listFiles) {
                        // drop files last modified more than five minutes before the recorded time
                        if (file.lastModified() < t3_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            TwoFaRequests.deleteRecursively(file);
                        }
                    }
                }
                return;
            case 5:
                QuoteViewHolder.fitSymbolText((QuoteViewHolder) obj);
                return;
            // Reaches the fragment's derivList through the callback and ends that list's refresh.
            case 6:
                ((DealSummaryCallback2) obj).fragment.derivList.onRefreshComplete();
                return;
            case 7:
                StockSummaryCriteriaFragment.SettingListener listener = (StockSummaryCriteriaFragment.SettingListener) obj;
                StockSummaryCriteriaFragment fragment = listener.owner;
                Dialog dialog = listener.dialog;
                // Dismissal is guarded so that an exception there is printed and the error message
                // below is still shown.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fixed failure text is routed through the fragment's client helper, which
                // must be a RealtimeDispatcher.
                UiText.showError("Update Notification Setting fail.", (RealtimeDispatcher) fragment.client.helper);
                return;
            case 8:
                PortEqItemView portEqItemView = (PortEqItemView) obj;
                // Only INVISIBLE views are made VISIBLE; a GONE view stays hidden.
                if (portEqItemView.portCaView.getVisibility() == View.INVISIBLE) {
                    portEqItemView.portCaView.setVisibility(View.VISIBLE);
                }
                if (portEqItemView.portLtdView.getVisibility() == View.INVISIBLE) {
                    portEqItemView.portLtdView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                MoreMenuWebFragment moreMenuWebFragment = (MoreMenuWebFragment) obj;
                StreamWebViewClient streamWebViewClient = moreMenuWebFragment.webClient;
                // The client's loading flag and its dialog are reset together before any settings
                // change.
                streamWebViewClient.pageLoading = false;
                streamWebViewClient.loadingDialog.dismiss();
                // Auto position is disabled and the disclaimer flag is set before the tab switch,
                // so tab 30 opens with these settings already in place.
                AutoPositionSetting autoPosition = Session.getInstance().dataCache.getAutoPositionSetting();
                autoPosition.disableAutoPosition();
                autoPosition.setShowAutoPositionDisclaimer("D");
                // The session's autoPosition flag is turned off separately from the cached
                // AutoPositionSetting, so both hold the disabled state.
                Session.getInstance().settings.autoPosition = false;
                moreMenuWebFragment.moreMenuFragment.setTab(30);
                return;
        }
    }
}
