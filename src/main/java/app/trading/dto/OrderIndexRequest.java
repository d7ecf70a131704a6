package app.trading.dto;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Orders are sent as integer indexes, unlike the string lists elsewhere.
 */
public class OrderIndexRequest {
    @SerializedName("pin")
    private String pin;
    @SerializedName("orders")
    private List<Integer> orders;

    public final void setOrders(ArrayList list) {
        this.orders = list;
    }

    public final void setPin(String str) {
        this.pin = str;
    }
}
