package qd;

import app.account4.AccountEquityInfo;

/** An equity account of the login as the older settings list it: its number. */
public final class EquityAccount {
    public final AccountEquityInfo info;
    public final String accountNo;

    public EquityAccount(AccountEquityInfo info) {
        this.info = info;
        this.accountNo = info.accountNo;
    }
}
