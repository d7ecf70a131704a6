/*
 * Holds the identity of a logged-in user, that is the user reference, two usernames, broker id and
 * name and session id, plus the AuthMode kept as brokerConfig. It builds a combined
 * broker-and-user key and two text forms of those fields.
 */
package app.account4;

import app.deeplink.AuthMode;

import java.io.Serializable;

public final class UserLoginInfo implements Serializable {

    public final AuthMode brokerConfig;
    public final String brokerId;
    public final String brokerName;
    public final String sessionId;
    public final String userref;
    public final String username;

    public final String sttUsername;

    public UserLoginInfo(AuthMode authMode, String userref, String username, String sttUsername, String brokerId, String brokerName, String sessionId) {
        this.brokerConfig = authMode;
        this.userref = userref;
        this.username = username;
        this.sttUsername = sttUsername;
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.sessionId = sessionId;
    }

    /**
     * Joins broker id and username with an underscore, so broker "B1" and user "u7" give "B1_u7";
     * a null part is written as "null".
     */
    public final String getBrokerUserKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.brokerId).append("_").append(this.username);
        return sb.toString();
    }

    /**
     * Shows the same six fields as toString with different labels and a trailing space after the
     * brace; neither form includes brokerConfig.
     */
    public final String toDetailString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserDetail { ");
        sb.append("userref='").append(this.userref).append('\'');
        sb.append(", username='").append(this.username).append('\'');
        sb.append(", sttUsername='").append(this.sttUsername).append('\'');
        sb.append(", brokerId='").append(this.brokerId).append('\'');
        sb.append(", brokerName='").append(this.brokerName).append('\'');
        sb.append(", sessionId='").append(this.sessionId).append('\'');
        sb.append("} ");
        return sb.toString();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserLoginInfo{userref='").append(this.userref).append('\'');
        sb.append(", username='").append(this.username).append('\'');
        sb.append(", sttUsername='").append(this.sttUsername).append('\'');
        sb.append(", strBrokerId='").append(this.brokerId).append('\'');
        sb.append(", strBrokerName='").append(this.brokerName).append('\'');
        sb.append(", strSessionId='").append(this.sessionId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
