package order.dto;

/**
 * Read-only outcome for one symbol. policyNo is held but has no getter.
 */
public class OrderResponse {

    @w7.b_2("success")
    private boolean success;
    @w7.b_2("symbol")
    private String symbol;
    @w7.b_2("policyNo")
    private String policyNo;
    @w7.b_2("errorResponse")
    private error.ErrorResponse errorResponse;

    public OrderResponse() {
    }

    public final error.ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final boolean isSuccess() {
        return success;
    }

}
