/*
 * Holds one derivatives account's number, front type, account type and trade flag, and classifies
 * the account by comparing the front type with fixed codes. Each check calls equals on the
 * constant, so a null front type gives false instead of throwing.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class AccountDerivativesInfo implements Serializable {
  public String accountNo;
  public String frontType;
  String accountType;
  boolean canTrade;

  public AccountDerivativesInfo(String accountNo, String frontType, String accountType, boolean canTrade) {
    this.accountNo = accountNo;
    this.frontType = frontType;
    this.accountType = accountType;
    this.canTrade = canTrade;
  }

  /**
   * Two spellings of the gateway code both count here.
   */
  public final boolean isDataGateway() {
    return "DataGateway".equals(this.frontType) ||
      "DGW".equals(this.frontType);
  }

  public final boolean isFis() {
    return "FIS".equals(this.frontType);
  }

  public final boolean isSeos() {
    return "SEOS".equals(this.frontType);
  }

  @Override
  public String toString() {
    return "AccountDerivativesInfo{" +
      "accountNo='" + accountNo + '\'' +
      ", frontType='" + frontType + '\'' +
      ", accountType='" + accountType + '\'' +
      ", canTrade=" + canTrade +
      '}';
  }
}
