package app.tick;

import android.app.Activity;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;

import java.io.IOException;

import okhttp3.Call;
import network.JsonCallback;
import network.JsonCallbackListener;

// Loads the tick size for a market.
// Field index 3 of the pipe-separated response holds either a fixed tick size ("2")
// or a tick table ("0.01:0.01,2:0.02,...").

public final class TickSizeLoader {

    public final Activity activity;

    /**
     * onLoaded receives NaN when the tick must be read from TickSizeTable instead.
     */
    public interface TickCallback extends JsonCallbackListener {
        void onLoaded(String invNo, double tickSize); // tick size ready
        void onFailed();
    }

    public TickSizeLoader(Activity activity) {
        this.activity = activity;
    }

    // Parse raw tick field from the response.
    // Input: parts[3] of the pipe-split response
    //   - Simple:  "2"                     → returns 2.0
    //   - Table:   "0.01:0.01,2:0.02,..."  → populates TickSizeTable, returns Double.NaN
    //   - Missing, blank or malformed      → returns Double.NaN
    public static double parseTickSize(String[] parts) {
        // A null array or fewer than four fields gives NaN.
        if (parts != null && parts.length > 3) {
            try {
                String val = parts[3];
                if (val != null && !val.trim().isEmpty()) {
                    // Any colon marks a table. It is installed as a side effect, and NaN tells the
                    // caller to use it.
                    if (val.contains(":")) {
                        // Table format — populate tick table directly
                        TickSizeTable.parseTable(val);
                        return Double.NaN;
                    }
                    // Double.parseDouble ignores surrounding whitespace. A bad number is caught
                    // below and yields NaN.
                    return Double.parseDouble(val);
                }
            } catch (Exception ignored) {}
        }
        return Double.NaN;
    }

    // Reset the tick table to its defaults, then request the tick field for the market
    public final void loadTickTable(String market, TickCallback callback) {
        ApiRequest req = ApiRequestFactory.buildSpreadRequest(
            "E", market, true);
        // Reset before sending, so a failure or a plain-number reply leaves the defaults, not a
        // previous market's table.
        TickSizeTable.table = TickSizeTable.defaultTable();
        ((RealtimeDispatcher) ResultHandler.instance.helper).postAsync(req, new JsonCallback(activity, String.class, callback) {
            @Override
            public final void onSuccess(Object response) {
                String[] parts = ((String) response).split("\\|");
                double val = parseTickSize(parts);
                // The market string is passed as invNo.
                callback.onLoaded(market, val);
            }

            @Override
            public final void onFailure(Call call, IOException e) {
                callback.onFailed();
            }
        });
    }

}
