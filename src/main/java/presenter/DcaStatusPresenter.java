package presenter;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.moremenu.dca.view.DCAOrderStatusFragment;

import app.message.ResultHandler;
import network.JsonCallbackListener;

/**
 * Opens the detail of a DCA plan tapped in the older order status list: owner holds the client the
 * requests go through, listener passes failures on to the list's fragment, and context is the
 * activity the detail screen is opened from.
 */
public final class DcaStatusPresenter {

    /** The client the presenter's requests go through (the app's realtime dispatcher). */
    public static final class Owner {
        public final Object httpClient;

        Owner(Object httpClient) {
            this.httpClient = httpClient;
        }
    }

    /** Passes a failed request on to the fragment the way its cancel requests report one. */
    public static final class FailureForwarder implements JsonCallbackListener {
        private final DCAOrderStatusFragment fragment;

        FailureForwarder(DCAOrderStatusFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onHttpError() {
            fragment.onConnectionFailed();
        }

        @Override
        public void onTextResult(String payload) {
            fragment.showError(payload);
        }

        @Override
        public void onNetworkError() {
            fragment.showConnectionError();
        }
    }

    public final Owner owner = new Owner(ResultHandler.instance.helper);
    public final DCAOrderStatusFragment view;
    public final JsonCallbackListener listener;
    public final FragmentActivity context;

    public DcaStatusPresenter(DCAOrderStatusFragment view, FragmentActivity context) {
        this.view = view;
        this.context = context;
        this.listener = new FailureForwarder(view);
    }
}
