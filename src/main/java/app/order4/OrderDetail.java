/*
 * Mutable record of one order's details. It mixes boxed Double amounts, which may be null, with
 * preformatted text fields and a primitive quantity that defaults to 0.
 */
package app.order4;

public final class OrderDetail {
    public String orderNo;
    public String symbol;
    public boolean active;
    public String priceText;
    public String status;
    public String trailText;
    public String stopText;
    public Double stopPrice;
    public Double trailAmount;
    public Double limitPrice;
    public int quantity;
    public Double price;
    public OrderType orderType;
    public String limitText;
    public String statusText;
    public Double avgPrice;
}
