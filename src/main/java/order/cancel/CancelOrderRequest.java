/*
 * Gson model for a cancel-order body, holding the list of cancel requests under "cancelRequests"
 * and the PIN under "pin". It is filled through setters only, with no getters.
 */
package order.cancel;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderRequest {
    @com.google.gson.annotations.SerializedName("cancelRequests")
    private List<CancelRequest> cancelRequests;
    @com.google.gson.annotations.SerializedName("pin")
    private String pin;

    public final void setCancelRequests(ArrayList cancelRequests) {
        this.cancelRequests = cancelRequests;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }
}
