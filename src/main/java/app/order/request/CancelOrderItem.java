/*
 * One order to cancel, identified by account number and order number, which Gson writes under the
 * keys accountNo and orderNo.
 */
package app.order.request;

import com.google.gson.annotations.SerializedName;

public class CancelOrderItem {
    @SerializedName("accountNo")
    private String accountNo;

    @SerializedName("orderNo")
    private String orderNo;

    public CancelOrderItem(String accountNo, String orderNo) {
        this.accountNo = accountNo;
        this.orderNo = orderNo;
    }
}
