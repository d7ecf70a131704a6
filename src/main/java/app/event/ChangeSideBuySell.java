/*
 * Mutable event holding symbol, price, volume and position strings plus an int mode. toString
 * prints all five fields, with the strings in single quotes.
 */
package app.event;

import app.i18n.AppEvent;

public final class ChangeSideBuySell implements AppEvent {
    public String symbol;
    public String price;
    public String volume;
    public String position;
    public int mode;

    @Override
    public final String toString() {
        String prefix = "ChangeSideBuySell{mode=" + this.mode + ", symbol='" + this.symbol + "', price='" + this.price + "', volume='" + this.volume + "', position='";
        return prefix + this.position + "'}";
    }
}
