package api;

import com.brabetix.streaming.util.SessionUtils;

import java.util.HashMap;

import app.account4.AccountEquityInfo;

/** The {brokerId} placeholder (the logged-in user) of a gateway path, and {accountNo} when given an account. */
public final class UrlParams extends HashMap<String, String> {

    public UrlParams() {
        put("{brokerId}", SessionUtils.getUserName());
    }

    /** Also the {accountNo} placeholder, for a path under the account. */
    public UrlParams(AccountEquityInfo account) {
        this();
        put("{accountNo}", account.accountNo);
    }
}
