/*
 * Immutable, serializable pairing of an account number and a market code; neither value is checked
 * for null.
 */
package app.account4;

import java.io.Serializable;

public final class AccountMarketPair implements Serializable {

    public final String accountNo;

    public final String market;

    public AccountMarketPair(String accountNo, String market) {
        this.accountNo = accountNo;
        this.market = market;
    }
}
