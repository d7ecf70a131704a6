package account;

import json.FieldKey;

/**
 * Account flags mapped from JSON. Each getter is named after its JSON key, not after its field.
 */
public class AccountFlags {

  @FieldKey("isUserHaveSTDX")
  private boolean userHasStdx;

  @FieldKey("isTokenSubscriptionOpen")
  private boolean tokenSubscriptionOpen;

  @FieldKey("isTDXOpenAccountRequestSubmitted")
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
