/*
 * Policy entry built either from an order.condition2.ConditionalOrder, a class separate from
 * trade.conditional.ConditionalOrder, or by Gson. It adds amount, period type, status, cancel and
 * NVDR flags to the inherited id and symbol. The check flag is not copied from the source order
 * and starts false.
 */
package trade.policy;

import java.io.Serializable;

import order.condition2.ConditionalOrder;
import com.google.gson.annotations.SerializedName;

public class PolicyOrder extends PolicyIdentity implements Serializable {

    @SerializedName("amount")
    private int amount;
    @SerializedName("check")
    private boolean check = false;
    @SerializedName("occurrence")
    private String occurrence;
    @SerializedName("periodType")
    private String periodType;
    @SerializedName("status")
    private String status;
    @SerializedName("canCancel")
    private boolean canCancel;
    @SerializedName("isNVDR")
    private boolean nvdr;

    public PolicyOrder(ConditionalOrder conditionalOrder) {
        setPolicyId(conditionalOrder.getPolicyNo());
        setSymbol(conditionalOrder.getSymbol());
        // The status comes from the source's display status, and periodType takes the source's
        // recursion value.
        this.status = conditionalOrder.getShowStatus();
        this.canCancel = conditionalOrder.isCanCancel();
        this.periodType = conditionalOrder.getRecursion();
        // The cast narrows the source amount to int, so the amount is only kept exactly if it is a
        // whole number within int range.
        this.amount = (int) conditionalOrder.getAmount();
        this.nvdr = conditionalOrder.isNvdr();
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getPeriodType() {
        return this.periodType;
    }

    public final String getStatus() {
        return this.status;
    }

    public final boolean isCanCancel() {
        return this.canCancel;
    }

    public final boolean isCheck() {
        return this.check;
    }

    public final boolean isNVDR() {
        return this.nvdr;
    }

    public final void setCheck(boolean z) {
        this.check = z;
    }
}
