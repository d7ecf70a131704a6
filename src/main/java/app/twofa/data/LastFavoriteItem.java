package app.twofa.data;

import app.deeplink.AuthMode;

import com.google.android.gms.common.util.Strings;

import java.io.Serializable;
import java.util.List;

/**
 * One 2FA login as the login screen starts it: how the user authenticates, the broker, the
 * credentials, whether it is a maintenance login (and the maintenance STT username), the session id
 * of a session login and the systems the login may use. The 2FA steps fill in the session id, the
 * user ref and the server time that the device OTP is computed from.
 */
public final class LastFavoriteItem implements Serializable {
    public final AuthMode authMode;
    public final String brokerId;
    public final String brokerName;
    public String username;
    public String password;
    public final boolean maintenanceLogin;
    public final String maintenanceLoginSttUsername;
    public final String sessionId;
    public final List<String> systemIds;
    public String userref;
    public String twoFaSessionId;
    public long serverTime;

    public LastFavoriteItem(AuthMode authMode, String brokerId, String brokerName, String username, String password,
                            boolean maintenanceLogin, String maintenanceLoginSttUsername, String sessionId,
                            List<String> systemIds) {
        this.authMode = authMode;
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.username = username;
        this.password = password;
        this.maintenanceLogin = maintenanceLogin;
        this.maintenanceLoginSttUsername = maintenanceLoginSttUsername;
        this.sessionId = sessionId;
        this.systemIds = systemIds;
    }

    /** A password login from the login screen; ssoParam is the SSO session token it came with. */
    public LastFavoriteItem(String brokerId, String brokerName, String username, String password,
                            boolean maintenanceLogin, String maintenanceLoginSttUsername, String ssoParam) {
        this(AuthMode.ACCESS, brokerId, brokerName, username, password, maintenanceLogin, maintenanceLoginSttUsername,
                ssoParam, null);
    }

    public String getBrokerId() {
        return brokerId;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getUsername() {
        return username;
    }

    /** Replaces the password after a forced password change, for the retried login. */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getSsoParam() {
        return sessionId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getPassword() {
        return password;
    }

    /** The username the streaming (STT) system knows this login by. */
    public String getSttUsername() {
        return maintenanceLogin && !Strings.isEmptyOrWhitespace(maintenanceLoginSttUsername) ? maintenanceLoginSttUsername : username;
    }
}
