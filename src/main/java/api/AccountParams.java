package api;

import com.brabetix.streaming.util.SessionUtils;

import java.util.HashMap;

import app.account4.AccountEquityInfo;

/**
 * Values of a DCA account path's placeholders: {brokerId} (the logged-in user) and {accountNo}.
 * Keys keep their braces so they match the template exactly.
 */
public final class AccountParams extends HashMap<String, String> {

    public AccountParams(AccountEquityInfo account) {
        put("{brokerId}", SessionUtils.getUserName());
        put("{accountNo}", account.accountNo);
    }
}
