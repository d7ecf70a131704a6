package symbol;

import android.app.Activity;

import app.message.ResultHandler;
import app.tick.TickSizeLoader;

import java.util.ArrayList;

/**
 * Knows the symbols that a conditional order may be placed on, and loads a symbol's spread through
 * the tick size loader, reporting it and any failure to the callback.
 */
public class SymbolChecker {

    public interface Callback {
        void onSpreadChanged(String symbol, double spread);

        void onQuoteReset();

        void showError(String message);

        void onConnectionError();

        void onServerConnectFailed();
    }

    /** Hands the tick size loader's results on to a Callback. */
    public static final class CallbackListener implements TickSizeLoader.TickCallback {
        public final Callback callback;

        public CallbackListener(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoaded(String symbol, double spread) {
            callback.onSpreadChanged(symbol, spread);
        }

        @Override
        public void onFailed() {
            callback.onQuoteReset();
        }

        @Override
        public void onHttpError() {
            callback.onConnectionError();
        }

        @Override
        public void onTextResult(String payload) {
            callback.showError(payload);
        }

        @Override
        public void onNetworkError() {
            callback.onServerConnectFailed();
        }
    }

    public static final class SpreadLoader {
        public final TickSizeLoader tickSizeLoader;

        public SpreadLoader(Activity activity) {
            tickSizeLoader = new TickSizeLoader(activity);
        }

        public final void load(String symbol, Callback callback) {
            tickSizeLoader.loadTickTable(symbol, new CallbackListener(callback));
        }
    }

    /** The session's list itself, so sorting it sorts the session's list too. */
    public ArrayList<String> symbols = new ArrayList<>();
    public final SpreadLoader loader;

    public SymbolChecker(Activity activity, Callback callback, ResultHandler realtimeHub) {
        loader = new SpreadLoader(activity);
    }

    /** Null and unlisted symbols are not valid. */
    public final boolean isValidSymbol(String symbol) {
        return symbol != null && symbols.contains(symbol);
    }
}
