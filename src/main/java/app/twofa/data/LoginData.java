package app.twofa.data;

import app.login.BrokerInfo;
import com.brabetix.streaming.storage.SavedCredential;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the PC-login screens share under "TWO_FA_LOGIN_PC_DATA": the saved credentials, the session
 * token the PC login came with (null when it starts from the menu) and the user it is for.
 */
public final class LoginData implements Serializable {
    public final ArrayList<SavedCredential> savedCredentials;
    public final String sessionToken;
    public final BrokerInfo loginType;

    public LoginData(ArrayList<SavedCredential> savedCredentials, String sessionToken, BrokerInfo loginType) {
        this.savedCredentials = savedCredentials;
        this.sessionToken = sessionToken;
        this.loginType = loginType;
    }
}
