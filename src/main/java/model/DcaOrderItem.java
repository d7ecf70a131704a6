package model;

import java.io.Serializable;

import order.condition2.ConditionalOrder;

/**
 * One DCA plan as the order status list shows it: symbol (with "-R" when it is an NVDR plan),
 * amount, period and status, whether it can still be cancelled and whether it is ticked for
 * cancelling.
 */
public class DcaOrderItem implements Serializable {
    private String symbol;
    private int amount;
    private String period;
    private String status;
    private boolean cancellable;
    private boolean nvdr;
    private transient boolean selected;

    /** A plan as the gateway lists it: its recursion is the period, its shown status the status. */
    public DcaOrderItem(ConditionalOrder order) {
        this.symbol = order.getSymbol();
        this.amount = (int) order.getAmount();
        this.period = order.getRecursion();
        this.status = order.getShowStatus();
        this.cancellable = order.isCanCancel();
        this.nvdr = order.isNvdr();
    }

    public String getSymbol() {
        return symbol;
    }

    public int getAmount() {
        return amount;
    }

    public String getPeriod() {
        return period;
    }

    public String getStatus() {
        return status;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    /** An NVDR plan, shown with "-R" after its symbol. */
    public boolean hasRSuffix() {
        return nvdr;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
