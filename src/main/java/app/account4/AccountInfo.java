/*
 * Pairs an account number with a market code and offers validity and matching checks, where market
 * "D" means derivatives and "E" means equity.
 */
package app.account4;

import java.io.Serializable;

public final class AccountInfo implements Serializable {
    public String accountNo;
    public String market;

    public AccountInfo(String accountNo, String market) {
        this.accountNo = accountNo;
        this.market = market;
    }

    /**
     * Valid only when both fields are non-null and non-empty; a string of spaces still counts as
     * valid.
     */
    public final boolean isValid() {
        return (this.accountNo == null || this.market == null || this.accountNo.length() <= 0 || this.market.length() <= 0) ? false : true;
    }

    public final boolean isDerivativeMarket() {
        return "D".equals(this.market);
    }

    public final boolean isEquityMarket() {
        return "E".equals(this.market);
    }

    /**
     * Gives false whenever either own field is null, even when both arguments are null as well.
     */
    public final boolean matches(String accountNo, String market) {
        return this.accountNo != null && this.market != null && this.accountNo.equals(accountNo) && this.market.equals(market);
    }

    /**
     * The argument itself must not be null; its fields may be, and then the result is false.
     */
    public final boolean matchesAccount(AccountInfo accountInfo) {
        return this.accountNo != null && this.market != null && this.accountNo.equals(accountInfo.accountNo) && this.market.equals(accountInfo.market);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccountInfo{accountNo='").append(this.accountNo).append('\'');
        sb.append(", market='").append(this.market).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
