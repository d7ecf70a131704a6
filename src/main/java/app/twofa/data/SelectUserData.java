package app.twofa.data;

import java.io.Serializable;

/**
 * The account a PC login goes on with: broker, username and the password entered for it.
 */
public final class SelectUserData implements Serializable {
    public final String brokerId;
    public final String username;
    public final String password;

    public SelectUserData(String brokerId, String username, String password) {
        this.brokerId = brokerId;
        this.username = username;
        this.password = password;
    }
}
