/*
 * Carries only the order number string bound from the JSON orderNo key.
 */
package trading.model;

import com.google.gson.annotations.SerializedName;

public class OrderRef {

    @SerializedName("orderNo")
    private String orderNo;

    public final String getOrderNo() {
        return orderNo;
    }
}
