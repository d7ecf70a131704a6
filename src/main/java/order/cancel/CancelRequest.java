/*
 * Gson model carrying one "policyNo" value, set through its only setter.
 */
package order.cancel;

public class CancelRequest {
    @com.google.gson.annotations.SerializedName("policyNo")
    private String policyNo;

    public final void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
