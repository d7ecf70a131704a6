/*
 * Holds one order batch for Gson: an account number, a PIN and a list of OrderSummary entries,
 * each bound to the JSON key of the same name.
 */
package app.order4;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderBatch {
    @SerializedName("accountNo")
    private String accountNo;
    @SerializedName("orders")
    private List<OrderSummary> orders;
    @SerializedName("pin")
    private String pin;

    public final String getAccountNo() {
        return this.accountNo;
    }

    public final List<OrderSummary> getOrders() {
        return this.orders;
    }

    public final String getPin() {
        return this.pin;
    }

    public final void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Stores the caller's list as it is, with no copy, so later changes the caller makes to that
     * list show up through getOrders.
     */
    public final void setOrders(ArrayList orders) {
        this.orders = orders;
    }

    public final void setPin(String pin) {
        this.pin = pin;
    }
}
