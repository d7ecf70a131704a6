package app.alert;

import app.message.RealtimeDispatcher;
import app.pin.OrderRow;
import app.portfolio3.PortfolioOrderFragment;

import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Main-thread steps of the realtime lists. Kind 0 hands the bid board the distinct symbols of a
 * derivatives portfolio (PortInfoCallback), kind 1 shows the symbols posted to the watch list,
 * kind 8 closes the processing dialog of a failed equity order change and shows the connection error.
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
            case 8: {
                ((AlertDialog) payload).dismiss();
                androidx.concurrent.futures.b_2.d("Cannot connect to server",
                        (RealtimeDispatcher) ((PortfolioOrderFragment.ChangeOrderCallback) target).fragment.hub.helper);
                return;
            }
            default:
                ((RealtimeWatchFragment) target).showSymbols((List<String>) payload);
        }
    }
}
