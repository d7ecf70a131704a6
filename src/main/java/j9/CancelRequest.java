package j9;

/** A plan picked for cancelling: its id and symbol. */
public class CancelRequest {
    private String orderId;
    private String symbol;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
