/*
 * Gson model that reads "cancelResults" into a list; the getter returns null when the JSON omits
 * that field.
 */
package order.cancel;

import java.util.List;

public class CancelOrderResponse {
    @com.google.gson.annotations.SerializedName("cancelResults")
    private List<CancelResult> cancelResults;

    public final List<CancelResult> getCancelResults() {
        return cancelResults;
    }
}
