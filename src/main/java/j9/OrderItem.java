package j9;

import model.DcaOrderItem;
import order.condition2.ConditionalOrder;

/** A DCA plan of the order status list with the ids a detail or cancel request names it by. */
public class OrderItem extends DcaOrderItem {
    private String policyNo;

    public OrderItem(ConditionalOrder order) {
        super(order);
        this.policyNo = order.getPolicyNo();
    }

    public String getPolicyNo() {
        return policyNo;
    }

    /** The plan's id as a cancel request sends it. */
    public String getOrderId() {
        return policyNo;
    }

    /** An NVDR plan, shown with "-R" after its symbol. */
    public boolean isReverse() {
        return hasRSuffix();
    }
}
