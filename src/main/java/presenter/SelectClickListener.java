package presenter;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import form.TransactionSummary;
import listener.PositionSpinnerListener;

/**
 * Holds what the older DCA place-order tab needs to count the transactions of its schedule: the
 * client (appContext), the form marker, the activity and the tab told the result.
 */
public final class SelectClickListener {

    public interface Callback {
        void showError(String message);

        void showConnectionError();

        void onNetworkError();

        /** Whether the tab reloads its data when shown again. */
        boolean isRefreshable();

        void clearPinFocus();

        /** The schedule was counted; the order is shown for confirmation. */
        void showConfirmationDialog(TransactionSummary summary);
    }

    public final Callback callback;
    public final FragmentActivity context;
    public ResultHandler appContext;
    public PositionSpinnerListener sessionValidator;

    public SelectClickListener(Callback callback, FragmentActivity context) {
        this.callback = callback;
        this.context = context;
    }
}
