/*
 * Gson model that serializes the constructor's value under the JSON key equityAccountNo.
 */
package account;

import com.google.gson.annotations.SerializedName;

public class AccountNumber {
  @SerializedName("equityAccountNo")
  private String equityAccountNo;

  public AccountNumber(String equityAccountNo) {
    this.equityAccountNo = equityAccountNo;
  }
}
