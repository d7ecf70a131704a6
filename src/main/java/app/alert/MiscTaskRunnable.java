package app.alert;

import app.listeners.ClickHandler;
import app.listeners.FlipNextAnimatorListener;
import app.message.RealtimeDispatcher;
import app.ui.CallbackRunnable;
import app.pin.OrderRow;
import app.portfolio3.PortfolioOrderFragment;

import android.app.AlertDialog;

import com.brabetix.streaming.notification.data.Notification2;
import com.brabetix.streaming.template.TopMenuFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Main-thread steps of the realtime lists. Kind 0 hands the bid board the distinct symbols of a
 * derivatives portfolio (PortInfoCallback), kind 1 shows the symbols posted to the watch list,
 * kind 2 shows an in-app notification on the header strip (TopMenuFragment), kind 8 closes the processing dialog of a failed equity order change and shows the connection error.
 */
public final class MiscTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MiscTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PortInfoCallback callback = (PortInfoCallback) target;
                // Rows that arrive after the page was left are dropped.
                if (callback.owner.dataLoaded2) {
                    TreeSet<String> symbols = new TreeSet<>();
                    for (Object row : (ArrayList) payload) {
                        symbols.add(((OrderRow) row).order.symbol);
                    }
                    callback.owner.setSymbols(new ArrayList<>(symbols));
                    callback.owner.setLoading(false);
                }
                return;
            }
            case 2: {
                // An in-app notification on the header strip (TopMenuFragment.showNotification): its text on
                // the alert view, which flips in (FlipNextAnimatorListener), opens the notification when tapped
                // and flips back to the index after a few seconds (CallbackRunnable kind 1).
                TopMenuFragment fragment = (TopMenuFragment) target;
                Notification2 notification = (Notification2) payload;
                fragment.notifyAlertText.setText(notification.alert);
                fragment.headerFlipper.getChildAt(1).setOnClickListener(new ClickHandler(fragment, notification, 0));
                if (fragment.headerFlipper.getDisplayedChild() == 0) {
                    fragment.headerFlipper.animate().rotationX(90f).setDuration(200L).setListener(new FlipNextAnimatorListener(fragment));
                }
                fragment.headerFlipper.postDelayed(new CallbackRunnable(fragment, 1), 5000L);
                return;
            }
            case 8: {
                ((AlertDialog) payload).dismiss();
                androidx.activity.UiText.showError("Cannot connect to server",
                        (RealtimeDispatcher) ((PortfolioOrderFragment.ChangeOrderCallback) target).fragment.hub.helper);
                return;
            }
            default:
                ((RealtimeWatchFragment) target).showSymbols((List<String>) payload);
        }
    }
}
