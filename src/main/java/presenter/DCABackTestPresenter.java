package presenter;

import androidx.fragment.app.FragmentActivity;

import com.brabetix.streaming.R;
import com.brabetix.streaming.moremenu.dca.view.DCABackTestFragment;
import com.brabetix.streaming.util.ApiRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.model7.StockNameResponse;
import app.session2.Session;
import appcontext.AppContextHolder;
import network.JsonCallback;
import network.JsonCallbackListener;

/**
 * Serves the older back-test screen: appContext holds the client its requests go through, and
 * failed requests are passed on to the view. loadSymbol shows a symbol's long name.
 */
public final class DCABackTestPresenter implements JsonCallbackListener {

    public interface DCABackTestView {
        void showError(String message);

        /** Whether the page keeps the back key from leaving it. */
        boolean shouldBlockBack();

        /** The request could not reach the server. */
        void onConnectionFailed();

        /** The server answered with an error status. */
        void onRequestTimeout();
    }

    /** The client the presenter's requests go through (the app's realtime dispatcher). */
    public static final class AppContext {
        public final Object client;

        AppContext(Object client) {
            this.client = client;
        }
    }

    public final AppContext appContext = new AppContext(ResultHandler.instance.helper);
    public final DCABackTestFragment view;
    public final FragmentActivity context;

    public DCABackTestPresenter(DCABackTestFragment view, FragmentActivity context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Asks for symbol's long name (URL-encoded, or sent as it is if encoding fails). An exactly
     * empty errorMsg shows the name; any other is shown as the error.
     */
    public void loadSymbol(String symbol) {
        String encoded;
        try {
            encoded = URLEncoder.encode(symbol, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encoded = symbol;
        }
        ApiRequest request = new ApiRequest();
        request.url = AppContextHolder.getString(R.string.url_https) + Session.getInstance().streamHandler.getHost()
                + AppContextHolder.getString(R.string.url_symbol_detail);
        request.params.put("symbol", encoded);
        request.tag = com.google.firebase.UniqueTag.of(new StringBuilder("dca."));
        ((RealtimeDispatcher) appContext.client).getAsync(request, new SymbolNameCallback(this));
    }

    @Override
    public void onHttpError() {
        view.onRequestTimeout();
    }

    @Override
    public void onTextResult(String payload) {
        view.showError(payload);
    }

    @Override
    public void onNetworkError() {
        view.onConnectionFailed();
    }

    /** The long-name reply. */
    public static final class SymbolNameCallback extends JsonCallback<StockNameResponse> {
        private final DCABackTestPresenter presenter;

        SymbolNameCallback(DCABackTestPresenter presenter) {
            super(presenter.context, StockNameResponse.class, presenter);
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(StockNameResponse response) {
            if (!"".equals(response.getErrorMsg())) {
                presenter.view.showError(response.getErrorMsg());
                return;
            }
            presenter.view.setSymbolLongName(response.getStockName());
        }
    }
}
