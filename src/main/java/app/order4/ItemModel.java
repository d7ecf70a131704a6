package app.order4;

/**
 * One row of the conditional order status list, with its texts already formatted for display,
 * and the row's own state: expanded (details shown) and checked (picked for cancelling).
 */
public class ItemModel {
    public boolean canCancel;
    public String displaySymbol;
    public String symbol;
    public String side;
    public String orderTypeLabel;
    public String triggerCond;
    public String triggerPrice;
    public String upperPrice;
    public String lowerPrice;
    public String validTo;
    public String quantity;
    public String showStatus;
    public String showStatusMeaning;
    public String rejectCode;
    public String rejectMeaning;
    public String orderNo;
    public String lastTrailingPoint;
    public String price;
    public String entryDate;
    public String entryTime;
    public String activateDate;
    public String activateTime;
    public String cancelDate;
    public String cancelTime;
    public boolean expanded;
    public boolean checked;
}
