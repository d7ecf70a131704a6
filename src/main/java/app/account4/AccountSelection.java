/*
 * Pairs a label with an optional market; hasMarket treats a null, empty or whitespace-only market
 * as absent.
 */
package app.account4;

import java.io.Serializable;

public final class AccountSelection implements Serializable {
    public String label;
    public String market;

    public final boolean hasMarket() {
        return this.market != null && this.market.trim().length() > 0;
    }
}
