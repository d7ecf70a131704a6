package account;

import json.FieldKey;

/**
 * Holds the equity account number, read from and written to the JSON key equityAccountNo.
 */
public class AccountNumber {
  @FieldKey("equityAccountNo")
  private String equityAccountNo;

  public AccountNumber(String equityAccountNo) {
    this.equityAccountNo = equityAccountNo;
  }
}
