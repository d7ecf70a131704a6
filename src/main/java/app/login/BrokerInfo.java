package app.login;

import java.io.Serializable;

/**
 * The user a PC login was started for, as the PC-login screens show it: the broker name for the
 * title and the phone number that decides whether another account may be chosen.
 */
public final class BrokerInfo implements Serializable {
    public String name;
    public String telNo;
    public String brokerId;
    public String username;

    public BrokerInfo() {
    }

    /** The logged-in user a PC login from the menu is for; it carries no phone number. */
    public BrokerInfo(String brokerId, String name, String username) {
        this.brokerId = brokerId;
        this.name = name;
        this.username = username;
    }
}
