/*
 * Holds an equity account's number, type codes and permission flags as public mutable fields, with
 * helpers that test the account type and front type against fixed codes. Each test calls equals on
 * the constant string, so a null field gives false rather than throwing.
 */
package app.account4;

import java.io.Serializable;

public final class AccountEquityInfo implements Serializable {
    public String accountNo;
    public String frontType;
    public String accountType;
    public String clientType;
    public String otherType;
    private static final long serialVersionUID = 5203682864228484132L;
    public String sblFlag;
    /**
     * canUseBasket, canMargin, canTransfer and canSwitch start false explicitly; canTrade has no
     * initializer and so also starts false.
     */
    public boolean canUseBasket = false;
    public boolean canTrade;
    public boolean canMargin = false;

    public boolean canTransfer = false;

    public boolean canSwitch = false;

    public final boolean isCreditBalance() {
        return "CREDIT_BALANCE".equals(this.accountType);
    }

    public final boolean isDgw() {
        return "DGW".equals(this.frontType);
    }

    public final boolean isFis() {
        return "FIS".equals(this.frontType);
    }

    public final boolean isSeos() {
        return "SEOS".equals(this.frontType);
    }

    @Override
    public final String toString() {
        // otherType, canMargin, canTransfer and canSwitch are left out of this text form.
        StringBuilder sb = new StringBuilder();
        sb.append("AccountEquityInfo{accountNo='").append(this.accountNo).append('\'');
        sb.append(", frontType='").append(this.frontType).append('\'');
        sb.append(", accountType='").append(this.accountType).append('\'');
        sb.append(", canTrade=").append(this.canTrade);
        sb.append(", canUseBasket=").append(this.canUseBasket);
        sb.append(", sblFlag='").append(this.sblFlag).append('\'');
        sb.append(", clientType='").append(this.clientType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
