/*
 * Holds why a sign-on failed: an optional force-change message, an optional can't-use message and
 * a wrong-password flag, each set and read on its own through plain accessors.
 */
package com.brabetix.streaming.login.model;

import com.brabetix.streaming.data.responsemessage.ResponseMessages.CantUseMessage;
import com.brabetix.streaming.data.responsemessage.ResponseMessages.ForceChangeMessage;

/**
 * The integral error definition of signon.
 */
public class LoginErrorDetail {

  /**
   * Both message fields are null until their setters are called.
   */
  private ForceChangeMessage forceChangeMessage;
  private CantUseMessage cantUseMessage;
  /**
   * Defaults to false, so a new detail reports no wrong password until setWrongPassword(true) is
   * called.
   */
  private boolean isWrongPassword;

  public ForceChangeMessage getForceChangeMessage() {
    return forceChangeMessage;
  }

  public void setForceChangeMessage(ForceChangeMessage forceChangeMessage) {
    this.forceChangeMessage = forceChangeMessage;
  }

  public CantUseMessage getCantUseMessage() {
    return cantUseMessage;
  }

  public void setCantUseMessage(CantUseMessage cantUseMessage) {
    this.cantUseMessage = cantUseMessage;
  }

  public boolean isWrongPassword() {
    return isWrongPassword;
  }

  public void setWrongPassword(boolean wrongPassword) {
    isWrongPassword = wrongPassword;
  }
}
