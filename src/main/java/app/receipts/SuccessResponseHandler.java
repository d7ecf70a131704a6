/*
 * Graph request callback that, on a response whose c is null and whose JSON d has success true,
 * removes the id of each listed entry, each cast to AnrReport, from ReceiptStore.
 */
package app.receipts;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import reports.AnrReport;
import reports.ReceiptStore;

public final class SuccessResponseHandler implements GraphRequest.Callback {

    public final List entries;

    public SuccessResponseHandler(List entries) {
        this.entries = entries;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        List list = this.entries;
        try {
            JSONObject json;
            // A body without a boolean success key throws JSONException, which is swallowed, so
            // nothing is removed.
            if (response.c != null || (json = response.d) == null || !json.getBoolean("success")) {
                return;
            }
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                ReceiptStore.remove(((AnrReport) iterator.next()).id);
            }
        } catch (JSONException ignored) {
        }
    }
}
