package app.login;

import java.io.Serializable;

/**
 * The user a PC login was started for, as the PC-login screens show it: the broker name for the
 * title and the phone number that decides whether another account may be chosen.
 */
public final class BrokerInfo implements Serializable {
    public String name;
    public String telNo;
}
