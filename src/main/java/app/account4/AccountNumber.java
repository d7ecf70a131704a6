/*
 * Wraps one account number string in an immutable, serializable holder.
 */
package app.account4;

import java.io.Serializable;

public final class AccountNumber implements Serializable {
    public final String value;

    public AccountNumber(String value) {
        this.value = value;
    }
}
