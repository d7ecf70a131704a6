/*
 * Holds the identity returned at login: user reference, username, broker id, broker name and
 * session id. It has two text forms with slightly different labels, and two matchers that pair the
 * broker id with either the reference or the username. getLoginKey joins broker id and username
 * with an underscore, so broker "B1" and user "u1" give "B1_u1".
 */
package com.brabetix.streaming.user.value;

import java.io.Serializable;

public class UserLoginInfo implements Serializable {
  public String userRef;
  public String username;
  public String brokerId;
  public String brokerName;
  public String sessionId;

  public UserLoginInfo(String userref, String strUsername, String strBrokerId, String strBrokerName, String strSessionId) {
    this.userRef = userref;
    this.username = strUsername;
    this.brokerId = strBrokerId;
    this.brokerName = strBrokerName;
    this.sessionId = strSessionId;
  }

  @Override
  public String toString() {
    return "UserLoginInfo{" +
      "userref='" + userRef + '\'' +
      ", username='" + username + '\'' +
      ", strBrokerId='" + brokerId + '\'' +
      ", strBrokerName='" + brokerName + '\'' +
      ", strSessionId='" + sessionId + '\'' +
      '}';
  }

  public final String toDetailString() {
    StringBuilder tmp = new StringBuilder();
    tmp.append("UserDetail { ");
    tmp.append("userref='");
    tmp.append(this.userRef);
    tmp.append("', ");
    tmp.append("username='");
    tmp.append(this.username);
    tmp.append("', ");
    tmp.append("brokerId='");
    tmp.append(this.brokerId);
    tmp.append("', ");
    tmp.append("brokerName='");
    tmp.append(this.brokerName);
    tmp.append("', ");
    tmp.append("sessionId='");
    tmp.append(this.sessionId);
    tmp.append("'} ");

    return tmp.toString();
  }

  /**
   * Null arguments return false. This object's userRef and brokerId must be non-null, because
   * equals is called on them. The first parameter is compared with userRef.
   */
  public final boolean matchesRefAndBroker(String accountNo, String brokerId) {
    if ((accountNo == null) || (brokerId == null)) {
      return false;
    }
    return (this.userRef.equals(accountNo)) && (this.brokerId.equals(brokerId));
  }

  /**
   * Here equals is called on the arguments, so null fields on this object simply fail to match
   * instead of throwing.
   */
  public final boolean matchesUsernameAndBroker(String username, String brokerId) {
    if ((username == null) || (brokerId == null)) {
      return false;
    }
    return (username.equals(this.username)) && (brokerId.equals(this.brokerId));
  }

  public final String getLoginKey() {
    return this.brokerId + '_' + this.username;
  }
}
