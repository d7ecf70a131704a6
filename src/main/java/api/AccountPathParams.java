package api;

import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.SessionUtils;

import java.util.HashMap;

import app.account4.DerivativesAccountInfo;

/**
 * Values of an account API path's placeholders: the account's front type, the logged-in broker
 * user and the account number.
 */
public final class AccountPathParams extends HashMap<String, String> {

    public AccountPathParams(AccountApiImpl api, DerivativesAccountInfo account) {
        put("{frontType}", AccountApiImpl.frontTypeOf(api, account));
        put("{brokerId}", SessionUtils.getUserName());
        put("{accountNo}", account.accountNo);
    }
}
