/*
 * Gson-mapped account flags: each SerializedName binds a JSON key to a private boolean that only a
 * getter exposes, so a key absent from the JSON leaves its flag false.
 */
package account;

import com.google.gson.annotations.SerializedName;

public class AccountFlags {

  @SerializedName("isUserHaveSTDX")
  private boolean userHasStdx;

  @SerializedName("isTokenSubscriptionOpen")
  private boolean tokenSubscriptionOpen;

  @SerializedName("isTDXOpenAccountRequestSubmitted")
  private boolean tdxOpenAccountRequestSubmitted;

  public final boolean isUserHaveStdx() {
    return userHasStdx;
  }

  public final boolean isTokenSubscriptionOpen() {
    return tokenSubscriptionOpen;
  }

  public final boolean isTdxOpenAccountRequestSubmitted() {
    return tdxOpenAccountRequestSubmitted;
  }
}
