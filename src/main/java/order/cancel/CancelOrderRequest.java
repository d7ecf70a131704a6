package order.cancel;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderRequest {
    @json.FieldKey("cancelRequests")
    private List<CancelRequest> cancelRequests;
    @json.FieldKey("pin")
    private String pin;

    /**
     * Takes a raw ArrayList and stores that same list, without copying it.
     */
    public final void setCancelRequests(ArrayList cancelRequests) {
        this.cancelRequests = cancelRequests;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }
}
