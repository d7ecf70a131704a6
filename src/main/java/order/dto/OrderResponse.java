/*
 * Gson target for one order result in a batch, holding a success flag, symbol, policy number and
 * an error body read from the matching JSON keys.
 */
package order.dto;

public class OrderResponse {

    /**
     * A missing "success" key leaves the primitive false, so an absent flag and a failed order
     * both read as false from isSuccess.
     */
    @com.google.gson.annotations.SerializedName("success")
    private boolean success;
    @com.google.gson.annotations.SerializedName("symbol")
    private String symbol;
    @com.google.gson.annotations.SerializedName("policyNo")
    private String policyNo;
    @com.google.gson.annotations.SerializedName("errorResponse")
    private errors.ErrorResponse errorResponse;

    public OrderResponse() {
    }

    public final errors.ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final boolean isSuccess() {
        return success;
    }

}
