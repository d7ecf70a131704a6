/*
 * Identifies an account by number and market code, with "E" for equity and "D" for derivatives,
 * and supports comparison, copying and validity checks. hasCondiSeosPermission looks up this
 * account number through the UserSession singleton. It therefore gives true only once the session
 * holds equity details for the account.
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class AccountInfo implements Serializable {
  public String accountNo;
  public String market;

  public AccountInfo(String accountNo, String market) {
    this.accountNo = accountNo;
    this.market = market;
  }

  public final boolean isEquity() {
    return "E".equals(this.market);
  }

  public final boolean isDerivative() {
    return "D".equals(this.market);
  }

  /**
   * True for an equity account whose equity details allow conditional orders.
   */
  public final boolean hasCondiSeosPermission() {
    if (!isEquity()) {
      return false;
    }
    AccountEquityInfo info = com.brabetix.streaming.user.UserSession.getInstance().getEquityAccount(this.accountNo);
    return info != null && info.hasConditionalOrderPermission();
  }

  /**
   * Both fields of this object must be non-null or the result is false; the arguments may be null
   * and then fail to match.
   */
  public final boolean matches(String accountNo, String market) {
    if ((this.accountNo != null) && (this.market != null)) {
      return (this.accountNo.equals(accountNo)) && (this.market.equals(market));
    }
    return false;
  }

  /**
   * The argument itself must be non-null, since its fields are read directly.
   */
  public final boolean isSameAccount(AccountInfo cur) {
    if ((this.accountNo != null) && (this.market != null)) {
      return (this.accountNo.equals(cur.accountNo)) && (this.market.equals(cur.market));
    }
    return false;
  }

  public final void copyFrom(AccountInfo src) {
    if (src != null) {
      this.accountNo = src.accountNo;
      this.market = src.market;
    }
  }

  /**
   * Sets empty strings rather than nulls, so isValid turns false while matches still compares
   * without a null check.
   */
  public final void clear() {
    this.accountNo = "";
    this.market = "";
  }

  public final boolean isValid() {
    if ((this.accountNo != null) && (this.market != null)) {
      return (this.accountNo.length() > 0) && (this.market.length() > 0);
    }
    return false;
  }

  @Override
  public String toString() {
    return "AccountInfo{" +
      "accountNo='" + accountNo + '\'' +
      ", market='" + market + '\'' +
      '}';
  }
}
