package form;

/**
 * What the derivatives conditional order form holds: type 0 is a stop order and 1 a trailing stop,
 * side 'B' or 'S', and the chosen price type, operator and validity.
 */
public class OrderForm {
    public int type;
    public char side = 'B';
    public Option priceType;
    public Option condition;
    public Option validTil;
    public Option validTilCond;
    public final OrderOptions options;

    public OrderForm() {
        if (OrderOptions.instance == null) {
            OrderOptions.instance = new OrderOptions();
        }
        options = OrderOptions.instance;
    }
}
