package com.brabetix.streaming.twofa.data;

import java.io.Serializable;

/**
 * One 2FA login attempt: broker, user and password, whether it is a maintenance test login, the
 * maintenance (STT) username given in the login options, and the SSO session token it came with.
 * The server time of the attempt is kept for the device OTP.
 */
public final class LoginData implements Serializable {
    private final String brokerId;
    private final String brokerName;
    private final String username;
    private String password;
    private final boolean maintenanceTest;
    private final String sttUsername;
    private final String ssoParam;
    private long serverTime;

    public LoginData(String brokerId, String brokerName, String username, String password, boolean maintenanceTest, String sttUsername, String ssoParam) {
        this.brokerId = brokerId;
        this.brokerName = brokerName;
        this.username = username;
        this.password = password;
        this.maintenanceTest = maintenanceTest;
        this.sttUsername = sttUsername;
        this.ssoParam = ssoParam;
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

    public String getSttUsername() {
        return sttUsername;
    }

    public String getSsoParam() {
        return ssoParam;
    }

    public long getServerTime() {
        return serverTime;
    }
}
