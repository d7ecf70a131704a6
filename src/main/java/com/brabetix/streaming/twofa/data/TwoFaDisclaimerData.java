package com.brabetix.streaming.twofa.data;

import app.twofa.data.LastFavoriteItem;
import com.brabetix.streaming.twofa.enums.TelNoAction;

import java.io.Serializable;

/**
 * What a login's disclaimer screen hands back in its result under "TWO_FA_DISCLAIMER_DATA", so
 * the login resumes where it stopped: the login, and either the migration step that follows
 * (migration disclaimer) or the 2FA session id and user ref (PDPA disclaimer).
 */
public final class TwoFaDisclaimerData implements Serializable {
    private final LastFavoriteItem loginData;
    private final TelNoAction migrationAction;
    private final String twoFaSessionId;
    private final long userRef;

    public TwoFaDisclaimerData(LastFavoriteItem loginData, TelNoAction migrationAction) {
        this(loginData, migrationAction, null, 0L);
    }

    public TwoFaDisclaimerData(LastFavoriteItem loginData, String twoFaSessionId, long userRef) {
        this(loginData, null, twoFaSessionId, userRef);
    }

    private TwoFaDisclaimerData(LastFavoriteItem loginData, TelNoAction migrationAction, String twoFaSessionId, long userRef) {
        this.loginData = loginData;
        this.migrationAction = migrationAction;
        this.twoFaSessionId = twoFaSessionId;
        this.userRef = userRef;
    }

    public LastFavoriteItem getLoginData() {
        return loginData;
    }

    public TelNoAction getMigrationAction() {
        return migrationAction;
    }

    public String getTwoFaSessionId() {
        return twoFaSessionId;
    }

    public long getUserRef() {
        return userRef;
    }
}
