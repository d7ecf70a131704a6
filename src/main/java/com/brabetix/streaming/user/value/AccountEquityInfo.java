/*
 * Holds one equity account's details and answers permission and classification questions from
 * them. Type checks call equals on the constant, so null fields yield false. toString prints only
 * the first seven fields and leaves out subType and the balance, order and quote flags.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class AccountEquityInfo implements Serializable {
  public String accountNo;
  public String frontType;
  public String accountType;
  /**
   * Package-private, so code outside this package reads it only through
   * hasConditionalOrderPermission.
   */
  boolean canTrade;
  boolean canUseBasket;
  String sblFlag;
  public String clientType;
  public String subType;
  public boolean showBalance;
  public boolean allowOrder;
  public boolean allowQuote;

  public AccountEquityInfo(String accountNo, String frontType, String accountType, boolean canTrade, boolean canUseBasket,
                           String sblFlag, String clientType, String subType, boolean showBalance, boolean allowOrder, boolean allowQuote) {
    this.accountNo = accountNo;
    this.frontType = frontType;
    this.accountType = accountType;
    this.canTrade = canTrade;
    this.canUseBasket = canUseBasket;
    this.sblFlag = sblFlag;
    this.clientType = clientType;
    this.subType = subType;
    this.showBalance = showBalance;
    this.allowOrder = allowOrder;
    this.allowQuote = allowQuote;
  }

  public final boolean isSeos() {
    return "SEOS".equals(this.frontType);
  }

  public final boolean isFis() {
    return "FIS".equals(this.frontType);
  }

  /**
   * Unlike AccountDerivativesInfo.isDataGateway, only the short "DGW" code counts here.
   */
  public final boolean isDgw() {
    return "DGW".equals(this.frontType);
  }

  /**
   * Conditional orders are allowed on an equity account whose details allow trading.
   */
  public final boolean hasConditionalOrderPermission() {
    return this.canTrade;
  }

  public final boolean isCreditBalance() {
    return "CREDIT_BALANCE".equals(this.accountType);
  }

  @Override
  public String toString() {
    return "AccountEquityInfo{" +
      "accountNo='" + accountNo + '\'' +
      ", frontType='" + frontType + '\'' +
      ", accountType='" + accountType + '\'' +
      ", canTrade=" + canTrade +
      ", canUseBasket=" + canUseBasket +
      ", sblFlag='" + sblFlag + '\'' +
      ", clientType='" + clientType + '\'' +
      '}';
  }
}
