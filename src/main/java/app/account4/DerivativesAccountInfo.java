/*
 * Holds a derivatives account's number, type codes and trade flag, with checks on which front type
 * serves the account.
 */
package app.account4;

import java.io.Serializable;

public final class DerivativesAccountInfo implements Serializable {
    public String accountNo;
    public String frontType;
    public String accountType;
    public boolean canTrade;


    /**
     * Both "DataGateway" and "DGW" count as the data gateway front type; a null front type gives
     * false.
     */
    public final boolean isDataGateway() {
        return "DataGateway".equals(this.frontType) || "DGW".equals(this.frontType);
    }

    public final boolean isSeos() {
        return "SEOS".equals(this.frontType);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccountDerivativesInfo{accountNo='").append(this.accountNo).append('\'');
        sb.append(", frontType='").append(this.frontType).append('\'');
        sb.append(", accountType='").append(this.accountType).append('\'');
        sb.append(", canTrade=").append(this.canTrade);
        sb.append('}');
        return sb.toString();
    }
}
