package presenter;

import androidx.fragment.app.FragmentActivity;

import app.message.ResultHandler;
import order.DcaOrderData;

/** Holds the account's DCA plans for the DCA screen, which hands them to its tabs when they arrive. */
public final class DcaDataPresenter {

    public interface DcaDataCallback {
        /** The plans arrived: the tabs are given the limits and the plans. */
        void refreshOrderPages();

        /** The server refused, with its own message. */
        void showError(String errorMessage);

        /** The request failed without a message. */
        void onHideRequested();

        /** The screen's content is cleared. */
        void onClear();
    }

    /** The client the presenter's requests go through (the app's realtime dispatcher). */
    public static final class AppContext {
        public final Object client;

        AppContext(Object client) {
            this.client = client;
        }
    }

    public final AppContext appContext = new AppContext(ResultHandler.instance.helper);
    public final DcaDataCallback callback;
    public final FragmentActivity context;
    /** The last plans read, or null before the first reply. */
    public DcaOrderData orderData;

    public DcaDataPresenter(DcaDataCallback callback, FragmentActivity context) {
        this.callback = callback;
        this.context = context;
    }
}
