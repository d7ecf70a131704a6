package qd;

import app.account4.DerivativesAccountInfo;

/** A derivatives account of the login as the older settings list it: its number. */
public final class DerivAccount {
    public final DerivativesAccountInfo info;
    public final String accountNo;

    public DerivAccount(DerivativesAccountInfo info) {
        this.info = info;
        this.accountNo = info.accountNo;
    }
}
